/*
 * Tests how BindingListAdapter handles a stale background diff. The anonymous adapter makes any
 * comparison against the new item "old" block on a latch, so the diff toward ["old"] stays
 * unfinished while newer updates or a `setItems` complete. `awaitDiffPosted` waits for a diff
 * result to reach the main looper and runs it. After the latch opens, the late result must not
 * overwrite the newer list.
 */
package com.tools.network.master.ui.common;

import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindingListAdapterTest {
    /**
     * Holds the diff toward ["old"] until the test opens it, up to five seconds.
     */
    private final CountDownLatch olderDiffMayFinish = new CountDownLatch(1);

    /**
     * The list starts as ["a"]. Creating item bindings throws, so these tests never create views;
     * only the item list is checked.
     */
    private final BindingListAdapter<String, ViewDataBinding> adapter = new BindingListAdapter<String, ViewDataBinding>(Collections.singletonList("a")) {
        @Override
        protected ViewDataBinding createItemBinding(ViewGroup parent) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected void bindItem(ViewDataBinding binding, String item) {
        }

        @Override
        protected boolean isSameItem(String oldItem, String newItem) {
            try {
                if (newItem.equals("old")) olderDiffMayFinish.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return oldItem.equals(newItem);
        }

        @Override
        protected boolean hasSameContents(String oldItem, String newItem) {
            // Every pair counts as same contents, so only item identity decides the diff.
            return true;
        }
    };

    private static void awaitDiffPosted() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Polls up to 500 times 10 ms, about five seconds, for a message to be queued on the main
        // looper, then runs everything queued.
        for (int i = 0; i < 500 && main.isIdle(); i++) Thread.sleep(10);
        main.idle();
    }

    @Test
    public void aDiffOvertakenByANewerUpdateIsDropped() throws Exception {
        // Clears anything left on the main looper before the updates, so the waits below only see
        // the diff results.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.updateItems(Collections.singletonList("old"));
        adapter.updateItems(Arrays.asList("new", "newer"));
        awaitDiffPosted();
        // The newer update to ["new", "newer"] applies while the older diff is still blocked.
        assertEquals(2, adapter.getItemCount());

        olderDiffMayFinish.countDown();
        awaitDiffPosted();
        // The older diff finished last, yet the list is still the newer one, and "old" is not in
        // it.
        assertEquals(2, adapter.getItemCount());
        assertEquals(-1, adapter.indexOfItem("old"));
        assertEquals(1, adapter.indexOfItem("newer"));
    }

    @Test
    public void aDiffStartedBeforeSetItemsIsDropped() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        adapter.updateItems(Collections.singletonList("old"));
        // `setItems` comes between the blocked diff and the next update; the blocked diff must
        // still be dropped when it finishes.
        adapter.setItems(Collections.singletonList("set"));
        adapter.updateItems(Arrays.asList("set", "newer"));
        awaitDiffPosted();
        olderDiffMayFinish.countDown();
        awaitDiffPosted();
        assertEquals(-1, adapter.indexOfItem("old"));
        // "newer" ends at index 1 of ["set", "newer"], so the final list comes from the last
        // update.
        assertEquals(1, adapter.indexOfItem("newer"));
    }
}
