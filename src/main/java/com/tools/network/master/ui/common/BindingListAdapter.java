/*
 * RecyclerView adapter that inflates a data-binding layout for each row and binds list items into
 * it; subclasses supply the layout, the binding and item equality. setItems swaps the list with a
 * full refresh, while updateItems works out a DiffUtil diff off the main thread and applies it on
 * the main thread. Both bump a shared counter, and a diff whose captured counter no longer matches
 * is dropped, so only the latest update takes effect. A null list counts as empty.
 */
package com.tools.network.master.ui.common;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.os.AsyncTask;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.DiffUtil.DiffResult;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class BindingListAdapter<T, V extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder<V>> {
    public static final int DEFAULT_VIEW_TYPE = 0;
    @Nullable
    protected List<T> items;

    /**
     * Incremented by every setItems and updateItems call; a background diff records the value at
     * its start so it can detect later updates.
     */
    private int updateCounter = 0;

    public BindingListAdapter() {
    }

    public BindingListAdapter(@Nullable List<T> items) {
        this.items = items;
    }

    @Override
    public final BindingViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder<V>( createItemBinding( parent ) );
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder<V> holder, int position) {
        bindItem( holder.binding, items.get( position ) );
        // Runs the bindings now, so the row shows its data in this layout pass and not a frame
        // later.
        holder.binding.executePendingBindings();
    }

    @NonNull
    protected abstract V createItemBinding( ViewGroup parent );

    protected abstract void bindItem( V binding, T item );

    protected abstract boolean isSameItem( T oldItem, T newItem );

    protected abstract boolean hasSameContents( T oldItem, T newItem );

    /**
     * Swaps the list at once with a full refresh and no diff. A diff still running from an earlier
     * updateItems call no longer matches the counter and is dropped.
     */
    public void setItems( List<T> newItems ) {
        updateCounter++;
        this.items = newItems;
        notifyDataSetChanged();
    }

    @SuppressLint("StaticFieldLeak")
    @MainThread
    public void updateItems(final List<T> newItems) {
        // Bumped on the null paths as well, so a diff still running is dropped when the list is
        // cleared or set for the first time.
        updateCounter++;
        if (items == null) {
            if (newItems == null) {
                return;
            }
            items = newItems;
            notifyDataSetChanged();
        } else if (newItems == null) {
            // Going from a list to null reports every old row as removed; 5 items give
            // notifyItemRangeRemoved(0, 5).
            int countRemoved = items.size();
            items = null;
            notifyItemRangeRemoved( 0, countRemoved );
        } else {
            // The counter and the old list are captured, so the background diff compares fixed
            // references even if items is reassigned in the meantime.
            final int counter = updateCounter;
            final List<T> oldItems = items;
            // The diff runs on the thread pool, so large lists do not block the main thread;
            // onPostExecute then runs on the main thread, where items is reassigned and the
            // updates are dispatched.
            new AsyncTask<Void, Void, DiffResult> () {
                @Override
                protected DiffResult doInBackground( Void... voids ) {
                    return DiffUtil.calculateDiff(new DiffUtil.Callback() {
                        @Override
                        public int getOldListSize() {
                            return oldItems.size();
                        }

                        @Override
                        public int getNewListSize() {
                            return newItems.size();
                        }

                        @Override
                        public boolean areItemsTheSame( int oldItemPosition, int newItemPosition ) {
                            T oldItem = oldItems.get( oldItemPosition );
                            T newItem = newItems.get( newItemPosition );
                            return isSameItem( oldItem, newItem );
                        }

                        @Override
                        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                            T oldItem = oldItems.get( oldItemPosition );
                            T newItem = newItems.get( newItemPosition );
                            return hasSameContents( oldItem, newItem );
                        }
                    } );
                }

                @Override
                protected void onPostExecute( DiffResult diffResult ) {
                    applyDiff( diffResult );
                }

                protected void applyDiff(DiffResult result) {
                    // A newer update started meanwhile; this diff is stale
                    if (counter != updateCounter) {
                        return;
                    }

                    // items changes only here, just before dispatch, so the adapter's list and the
                    // reported changes stay in step.
                    items = newItems;
                    result.dispatchUpdatesTo( BindingListAdapter.this );
                }
            }.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public int indexOfItem(T item) {
        // indexOf compares with equals, not isSameItem; it returns -1 when there is no list or the
        // item is absent.
        return items != null ? items.indexOf( item ) : -1;
    }
}
