/*
 * Activity base that reads a from-notification flag from its launch intent. When the flag is set,
 * back handling changes: visible fragments implementing BackPressInterceptor get the first chance
 * to handle the press, and otherwise the activity finishes instead of using the default back
 * behavior.
 */
package com.tools.network.master.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.List;

public abstract class NeedBackHomeActivity extends BaseActivity {
    public static final String EXTRA_FROM_NOTIFICATION = "KEY_FROM_NOTIFICATION";
    private boolean fromNotification = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        fromNotification = getIntent().getBooleanExtra( EXTRA_FROM_NOTIFICATION, false );
    }

    public boolean isFromNotification() {
        return fromNotification;
    }

    @Override
    public void onBackPressed() {
        if (isFromNotification()) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                // The first visible interceptor that returns true consumes the press; fragments
                // that are not visible are skipped.
                for (Fragment fragment : fragments) {
                    if (fragment.isVisible() && fragment instanceof BackPressInterceptor &&
                            ((BackPressInterceptor) fragment).handleBackPress()) {
                        return;
                    }
                }
            }

            // Finishing here goes around the back stack, so fragment transactions are not popped
            // one by one.
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
