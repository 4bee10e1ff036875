/*
 * Declares the injector subcomponent for TestRecordDetailFragment and binds its builder into the
 * support-fragment injector map under that class, the same entry FragmentBindingModule expresses
 * through ContributesAndroidInjector.
 */
package com.tools.network.master.di.module;

import android.support.v4.app.Fragment;

import com.tools.network.master.ui.testrecord.TestRecordDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = TestRecordDetailFragmentModule.TestRecordDetailFragmentSubcomponent.class)
public abstract class TestRecordDetailFragmentModule {

    @Subcomponent
    public interface TestRecordDetailFragmentSubcomponent extends AndroidInjector<TestRecordDetailFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TestRecordDetailFragment> {
        }
    }

    private TestRecordDetailFragmentModule() {
    }

    /**
     * The dispatcher finds this builder by the fragment's runtime class and creates a fresh
     * subcomponent for each fragment instance it injects.
     */
    @Binds
    @IntoMap
    @FragmentKey(TestRecordDetailFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindTestRecordDetailFragmentInjectorBuilder(
            TestRecordDetailFragmentSubcomponent.Builder builder);
}
