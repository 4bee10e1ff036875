/*
 * Factory that builds a new Presenter on each get() or newInstance() call, asking the provider for
 * a ViewModelSubcomponent each time; the static create is shorthand for the constructor.
 */
package com.tools.network.master.presenter;

import com.tools.network.master.di.component.ViewModelSubcomponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory {
    private final Provider<ViewModelSubcomponent> provider;

    @Override
    public Object get() {
        return newInstance();
    }

    public PresenterFactory(Provider<ViewModelSubcomponent> provider) {
        this.provider = provider;
    }

    public Presenter newInstance() {
        return new Presenter(this.provider.get());
    }

    public static PresenterFactory create(Provider<ViewModelSubcomponent> provider) {
        return new PresenterFactory(provider);
    }
}
