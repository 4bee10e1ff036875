/*
 * Base fragment with helpers to finish or cast the host activity, and a tag hook that returns null
 * unless overridden.
 */
package com.tools.network.master.ui.common;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseFragment extends Fragment {
    protected final void finishActivity() {
        getActivity().finish();
    }

    public String getFragmentTag() {
        return null;
    }

    public AppCompatActivity getAppCompatActivity(){
        return (AppCompatActivity) getActivity();
    }
}
