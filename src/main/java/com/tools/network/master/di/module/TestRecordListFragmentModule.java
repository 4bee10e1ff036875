/*
 * Declares the injector subcomponent for TestRecordListFragment and binds its builder into the
 * support-fragment injector map under that class, matching the FragmentBindingModule registration.
 */
package com.tools.network.master.di.module;

import android.support.v4.app.Fragment;

import com.tools.network.master.ui.testrecord.TestRecordListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = TestRecordListFragmentModule.TestRecordListFragmentSubcomponent.class)
public abstract class TestRecordListFragmentModule {

    @Subcomponent
    public interface TestRecordListFragmentSubcomponent extends AndroidInjector<TestRecordListFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TestRecordListFragment> {
        }
    }

    private TestRecordListFragmentModule() {
    }

    /**
     * The key must equal the fragment's runtime class. A subclass would not match this entry and
     * would need its own binding.
     */
    @Binds
    @IntoMap
    @FragmentKey(TestRecordListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindTestRecordListFragmentInjectorBuilder(
            TestRecordListFragmentSubcomponent.Builder builder);
}
