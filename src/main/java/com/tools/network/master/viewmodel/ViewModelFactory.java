/*
 * Registered with ViewModelProvider so that each view model is built through the subcomponent. The
 * constructor pairs each class with a creator, and create looks up that creator and calls it.
 */
package com.tools.network.master.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.tools.network.master.di.component.ViewModelSubcomponent;
import com.tools.network.master.ui.main.HomeViewModel;
import com.tools.network.master.ui.statistics.RTTrafficStatsViewModel;
import com.tools.network.master.ui.testrecord.TestRecordViewModel;
import com.tools.network.master.ui.testspeed.TestSpeedViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Creates each view model through the subcomponent, so every one gets its dependencies from Dagger.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Keys must match the requested class exactly; a subclass of a registered class is not found.
     */
    private final Map<Class<?>, Callable<? extends ViewModel>> creators = new HashMap<>();

    public ViewModelFactory(ViewModelSubcomponent viewModelSubcomponent) {
        // Method references put off building each view model until create calls them.
        creators.put(TestSpeedViewModel.class, viewModelSubcomponent::testSpeedViewModel);
        creators.put(RTTrafficStatsViewModel.class, viewModelSubcomponent::rtTrafficStatsViewModel);
        creators.put(HomeViewModel.class, viewModelSubcomponent::homeViewModel);
        creators.put(TestRecordViewModel.class, viewModelSubcomponent::testRecordViewModel);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Callable<? extends ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            // A view model not registered above fails here, at its first request.
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            // The cast holds because each class is registered with the creator for that same
            // class. A checked exception from the creator is wrapped in a RuntimeException.
            return (T) creator.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
