/*
 * Hosts a three-page ViewPager under a bottom navigation bar. onCreate reads the launching intent
 * to log the launch source and choose a start option, starts LocalPushService, and asks the
 * HomeViewModel to refresh remote config. It then binds the layout, the pager adapter and a
 * presenter that keeps the checked menu item and the current page in step. Back presses go first
 * to the visible fragment if it implements BackPressInterceptor, then return the pager to page 0.
 * From page 0 a second press within two seconds finishes the activity.
 */
package com.tools.network.master.ui.main;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tools.network.master.R;
import com.tools.network.master.databinding.ActivityMainBinding;
import com.tools.network.master.service.LocalPushService;
import com.tools.network.master.ui.common.BackPressInterceptor;
import com.tools.network.master.ui.common.BaseActivity;
import com.tools.network.master.ui.common.FragmentFactory;
import com.tools.network.master.ui.statistics.RTTrafficStatsFragment;
import com.tools.network.master.ui.testrecord.TestRecordListFragment;
import com.tools.network.master.ui.testspeed.TestSpeedHomeFragment;
import com.tools.network.master.util.Analytics;
import com.tools.network.master.util.DelayedExecutor;
import com.tools.network.master.util.FontCache;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

/**
 * container of the 3 main fragments can switch between with a bottom navigation bar
 */
public class MainActivity extends BaseActivity
    implements HasSupportFragmentInjector {

    /**
     * Intent action that marks a launch from the local notification; handleIntent switches on it.
     */
    public static final String ACTION_FROM_NOTIFICATION_KEY = "ACTION_FROM_NOTIFICATION";

    private ActivityMainBinding binding;

    private MainPagerAdapter pagerAdapter;

    /**
     * This value is 0 unless the launch intent carries ACTION_FROM_NOTIFICATION_KEY, in which case
     * it is 1. The pager adapter hands it to the first page's fragment under KEY_OPT, and it does
     * not choose which page opens.
     */
    private int startPage;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is built below, because it sets startPage.
        handleIntent(getIntent());
        LocalPushService.start(this);
        // ViewModelProviders returns the same HomeViewModel across configuration changes, so its
        // constructor subscription runs only when the view model is first created, while refresh
        // runs on every onCreate.
        ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel.class).refresh();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), startPage);
        binding.viewPager.setAdapter(pagerAdapter);
        // The presenter links both directions: a page change checks the menu item at the same
        // position, and a menu tap moves the pager to the item's order.
        binding.setPresenter(new NavigationCallback() {
            @Override
            public void onPageSelected(int position) {
                // Assumes the menu item index equals the page position, so the menu needs at least
                // getCount's three items.
                binding.bottomNavigation.getMenu().getItem(position).setChecked(true);
            }

            @Override
            public boolean onMenuItemSelected(MenuItem item) {
                // The item's order is used as the page index; only 0, 1 and 2 are valid pages.
                binding.viewPager.setCurrentItem(item.getOrder());
                return true;
            }
        });
        binding.bottomNavigation.setTypeface(FontCache.getRegularTypeface());
    }

    private void handleIntent(Intent intent) {
        // A null intent or action leaves startPage at 0 and logs nothing.
        if (intent == null) return;
        if (intent.getAction() == null) return;

        switch (intent.getAction()) {
            case Intent.ACTION_MAIN:
                Analytics.logEventWithParam("应用","打开来源","开屏页");
                break;
            case ACTION_FROM_NOTIFICATION_KEY:
                startPage = 1;
                Analytics.logEventWithParam("本地推送","是否打开","打开");
                Analytics.logEventWithParam("应用","打开来源","本地推送");
                break;
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public void onBackPressed() {
        try {
            // This is the fragment last set by instantiateItem or setPrimaryItem, and it can be
            // null before the pager has laid out any page.
            Fragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment != null && fragment instanceof BackPressInterceptor) {
                // A true return means the fragment consumed the press, and nothing else happens.
                if (((BackPressInterceptor) fragment).handleBackPress()) {
                    return;
                }
            }

            if (binding.viewPager.getCurrentItem() != 0) {
                binding.viewPager.setCurrentItem(0);
            } else if (!exitPending) {
                exitPending = true;
                Toast.makeText(this, getText(R.string.press_2_exit), Toast.LENGTH_SHORT).show();
                DelayedExecutor.postDelayed(MainActivity::resetExitPending, 2000L);
                return;
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean exitPending;

    private static void resetExitPending() {
        exitPending = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every options item as handled without acting on it.
        return true;
    }

    /**
     * Position 0 is the speed test home, 1 the record list; every other position is the
     * real-time traffic page.
     */
    static class MainPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Forwarded into page 0's arguments under "KEY_OPT"; the other pages ignore it.
         */
        private int option = 0;

        public MainPagerAdapter(FragmentManager fm,int opt) {
            super(fm);
            option = opt;
        }

        /**
         * FragmentStatePagerAdapter calls this only when it needs a fresh fragment. A new instance
         * is made each time, so a page's state must come from its arguments or its saved state.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle args;
            switch (position) {
                case 0:
                    args = new Bundle();
                    args.putInt("KEY_OPT", option);
                    return FragmentFactory
                            .newFragment(TestSpeedHomeFragment.class, args);
                case 1:
                    return FragmentFactory
                            .newFragment(TestRecordListFragment.class);
                default:
                    return FragmentFactory
                            .newFragment(RTTrafficStatsFragment.class);
            }
        }
        /**
         * instantiateItem also sets this field, so during a swipe it can point at an adjacent page
         * being created until setPrimaryItem reports the primary one.
         */
        private Fragment currentFragment;
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            currentFragment = (Fragment) super.instantiateItem(container, position);
            return currentFragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }
        @Override
        public int getCount() {
            // Fixed at three pages; getItem's default branch serves position 2.
            return 3;
        }
    }

    /**
     * Contract for the presenter object that onCreate sets on the layout binding.
     */
    public interface NavigationCallback {

        void onPageSelected(int position);

        boolean onMenuItemSelected(MenuItem item);
    }
}
