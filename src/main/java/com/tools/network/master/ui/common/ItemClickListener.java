/*
 * Callback that receives the item of a clicked list row.
 */
package com.tools.network.master.ui.common;

public interface ItemClickListener<T> {
    void onItemClicked(T item);
}
