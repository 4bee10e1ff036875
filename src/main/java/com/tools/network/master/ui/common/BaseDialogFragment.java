/*
 * Empty common base for AppCompat dialog fragments, with no behavior of its own.
 */
package com.tools.network.master.ui.common;

import android.support.v7.app.AppCompatDialogFragment;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {

}
