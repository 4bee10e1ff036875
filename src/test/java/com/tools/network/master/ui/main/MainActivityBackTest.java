/*
 * Drives MainActivity's back handling with one saved record whose detail is open on the history
 * page. Successive back presses close the detail, move the pager to page 0, show the press-twice
 * toast, and show it again once the window has lapsed. Only then does a press finish the activity.
 * The record is saved before launchMain so the list reads it on first load. The record, save and
 * openHistory helpers come from TestRecordListFragmentTest.
 */
package com.tools.network.master.ui.main;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.tools.network.master.Host;
import com.tools.network.master.R;
import com.tools.network.master.ui.testrecord.TestRecordDetailFragment;
import com.tools.network.master.ui.testrecord.TestRecordListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.tools.network.master.ui.testrecord.TestRecordListFragmentTest.openHistory;
import static com.tools.network.master.ui.testrecord.TestRecordListFragmentTest.record;
import static com.tools.network.master.ui.testrecord.TestRecordListFragmentTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityBackTest {

    @Test
    public void backClosesDetailThenGoesToFirstPageThenExitsOnSecondPressWithinTwoSeconds() throws Exception {
        Host.startServer();
        save(record(1_000_000L, 1048576));
        MainActivity main = Host.launchMain();
        ViewPager pager = main.findViewById(R.id.view_pager);
        TestRecordListFragment list = openHistory(main);
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        Host.until(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        Host.run(0.5);

        // The first press only removes the detail fragment; the pager stays on the history page,
        // index 1.
        main.onBackPressed();
        Host.advance(1500);
        assertNull(list.getChildFragmentManager().findFragmentByTag(TestRecordDetailFragment.FRAGMENT_TAG));
        assertEquals(1, pager.getCurrentItem());

        // With no detail open, back moves the pager to page 0 instead of exiting, and shows no
        // toast yet.
        main.onBackPressed();
        Host.run(0.3);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, ShadowToast.shownToastCount());

        main.onBackPressed();
        assertEquals(main.getString(R.string.press_2_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2050 is past the two-second window the test name gives. So the next press arms again
        // with a second toast instead of finishing.
        Host.advance(2050);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
        Host.advance(2050); // the armed state is static: let it re-arm for later tests
    }
}
