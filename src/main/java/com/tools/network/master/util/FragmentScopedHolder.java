/*
 * Holds a value only while a given fragment lives. The constructor registers a non-recursive
 * lifecycle callback on the fragment's manager. When that fragment is destroyed, the value is set
 * to null and the callback unregisters itself.
 */
package com.tools.network.master.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentScopedHolder<T> {

    private T value;

    public FragmentScopedHolder(Fragment fragment, T value) {
        // The fragment must already be attached, because a null manager makes the next line throw.
        FragmentManager fragmentManager = fragment.getFragmentManager();
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                super.onFragmentDestroyed(fm, f);
                if (fragment == f) {
                    FragmentScopedHolder.this.value = null;
                    fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                }
            }
        }, false);

        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
