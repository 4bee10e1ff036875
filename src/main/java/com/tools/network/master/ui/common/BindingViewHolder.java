/*
 * Holds a row's data binding and uses its root view as the item view, so the adapter can rebind
 * without looking up views.
 */
package com.tools.network.master.ui.common;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final T binding;

    BindingViewHolder( T binding ) {
        super( binding.getRoot() );

        this.binding = binding;
    }
}
