/*
 * An empty type with no fields and no methods beyond a constructor that ignores its argument.
 */
package com.tools.network.master.presenter;

import com.tools.network.master.di.component.ViewModelSubcomponent;

/**
 * What PresenterFactory builds; nothing reads the subcomponent it is given.
 */
public class Presenter {
    public Presenter(ViewModelSubcomponent viewModelSubcomponent) {
    }
}
