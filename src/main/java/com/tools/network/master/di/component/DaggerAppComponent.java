/*
 * Implements AppComponent by keeping every binding in a javax.inject Provider field of the outer
 * class. Builder.build() requires an App and creates a default AppModule, and initialize() assigns
 * the providers in dependency order. Most providers are wrapped by DoubleCheck, so each one yields
 * a single shared instance for the life of the component. inject(App) gives the App dispatching
 * injectors keyed by activity and service class. Each dispatch gets a fresh subcomponent builder,
 * seeds it with the instance, builds it and injects. Activity subcomponents repeat this for their
 * fragments, while view models come from a child subcomponent that reads the outer providers.
 */
package com.tools.network.master.di.component;

import android.app.Activity;
import android.app.Service;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tools.network.master.App;
import com.tools.network.master.AppMembersInjector;
import com.tools.network.master.api.SpeedTestApi;
import com.tools.network.master.prefs.SpeedTestConfig;
import com.tools.network.master.prefs.SpeedTestConfigFactory;
import com.tools.network.master.prefs.SpeedTestRepository;
import com.tools.network.master.prefs.SpeedTestRepositoryFactory;
import com.tools.network.master.prefs.TestRecordRepository;
import com.tools.network.master.prefs.TestRecordRepositoryFactory;
import com.tools.network.master.db.AppDb;
import com.tools.network.master.di.module.AppContextFactory;
import com.tools.network.master.di.module.AppDbFactory;
import com.tools.network.master.di.module.AppModule;
import com.tools.network.master.di.module.DeviceInfoFactory;
import com.tools.network.master.di.module.LocalPushServiceModule;
import com.tools.network.master.di.module.MainActivityModule;
import com.tools.network.master.di.module.NetworkInfoFactory;
import com.tools.network.master.di.module.OkHttpClientFactory;
import com.tools.network.master.di.module.RemoteConfigFactory;
import com.tools.network.master.di.module.SpeedTestServiceFactory;
import com.tools.network.master.di.module.TestRecordDetailFragmentModule;
import com.tools.network.master.di.module.TestRecordListFragmentModule;
import com.tools.network.master.di.module.ViewModelFactoryProvider;
import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.SchedulerProvider;
import com.tools.network.master.concurrent.impl.BackgroundExecutor;
import com.tools.network.master.concurrent.impl.BackgroundExecutorFactory;
import com.tools.network.master.concurrent.impl.MainSchedulerProvider;
import com.tools.network.master.concurrent.impl.MainSchedulerProviderFactory;
import com.tools.network.master.isp.IspPointStore;
import com.tools.network.master.isp.IspPointStoreFactory;
import com.tools.network.master.model.map.AppModelDataMapper;
import com.tools.network.master.model.map.AppModelDataMapper_Factory;
import com.tools.network.master.service.LocalPushService;
import com.tools.network.master.service.LocalPushServiceInjector;
import com.tools.network.master.ui.common.ViewModelFragmentInjector;
import com.tools.network.master.ui.main.HomeViewModel;
import com.tools.network.master.ui.main.MainActivity;
import com.tools.network.master.ui.main.MainActivity_MembersInjector;
import com.tools.network.master.ui.statistics.RTTrafficStatsFragment;
import com.tools.network.master.ui.statistics.RTTrafficStatsViewModel;
import com.tools.network.master.ui.testrecord.TestRecordDetailFragment;
import com.tools.network.master.ui.testrecord.TestRecordListFragment;
import com.tools.network.master.ui.testrecord.TestRecordViewModel;
import com.tools.network.master.ui.testspeed.GoTestSpeedFragment;
import com.tools.network.master.ui.testspeed.GoTestSpeedFragmentMembersInjector;
import com.tools.network.master.ui.testspeed.TestSpeedActivity;
import com.tools.network.master.ui.testspeed.TestSpeedActivityMembersInjector;
import com.tools.network.master.ui.testspeed.TestSpeedFragment;
import com.tools.network.master.ui.testspeed.TestSpeedViewModel;
import com.tools.network.master.traffic.AppTrafficUseCase;
import com.tools.network.master.traffic.AppTrafficUseCaseFactory;
import com.tools.network.master.traffic.NetworkSpeedUseCase;
import com.tools.network.master.traffic.NetworkSpeedUseCaseFactory;
import com.tools.network.master.traffic.PingTask;
import com.tools.network.master.traffic.PingTaskFactory;
import com.tools.network.master.traffic.UploadSpeedTask;
import com.tools.network.master.traffic.UploadSpeedTaskFactory;
import com.tools.network.master.util.AppNameCache;
import com.tools.network.master.util.AppNameCacheFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Every collaborator sits behind a field assigned once in initialize(). The nested subcomponent
 * classes are inner (non-static) classes, so they read these fields directly instead of receiving
 * them through constructors.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * The raw App is kept alongside appProvider because ViewModelSubcomponentImpl passes it straight
   * into view model and use-case constructors, without a Provider.
   */
  private App app;

  /**
   * InstanceFactory around the builder's App, so every get() returns that same object. Factories
   * that take a Provider of App receive this instead of the raw field.
   */
  private Provider<App> appProvider;

  private Provider<Context> contextProvider;

  private Provider<AppDb> appDbProvider;

  private Provider<TestRecordRepository> testRecordRepositoryProvider;

  private Provider<AppNameCache> appNameCacheProvider;

  private Provider<AppModelDataMapper> appModelDataMapperProvider;

  /**
   * Concrete scheduler singleton whose only consumer here is the factory that produces
   * schedulerProvider.
   */
  private Provider<MainSchedulerProvider> mainSchedulerProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  /**
   * Concrete executor singleton whose only consumer here is the factory that produces
   * appExecutorProvider.
   */
  private Provider<BackgroundExecutor> backgroundExecutorProvider;

  private Provider<AppExecutor> appExecutorProvider;

  private Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private Provider<SpeedTestConfig> speedTestConfigProvider;

  /**
   * Unscoped: each get() creates a new builder, so every MainActivity instance gets its own
   * subcomponent and builders are never shared between activities.
   */
  private Provider<MainActivityModule.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  private Provider<com.tools.network.master.di.module.TestSpeedActivityModule.TestSpeedActivitySubcomponent.Builder> testSpeedActivitySubcomponentBuilderProvider;

  private Provider<LocalPushServiceModule.LocalPushServiceSubcomponent.Builder> localPushServiceSubcomponentBuilderProvider;

  /**
   * Handed to the view model factory as a Provider rather than as a built subcomponent; every
   * get() yields a new ViewModelSubcomponentBuilderImpl.
   */
  private Provider<ViewModelSubcomponent.ViewModelSubcomponentBuilder> viewModelSubcomponentBuilderProvider;

  /**
   * One factory instance, created on first get() and then reused by MainActivity and by every
   * fragment injector below.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<IspPointStore> ispPointStoreProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<SpeedTestApi> speedTestApiProvider;

  private Provider<SpeedTestRepository> speedTestRepositoryProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already checked that app is set and
   * supplied an AppModule; initialize() then reads both from the builder.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers chain app(...) and then build(); skipping app(...) makes build() throw
   * IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Maps each activity class to the provider of its subcomponent builder. The raw Provider cast
   * lets a provider of a concrete builder type be stored under the map's wider value type, since
   * Java generics will not convert Provider<A> to Provider<B>. The map is sized for its two
   * entries.
   */
  @SuppressWarnings("rawtypes")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectorMap() {
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(2).put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider).put(TestSpeedActivity.class, (Provider) testSpeedActivitySubcomponentBuilderProvider).build();
  }

  /**
   * Builds a new map and dispatcher on each call, which happens once per injectApp. The dispatcher
   * picks a factory by the runtime class of the activity it is given, so only MainActivity and
   * TestSpeedActivity have one.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectorMap());
  }

  /**
   * LocalPushService is the only injectable service, so a one-entry singletonMap is enough; the
   * same raw Provider cast applies here.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> serviceInjectorMap() {
    return Collections.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>singletonMap(LocalPushService.class, (Provider) localPushServiceSubcomponentBuilderProvider);
  }

  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(serviceInjectorMap());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The four builder providers come first. They take nothing from the Builder and only construct
    // inner-class builders, which read the outer fields later, when injection actually runs.
    this.mainActivitySubcomponentBuilderProvider = new Provider<MainActivityModule.MainActivitySubcomponent.Builder>() {
      @Override
      public MainActivityModule.MainActivitySubcomponent.Builder get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    this.testSpeedActivitySubcomponentBuilderProvider = new Provider<com.tools.network.master.di.module.TestSpeedActivityModule.TestSpeedActivitySubcomponent.Builder>() {
      @Override
      public com.tools.network.master.di.module.TestSpeedActivityModule.TestSpeedActivitySubcomponent.Builder get() {
        return new TestSpeedActivitySubcomponentBuilder();
      }
    };
    this.localPushServiceSubcomponentBuilderProvider = new Provider<LocalPushServiceModule.LocalPushServiceSubcomponent.Builder>() {
      @Override
      public LocalPushServiceModule.LocalPushServiceSubcomponent.Builder get() {
        return new LocalPushServiceSubcomponentBuilder();
      }
    };
    this.viewModelSubcomponentBuilderProvider = new Provider<ViewModelSubcomponent.ViewModelSubcomponentBuilder>() {
      @Override
      public ViewModelSubcomponent.ViewModelSubcomponentBuilder get() {
        return new ViewModelSubcomponentBuilderImpl();
      }
    };
    // The view model factory receives the builder provider assigned just above, so this line must
    // follow that assignment.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.create(builder.appModule, viewModelSubcomponentBuilderProvider));
    // Remote config feeds only speedTestConfigProvider. Both are DoubleCheck-wrapped, so one
    // SpeedTestConfig is shared by LocalPushService, UploadSpeedTask, TestSpeedViewModel and
    // HomeViewModel.
    this.remoteConfigProvider = DoubleCheck.provider(RemoteConfigFactory.create(builder.appModule));
    this.speedTestConfigProvider = DoubleCheck.provider(SpeedTestConfigFactory.create(remoteConfigProvider));
    // Raw App read later by ViewModelSubcomponentImpl. The builder has already rejected null, so
    // view models never receive a null App.
    this.app = builder.app;
    // Needs no inputs; the single store is shared by TestSpeedViewModel and HomeViewModel.
    this.ispPointStoreProvider = DoubleCheck.provider(IspPointStoreFactory.create());
    this.mainSchedulerProvider = DoubleCheck.provider(MainSchedulerProviderFactory.create());
    // The SchedulerProvider binding comes from DeviceInfoFactory, given the module and the main
    // scheduler singleton. Its consumers are the test-record repository and each use case and task
    // below.
    this.schedulerProvider = DoubleCheck.provider(DeviceInfoFactory.create(builder.appModule, mainSchedulerProvider));
    this.backgroundExecutorProvider = DoubleCheck.provider(BackgroundExecutorFactory.create());
    // The AppExecutor binding comes from NetworkInfoFactory wrapping the background executor
    // singleton; every use case and task below takes it.
    this.appExecutorProvider = DoubleCheck.provider(NetworkInfoFactory.create(builder.appModule, backgroundExecutorProvider));
    // InstanceFactory rather than DoubleCheck: the object already exists, so there is nothing to
    // create lazily or memoize.
    this.appProvider = InstanceFactory.create(builder.app);
    // The HTTP client feeds only speedTestApiProvider, which in turn feeds
    // speedTestRepositoryProvider, so these three assignments must stay in this order.
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.appModule));
    this.speedTestApiProvider = DoubleCheck.provider(SpeedTestServiceFactory.create(builder.appModule, okHttpClientProvider));
    this.speedTestRepositoryProvider = DoubleCheck.provider(SpeedTestRepositoryFactory.create(appProvider, speedTestApiProvider));
    // The module derives the Context from the App provider; it is used only to build the database
    // singleton on the next line.
    this.contextProvider = DoubleCheck.provider(AppContextFactory.create(builder.appModule, appProvider));
    this.appDbProvider = DoubleCheck.provider(AppDbFactory.create(builder.appModule, contextProvider));
    // Built from the database and the scheduler provider, so both must already be assigned. The
    // one repository is shared by TestSpeedViewModel and TestRecordViewModel.
    this.testRecordRepositoryProvider = DoubleCheck.provider(TestRecordRepositoryFactory.create(appDbProvider, schedulerProvider));
    this.appNameCacheProvider = DoubleCheck.provider(AppNameCacheFactory.create(appProvider));
    // Combines the App with the name cache from the previous line; its only consumer is
    // AppTrafficUseCase.
    this.appModelDataMapperProvider = DoubleCheck.provider(AppModelDataMapper_Factory.create(appProvider, appNameCacheProvider));
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Each call builds fresh activity and service dispatchers and hands them to the App through its
   * members injector. The instance is returned unchanged.
   */
  private App injectApp(App instance) {
    AppMembersInjector.injectActivityInjector(instance, activityInjector());
    AppMembersInjector.injectServiceInjector(instance, serviceInjector());
    return instance;
  }

  /**
   * Holds the MainActivity to be injected. seedInstance rejects null with NullPointerException,
   * and build() throws IllegalStateException if nothing was seeded, so the seed must come before
   * build.
   */
  private final class MainActivitySubcomponentBuilder extends MainActivityModule.MainActivitySubcomponent.Builder {
    private MainActivity activity;

    @Override
    public MainActivityModule.MainActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Per-activity child injector. It holds one builder provider for each of the five fragment types
   * MainActivity can host, and as an inner class it reaches the outer singletons directly.
   */
  private final class MainActivitySubcomponentImpl implements MainActivityModule.MainActivitySubcomponent {
    private Provider<com.tools.network.master.di.module.TestSpeedSupportFragmentModule.TestSpeedSupportFragmentSubcomponent.Builder> testSpeedFragmentSubcomponentBuilderProvider;

    private Provider<com.tools.network.master.di.module.GoTestSpeedFragmentModule.GoTestSpeedFragmentSubcomponent.Builder> goTestSpeedFragmentSubcomponentBuilderProvider;

    private Provider<com.tools.network.master.di.module.RTTrafficStatsFragmentModule.RTTrafficStatsFragmentSubcomponent.Builder> rtTrafficStatsFragmentSubcomponentBuilderProvider;

    private Provider<TestRecordListFragmentModule.TestRecordListFragmentSubcomponent.Builder> testRecordListFragmentSubcomponentBuilderProvider;

    private Provider<TestRecordDetailFragmentModule.TestRecordDetailFragmentSubcomponent.Builder> testRecordDetailFragmentSubcomponentBuilderProvider;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Five entries keyed by fragment class, so a fragment class absent here has no factory under
     * MainActivity. TestSpeedFragment also appears in TestSpeedActivity's map, bound through a
     * different subcomponent type.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(5).put(TestSpeedFragment.class, (Provider) testSpeedFragmentSubcomponentBuilderProvider).put(GoTestSpeedFragment.class, (Provider) goTestSpeedFragmentSubcomponentBuilderProvider).put(RTTrafficStatsFragment.class, (Provider) rtTrafficStatsFragmentSubcomponentBuilderProvider).put(TestRecordListFragment.class, (Provider) testRecordListFragmentSubcomponentBuilderProvider).put(TestRecordDetailFragment.class, (Provider) testRecordDetailFragmentSubcomponentBuilderProvider).build();
    }

    /**
     * Recreated on every injectMainActivity call, so each activity instance gets its own
     * dispatcher.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      this.testSpeedFragmentSubcomponentBuilderProvider = new Provider<com.tools.network.master.di.module.TestSpeedSupportFragmentModule.TestSpeedSupportFragmentSubcomponent.Builder>() {
        @Override
        public com.tools.network.master.di.module.TestSpeedSupportFragmentModule.TestSpeedSupportFragmentSubcomponent.Builder get() {
          return new TestSpeedFragmentSubcomponentBuilder();
        }
      };
      this.goTestSpeedFragmentSubcomponentBuilderProvider = new Provider<com.tools.network.master.di.module.GoTestSpeedFragmentModule.GoTestSpeedFragmentSubcomponent.Builder>() {
        @Override
        public com.tools.network.master.di.module.GoTestSpeedFragmentModule.GoTestSpeedFragmentSubcomponent.Builder get() {
          return new GoTestSpeedFragmentSubcomponentBuilder();
        }
      };
      this.rtTrafficStatsFragmentSubcomponentBuilderProvider = new Provider<com.tools.network.master.di.module.RTTrafficStatsFragmentModule.RTTrafficStatsFragmentSubcomponent.Builder>() {
        @Override
        public com.tools.network.master.di.module.RTTrafficStatsFragmentModule.RTTrafficStatsFragmentSubcomponent.Builder get() {
          return new RTTrafficStatsFragmentSubcomponentBuilder();
        }
      };
      this.testRecordListFragmentSubcomponentBuilderProvider = new Provider<TestRecordListFragmentModule.TestRecordListFragmentSubcomponent.Builder>() {
        @Override
        public TestRecordListFragmentModule.TestRecordListFragmentSubcomponent.Builder get() {
          return new TestRecordListFragmentSubcomponentBuilder();
        }
      };
      this.testRecordDetailFragmentSubcomponentBuilderProvider = new Provider<TestRecordDetailFragmentModule.TestRecordDetailFragmentSubcomponent.Builder>() {
        @Override
        public TestRecordDetailFragmentModule.TestRecordDetailFragmentSubcomponent.Builder get() {
          return new TestRecordDetailFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * MainActivity receives the fragment dispatcher and the shared view model factory. If no
     * earlier injection has done so, the get() here is what first creates that factory.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
      MainActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Binds TestSpeedFragment under MainActivity through TestSpeedSupportFragmentModule's
     * subcomponent. The class with the same simple name inside TestSpeedActivitySubcomponentImpl
     * serves the other activity.
     */
    private final class TestSpeedFragmentSubcomponentBuilder extends com.tools.network.master.di.module.TestSpeedSupportFragmentModule.TestSpeedSupportFragmentSubcomponent.Builder {
      private TestSpeedFragment fragment;

      @Override
      public com.tools.network.master.di.module.TestSpeedSupportFragmentModule.TestSpeedSupportFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(TestSpeedFragment.class.getCanonicalName() + " must be set");
        }
        return new TestSpeedFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TestSpeedFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Holds no state; injection only sets the shared view model factory on the fragment.
     */
    private final class TestSpeedFragmentSubcomponentImpl implements com.tools.network.master.di.module.TestSpeedSupportFragmentModule.TestSpeedSupportFragmentSubcomponent {
      private TestSpeedFragmentSubcomponentImpl(TestSpeedFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(TestSpeedFragment fragment) {
        injectTestSpeedFragment(fragment);
      }

      private TestSpeedFragment injectTestSpeedFragment(TestSpeedFragment instance) {
        ViewModelFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Same seed-then-build contract as the other fragment builders: null seeds and unseeded builds
     * both fail.
     */
    private final class GoTestSpeedFragmentSubcomponentBuilder extends com.tools.network.master.di.module.GoTestSpeedFragmentModule.GoTestSpeedFragmentSubcomponent.Builder {
      private GoTestSpeedFragment fragment;

      @Override
      public com.tools.network.master.di.module.GoTestSpeedFragmentModule.GoTestSpeedFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(GoTestSpeedFragment.class.getCanonicalName() + " must be set");
        }
        return new GoTestSpeedFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(GoTestSpeedFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class GoTestSpeedFragmentSubcomponentImpl implements com.tools.network.master.di.module.GoTestSpeedFragmentModule.GoTestSpeedFragmentSubcomponent {
      private GoTestSpeedFragmentSubcomponentImpl(GoTestSpeedFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(GoTestSpeedFragment fragment) {
        injectGoTestSpeedFragment(fragment);
      }

      /**
       * Uses GoTestSpeedFragment's own members injector rather than ViewModelFragmentInjector, but
       * still injects the one shared factory instance.
       */
      private GoTestSpeedFragment injectGoTestSpeedFragment(GoTestSpeedFragment instance) {
        GoTestSpeedFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Seed-then-build builder for RTTrafficStatsFragment, with the same null and unseeded checks.
     */
    private final class RTTrafficStatsFragmentSubcomponentBuilder extends com.tools.network.master.di.module.RTTrafficStatsFragmentModule.RTTrafficStatsFragmentSubcomponent.Builder {
      private RTTrafficStatsFragment fragment;

      @Override
      public com.tools.network.master.di.module.RTTrafficStatsFragmentModule.RTTrafficStatsFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(RTTrafficStatsFragment.class.getCanonicalName() + " must be set");
        }
        return new RTTrafficStatsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RTTrafficStatsFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class RTTrafficStatsFragmentSubcomponentImpl implements com.tools.network.master.di.module.RTTrafficStatsFragmentModule.RTTrafficStatsFragmentSubcomponent {
      private RTTrafficStatsFragmentSubcomponentImpl(RTTrafficStatsFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(RTTrafficStatsFragment fragment) {
        injectRTTrafficStatsFragment(fragment);
      }

      /**
       * As with the other fragments here, only the shared view model factory is injected.
       */
      private RTTrafficStatsFragment injectRTTrafficStatsFragment(RTTrafficStatsFragment instance) {
        ViewModelFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Seed-then-build builder for the record list fragment, with the same null and unseeded
     * checks.
     */
    private final class TestRecordListFragmentSubcomponentBuilder extends TestRecordListFragmentModule.TestRecordListFragmentSubcomponent.Builder {
      private TestRecordListFragment fragment;

      @Override
      public TestRecordListFragmentModule.TestRecordListFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(TestRecordListFragment.class.getCanonicalName() + " must be set");
        }
        return new TestRecordListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TestRecordListFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class TestRecordListFragmentSubcomponentImpl implements TestRecordListFragmentModule.TestRecordListFragmentSubcomponent {
      private TestRecordListFragmentSubcomponentImpl(TestRecordListFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(TestRecordListFragment fragment) {
        injectTestRecordListFragment(fragment);
      }

      private TestRecordListFragment injectTestRecordListFragment(TestRecordListFragment instance) {
        ViewModelFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Seed-then-build builder for the record detail fragment, with the same null and unseeded
     * checks.
     */
    private final class TestRecordDetailFragmentSubcomponentBuilder extends TestRecordDetailFragmentModule.TestRecordDetailFragmentSubcomponent.Builder {
      private TestRecordDetailFragment fragment;

      @Override
      public TestRecordDetailFragmentModule.TestRecordDetailFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(TestRecordDetailFragment.class.getCanonicalName() + " must be set");
        }
        return new TestRecordDetailFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TestRecordDetailFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class TestRecordDetailFragmentSubcomponentImpl implements TestRecordDetailFragmentModule.TestRecordDetailFragmentSubcomponent {
      private TestRecordDetailFragmentSubcomponentImpl(TestRecordDetailFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(TestRecordDetailFragment fragment) {
        injectTestRecordDetailFragment(fragment);
      }

      private TestRecordDetailFragment injectTestRecordDetailFragment(TestRecordDetailFragment instance) {
        ViewModelFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * TestSpeedActivity's builder follows the same contract: seedInstance rejects null, and build()
   * throws IllegalStateException if nothing was seeded.
   */
  private final class TestSpeedActivitySubcomponentBuilder extends com.tools.network.master.di.module.TestSpeedActivityModule.TestSpeedActivitySubcomponent.Builder {
    private TestSpeedActivity activity;

    @Override
    public com.tools.network.master.di.module.TestSpeedActivityModule.TestSpeedActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(TestSpeedActivity.class.getCanonicalName() + " must be set");
      }
      return new TestSpeedActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TestSpeedActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Child injector for TestSpeedActivity, which can host only TestSpeedFragment. Unlike
   * MainActivity, the activity itself receives no view model factory.
   */
  private final class TestSpeedActivitySubcomponentImpl implements com.tools.network.master.di.module.TestSpeedActivityModule.TestSpeedActivitySubcomponent {
    private Provider<com.tools.network.master.di.module.TestSpeedFragmentModule.TestSpeedFragmentSubcomponent.Builder> testSpeedFragmentSubcomponentBuilderProvider;

    private TestSpeedActivitySubcomponentImpl(TestSpeedActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
      // A single entry, hence singletonMap; any other fragment class hosted by this activity has
      // no factory here.
      return Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>singletonMap(TestSpeedFragment.class, (Provider) testSpeedFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TestSpeedActivitySubcomponentBuilder builder) {
      this.testSpeedFragmentSubcomponentBuilderProvider = new Provider<com.tools.network.master.di.module.TestSpeedFragmentModule.TestSpeedFragmentSubcomponent.Builder>() {
        @Override
        public com.tools.network.master.di.module.TestSpeedFragmentModule.TestSpeedFragmentSubcomponent.Builder get() {
          return new TestSpeedFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(TestSpeedActivity activity) {
      injectTestSpeedActivity(activity);
    }

    /**
     * Only the fragment dispatcher is injected. The fragment gets the view model factory later,
     * when its own subcomponent injects it.
     */
    private TestSpeedActivity injectTestSpeedActivity(TestSpeedActivity instance) {
      TestSpeedActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
      return instance;
    }

    /**
     * Separate from MainActivity's class of the same simple name: it builds the
     * TestSpeedFragmentModule subcomponent, yet injection ends the same way, with the shared view
     * model factory.
     */
    private final class TestSpeedFragmentSubcomponentBuilder extends com.tools.network.master.di.module.TestSpeedFragmentModule.TestSpeedFragmentSubcomponent.Builder {
      private TestSpeedFragment fragment;

      @Override
      public com.tools.network.master.di.module.TestSpeedFragmentModule.TestSpeedFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(TestSpeedFragment.class.getCanonicalName() + " must be set");
        }
        return new TestSpeedFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TestSpeedFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class TestSpeedFragmentSubcomponentImpl implements com.tools.network.master.di.module.TestSpeedFragmentModule.TestSpeedFragmentSubcomponent {
      private TestSpeedFragmentSubcomponentImpl(TestSpeedFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(TestSpeedFragment fragment) {
        injectTestSpeedFragment(fragment);
      }

      private TestSpeedFragment injectTestSpeedFragment(TestSpeedFragment instance) {
        ViewModelFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Builder for the service subcomponent, with the same seed-then-build checks on the
   * LocalPushService instance.
   */
  private final class LocalPushServiceSubcomponentBuilder extends LocalPushServiceModule.LocalPushServiceSubcomponent.Builder {
    private LocalPushService service;

    @Override
    public LocalPushServiceModule.LocalPushServiceSubcomponent build() {
      if (service == null) {
        throw new IllegalStateException(LocalPushService.class.getCanonicalName() + " must be set");
      }
      return new LocalPushServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LocalPushService service) {
      this.service = Preconditions.checkNotNull(service);
    }
  }

  private final class LocalPushServiceSubcomponentImpl implements LocalPushServiceModule.LocalPushServiceSubcomponent {
    private LocalPushServiceSubcomponentImpl(LocalPushServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(LocalPushService service) {
      injectLocalPushService(service);
    }

    /**
     * Because speedTestConfigProvider is DoubleCheck-wrapped, the service receives the same
     * SpeedTestConfig instance the view models use.
     */
    private LocalPushService injectLocalPushService(LocalPushService instance) {
      LocalPushServiceInjector.injectSettings(instance, speedTestConfigProvider.get());
      return instance;
    }
  }

  /**
   * Takes no seed, so build() cannot fail; each build yields a fresh subcomponent whose methods
   * read the outer providers.
   */
  private final class ViewModelSubcomponentBuilderImpl implements ViewModelSubcomponent.ViewModelSubcomponentBuilder {
    @Override
    public ViewModelSubcomponent build() {
      return new ViewModelSubcomponentImpl(this);
    }
  }

  /**
   * Creates view models on demand. The helpers below are unscoped, so each view model gets its own
   * use cases and tasks, while repositories, config, ISP store, scheduler and executor are shared
   * singletons.
   */
  private final class ViewModelSubcomponentImpl implements ViewModelSubcomponent {
    private ViewModelSubcomponentImpl(ViewModelSubcomponentBuilderImpl builder) {
    }

    /**
     * A new NetworkSpeedUseCase on every call, built from the raw App plus the shared scheduler
     * and executor.
     */
    private NetworkSpeedUseCase getNetworkSpeedUseCase() {
      return NetworkSpeedUseCaseFactory.create(app, schedulerProvider.get(), appExecutorProvider.get());
    }

    private PingTask getPingTask() {
      return PingTaskFactory.newInstance(appExecutorProvider.get(), schedulerProvider.get());
    }

    private UploadSpeedTask getUploadSpeedTask() {
      // Also needs the speed-test repository and config singletons. For both task factories the
      // executor comes before the scheduler, the reverse of the use-case factories' order.
      return UploadSpeedTaskFactory.newInstance(appExecutorProvider.get(), schedulerProvider.get(), speedTestRepositoryProvider.get(), speedTestConfigProvider.get());
    }

    private AppTrafficUseCase getAppTrafficUseCase() {
      return AppTrafficUseCaseFactory.create(app, appModelDataMapperProvider.get(), schedulerProvider.get(), appExecutorProvider.get());
    }

    /**
     * Each call creates one network-speed use case, one ping task and one upload task, and reuses
     * the ISP store, test-record repository and config singletons.
     */
    @Override
    public TestSpeedViewModel testSpeedViewModel() {
      return new TestSpeedViewModel(app, ispPointStoreProvider.get(), getNetworkSpeedUseCase(), getPingTask(), getUploadSpeedTask(), testRecordRepositoryProvider.get(), speedTestConfigProvider.get());
    }

    @Override
    public RTTrafficStatsViewModel rtTrafficStatsViewModel() {
      // Needs only the App and a fresh traffic use case, which is built from the data mapper
      // singleton.
      return new RTTrafficStatsViewModel(app, getAppTrafficUseCase());
    }

    @Override
    public HomeViewModel homeViewModel() {
      // Built only from the App and singletons, so repeated calls differ only in the view model
      // object itself.
      return new HomeViewModel(app, speedTestRepositoryProvider.get(), speedTestConfigProvider.get(), ispPointStoreProvider.get());
    }

    @Override
    public TestRecordViewModel testRecordViewModel() {
      return new TestRecordViewModel(app, testRecordRepositoryProvider.get());
    }
  }

  /**
   * Collects the App before construction. No method sets the AppModule, so build() always creates
   * a new default module.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private App app;

    @Override
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // App has no default, so leaving out app(...) fails here rather than later, when some
      // provider would need it.
      if (app == null) {
        throw new IllegalStateException(App.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder app(App app) {
      // Null is rejected at once with NullPointerException; returning this lets the call chain
      // into build().
      this.app = Preconditions.checkNotNull(app);
      return this;
    }
  }
}
