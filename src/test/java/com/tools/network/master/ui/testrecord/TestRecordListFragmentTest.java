/*
 * Tests the history list and also serves the other tests with static helpers. openHistory moves
 * MainActivity's pager to the history page. save writes records through Room before launch, record
 * builds a record with fixed fields, and answer taps a button on the latest AlertDialog. The test
 * itself checks that rows come newest first and that clear-all acts only on the positive button.
 */
package com.tools.network.master.ui.testrecord;

import android.arch.persistence.room.Room;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tools.network.master.Host;
import com.tools.network.master.R;
import com.tools.network.master.db.AppDb;
import com.tools.network.master.model.TestRecordModel;
import com.tools.network.master.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
@RunWith(RobolectricTestRunner.class)
public class TestRecordListFragmentTest {

    /** Opens the history page and returns its fragment. */
    public static TestRecordListFragment openHistory(MainActivity main) throws Exception {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        Host.run(0.3);
        // Returns the first TestRecordListFragment the support fragment manager holds. The pager
        // attaches it only after Host.run, which is why the run comes first.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TestRecordListFragment) return (TestRecordListFragment) f;
        }
        throw new AssertionError("no history page");
    }

    /** Saves records in the app's database file; call it before the app first reads them. */
    public static void save(TestRecordModel... records) {
        // Opens its own Room instance on the same "App.db" file and allows main-thread queries,
        // since the insert runs synchronously here. It is closed so the app opens the file afresh
        // later.
        AppDb db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDb.class, "App.db")
                .allowMainThreadQueries().build();
        db.testRecordDao().insert(records);
        db.close();
    }

    public static TestRecordModel record(long date, long download) {
        // Only date and download vary. The upload is 524288, ping 23.9 and jitter 4.2, and the
        // text fields are those the detail test compares against.
        return new TestRecordModel(0, date, download, 524288, 23.9f, 4.2f, 0f, "Test ISP", "Testville",
                "User ISP", "HomeNet", "Testland", "192.168.1.5", "203.0.113.7");
    }

    public static void answer(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Host.run(0.5);
    }

    @Test
    public void listsNewestFirstAndClearsAllOnlyAfterConfirm() throws Exception {
        Host.startServer();
        // Date 2_000_000 is the newer one, and its 2 × 1048576 download shows as "2.00", so
        // newest-first puts it in the first row.
        save(record(1_000_000L, 1048576), record(2_000_000L, 2 * 1048576));
        TestRecordListFragment list = openHistory(Host.launchMain());
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        View clear = list.getView().findViewById(R.id.clear_button);
        Host.until(() -> rows.getChildCount() == 2);
        assertEquals("2.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_rx_speed)).getText().toString());
        assertEquals("1.00", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_rx_speed)).getText().toString());
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        // Negative button: nothing is deleted and the clear button stays visible.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, rows.getChildCount());
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        Host.until(() -> rows.getChildCount() == 0);
        assertEquals(0, rows.getChildCount());
        assertEquals(View.GONE, clear.getVisibility());
    }
}
