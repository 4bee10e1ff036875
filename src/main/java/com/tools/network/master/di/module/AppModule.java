/*
 * Holds the application-wide Dagger bindings: two Retrofit services that share one OkHttpClient,
 * the Room database, the ViewModel factory built from the ViewModelSubcomponent builder, Firebase
 * Remote Config with local defaults, and interface bindings for Context, SchedulerProvider and
 * AppExecutor. Every method is marked Singleton, so inside the scoped component each type is built
 * once. The Retrofit providers depend on provideOkHttpClient, and provideAppDb depends on the
 * Context from provideAppContext.
 */
package com.tools.network.master.di.module;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.persistence.room.Room;
import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.tools.network.master.App;
import com.tools.network.master.R;
import com.tools.network.master.api.IpApi;
import com.tools.network.master.api.SpeedTestApi;
import com.tools.network.master.concurrent.AppExecutor;
import com.tools.network.master.concurrent.SchedulerProvider;
import com.tools.network.master.concurrent.impl.BackgroundExecutor;
import com.tools.network.master.concurrent.impl.MainSchedulerProvider;
import com.tools.network.master.db.AppDb;
import com.tools.network.master.di.component.ViewModelSubcomponent;
import com.tools.network.master.viewmodel.ViewModelFactory;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * module需要提供subcomponent
 */
@Module(subcomponents = ViewModelSubcomponent.class)
public class AppModule {

    /**
     * Builds a Retrofit client over the shared OkHttpClient that returns RxJava 2 types and parses
     * JSON with Gson. The IpApi interface's relative paths resolve against the base URL, and
     * Retrofit accepts that base only because it ends in a slash.
     */
    @Provides
    @Singleton
    IpApi provideIpApiService(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("http://ip-api.com/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IpApi.class);
    }

    /**
     * Same setup as the IpApi service but with its own base URL. Because that base has a path
     * segment, SpeedTestApi paths without a leading slash are appended after it, while a leading
     * slash would replace it.
     */
    @Provides
    @Singleton
    SpeedTestApi provideSpeedTestService(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("http://www.speedtest.cn/api/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SpeedTestApi.class);
    }

    @Provides
    @Singleton
    AppDb provideAppDb(Context context) {
        // With fallbackToDestructiveMigration, Room drops and recreates the tables, losing stored
        // records, when the schema version changes and no migration is registered for that step.
        return Room.databaseBuilder(context, AppDb.class, "App.db").fallbackToDestructiveMigration().build();
    }

    @Provides
    @Singleton
        // Makes sure that there will be only once instance.
    ViewModelProvider.Factory provideViewModelFactory(ViewModelSubcomponent.ViewModelSubcomponentBuilder viewModelSubcomponentBuilder) {
        //noinspection ConstantConditions
        return new ViewModelFactory(viewModelSubcomponentBuilder.build());
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        // No timeouts or interceptors are set, so OkHttp's defaults apply to both API services.
        return new OkHttpClient.Builder()
                .build();
    }

    @Provides
    @Singleton
    FirebaseRemoteConfig provideRemoteConfig() {
        // Configures the shared Remote Config instance with developer mode off and loads the
        // bundled XML defaults, which are served until fetched values are activated.
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        firebaseRemoteConfig.setConfigSettings(configSettings);
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        return firebaseRemoteConfig;
    }

    @Provides
    @Singleton
    Context provideAppContext(App app) {
        return app; // Application也是一个context
    }

    @Provides
    @Singleton
    SchedulerProvider provideSchedulerProvider(MainSchedulerProvider mainSchedulerProvider) {
        // Exposes MainSchedulerProvider under its interface, so Dagger must have its own binding
        // for MainSchedulerProvider.
        return mainSchedulerProvider;
    }

    @Provides
    @Singleton
    AppExecutor provideAppExecutor(BackgroundExecutor backgroundExecutor) {
        return backgroundExecutor;
    }
}
