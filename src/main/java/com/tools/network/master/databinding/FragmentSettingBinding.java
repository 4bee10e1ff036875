/*
 * Abstract binding for the settings fragment; it adds nothing beyond the root.
 */
package com.tools.network.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for fragment_setting. It holds only the root and declares no variables.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * Forwards the root and the observed-field count; the impl passes 0.
   */
  protected FragmentSettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
