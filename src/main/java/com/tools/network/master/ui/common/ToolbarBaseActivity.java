/*
 * Activity base that sets a toolbar layout and installs its Toolbar as the action bar, with an up
 * arrow that subclasses can turn off. It hosts fragments in the container with the same replace
 * and add-if-absent transactions. The toolbar field is set in onCreate, so the navigation icon
 * setters do nothing if called before it.
 */
package com.tools.network.master.ui.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.tools.network.master.R;

public abstract class ToolbarBaseActivity extends BaseActivity {
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_container_toolbar );

        toolbar = findViewById( R.id.toolbar );
        // Runs after setContentView and the view lookup, because setSupportActionBar needs the
        // toolbar view.
        setupToolbar();
    }

    private void setupToolbar() {
        // Failures, such as an activity theme that already supplies an action bar, are logged, and
        // the activity is left without this toolbar setup.
        try {
            setSupportActionBar( toolbar );
            getSupportActionBar().setDisplayHomeAsUpEnabled( shouldShowHomeAsUp() );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses override this to return false and hide the up arrow.
     */
    protected boolean shouldShowHomeAsUp() {
        return true;
    }

    protected final void setNavigationIconRes( @DrawableRes int resId ) {
        if (toolbar != null) {
            toolbar.setNavigationIcon( resId );
        }
    }

    protected final void setNavigationIconDrawable(Drawable drawable) {
        if (toolbar != null) {
            toolbar.setNavigationIcon( drawable );
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    protected void replaceFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace( R.id.container, fragment, fragment.getFragmentTag() )
                .commitAllowingStateLoss();
    }

    protected void addFragmentIfAbsent(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }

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
