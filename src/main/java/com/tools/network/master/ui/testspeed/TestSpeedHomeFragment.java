/*
 * Hosts the speed-test screens in the child container ly_root. It starts with a
 * GoTestSpeedFragment, and on a back press it asks the TestSpeedFragment tagged
 * TestSpeedFragment.TAG whether to consume the event.
 */
package com.tools.network.master.ui.testspeed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tools.network.master.R;
import com.tools.network.master.databinding.TestSpeedHomeBinding;
import com.tools.network.master.ui.common.BackPressInterceptor;
import com.tools.network.master.ui.common.DatabindingFragment;
import com.tools.network.master.ui.common.FragmentFactory;

public class TestSpeedHomeFragment extends DatabindingFragment<TestSpeedHomeBinding> implements BackPressInterceptor {

    public static final String KEY_OPT_ARG = "KEY_OPT";

    private int option;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_test_speed_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults the option to 0 when the key is absent. The fragment must be created with an
        // arguments Bundle, since getArguments() is used without a null check.
        option = getArguments().getInt(KEY_OPT_ARG, 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on each view creation, replacing whatever ly_root holds with a new
        // GoTestSpeedFragment and adding that step to the child back stack.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.ly_root, FragmentFactory.newFragment(GoTestSpeedFragment.class))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean handleBackPress() {
        final TestSpeedFragment current = (TestSpeedFragment) getChildFragmentManager()
                .findFragmentByTag(TestSpeedFragment.TAG);
        // Returns false when no fragment carries the tag; otherwise it returns whatever that
        // fragment's handleBackPress returns.
        return current != null && current.handleBackPress();
    }
}
