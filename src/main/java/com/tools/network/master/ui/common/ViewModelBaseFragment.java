/*
 * Fragment base that gets its view model from an injected factory once the view exists, taking the
 * view model class from the subclass's generic parameters.
 */
package com.tools.network.master.ui.common;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tools.network.master.di.Injectable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.inject.Inject;

public abstract class ViewModelBaseFragment<V extends ViewDataBinding, VM extends ViewModel> extends DatabindingFragment<V>
        implements Injectable {

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    protected VM viewModel;

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );

        // The view model class is the second type argument of the concrete subclass
        Type type = getClass().getGenericSuperclass();
        // The cast holds only when the concrete class extends this one directly with type
        // arguments; an intermediate class or a raw subclass would change what
        // getGenericSuperclass returns.
        ParameterizedType paramType = (ParameterizedType) type;
        Class<VM> viewModelType = (Class<VM>) paramType.getActualTypeArguments()[1];
        // Scoped to this fragment, so the same instance survives configuration changes.
        viewModel = ViewModelProviders.of( this, viewModelFactory ).get( viewModelType );
    }
}
