/*
 * Declares the application-wide singleton injector. Its Builder must receive the App instance, its
 * modules supply Android injection plus activity, service and app-level bindings, and inject(App)
 * then fills in the App's members.
 */
package com.tools.network.master.di.component;

import com.tools.network.master.App;
import com.tools.network.master.di.module.ActivityBindingModule;
import com.tools.network.master.di.module.AppModule;
import com.tools.network.master.di.module.LocalPushServiceBindingModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

/**
 * 定义应用级别的依赖注入配置.
 */
@Singleton
@Component(modules = {
        AndroidInjectionModule.class, AppModule.class,
        ActivityBindingModule.class, LocalPushServiceBindingModule.class
})
public interface AppComponent {

    void inject(App app);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder app(App app);

        AppComponent build();
    }
}
