/*
 * Activity base that shows fragments in the container layout, either replacing what is there or
 * adding a fragment only when none with its tag exists.
 */
package com.tools.network.master.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.tools.network.master.R;

public abstract class ContainerBaseActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
    }

    protected void replaceFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }

        // Commits allowing state loss, so a call after onSaveInstanceState does not throw, but the
        // change may be lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace( R.id.container, fragment, fragment.getFragmentTag() )
                .commitAllowingStateLoss();
    }

    protected void addFragmentIfAbsent(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }

        // Skipping when a fragment with the same tag already exists keeps duplicates from
        // stacking, for example after the activity is recreated and its fragments are restored.
        Fragment existing = getSupportFragmentManager().findFragmentByTag( fragment.getFragmentTag() );
        if (existing != null) {
            return;
        }

        getSupportFragmentManager()
                .beginTransaction()
                .add( R.id.container, fragment, fragment.getFragmentTag() )
                .commitAllowingStateLoss();
    }
}
