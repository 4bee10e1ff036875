/*
 * Creates fragments by reflection through their no-argument constructor and attaches the
 * arguments; returns null if creation fails.
 */
package com.tools.network.master.ui.common;

import android.os.Bundle;

public final class FragmentFactory {
    public static <T extends BaseFragment> T newFragment(Class<T> typeKlass, Bundle args) {
        T fragment = null;
        try {
            fragment = typeKlass.newInstance();
            fragment.setArguments( args );
        } catch (Exception e) {
            // The failure is only logged, so callers get null, and the replaceFragment and
            // addFragmentIfAbsent helpers ignore a null fragment.
            e.printStackTrace();
        }
        return fragment;
    }

    public static <T extends BaseFragment> T newFragment(Class<T> typeKlass) {
        return newFragment(typeKlass, null);
    }

    private FragmentFactory(){

    }
}
