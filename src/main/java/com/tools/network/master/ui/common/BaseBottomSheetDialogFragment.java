/*
 * Empty common base for bottom-sheet dialog fragments, with no behavior of its own.
 */
package com.tools.network.master.ui.common;

import android.support.design.widget.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
}
