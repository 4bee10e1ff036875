/*
 * Abstract binding for the record list fragment, exposing its list and button as fixed non-null
 * fields.
 */
package com.tools.network.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

/**
 * Binding for fragment_record_list: the record list and its clear-all button. It declares no
 * variables.
 */
public abstract class FragmentRecordListBinding extends ViewDataBinding {
  /**
   * Both fields are final and set only by this constructor.
   */
  @NonNull
  public final Button clearButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The impl supplies clearButton from slot 2 and recyclerView from slot 1 of its mapped array.
   */
  protected FragmentRecordListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button clearButton, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.recyclerView = recyclerView;
  }
}
