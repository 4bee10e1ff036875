/*
 * Fragment with no members of its own; all behaviour comes from BaseFragment.
 */
package com.tools.network.master.ui.setting;

import com.tools.network.master.ui.common.BaseFragment;

public class SettingFragment extends BaseFragment {
}
