/*
 * Singleton LiveData holder shared by everyone who injects it. Writers call setIspPoint, and
 * observers receive the latest value.
 */
package com.tools.network.master.isp;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.tools.network.master.model.IspPointWrap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the current user IP info and test point; the value is null until the first lookup.
 */
@Singleton
public class IspPointStore {
    /**
     * Exposed only as read-only LiveData through getIspPoint, so only this class can set it.
     */
    private final MutableLiveData<IspPointWrap> ispPoint = new MutableLiveData<>();

    @Inject
    IspPointStore() {
    }

    /**
     * Must be called on the main thread.
     */
    public void setIspPoint(IspPointWrap ispPointWrap) {
        ispPoint.setValue(ispPointWrap);
    }

    public LiveData<IspPointWrap> getIspPoint() {
        return ispPoint;
    }
}
