/*
 * Opens a saved record's detail from the history list and checks every shown field. Closing it
 * with the back button must log an interstitial event to FlurryAgent. The test then reopens the
 * detail and deletes the record through the confirm dialog. It relies on
 * TestRecordListFragmentTest's helpers, so the fixed fields from record() produce the expected
 * strings.
 */
package com.tools.network.master.ui.testrecord;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.tools.network.master.Host;
import com.tools.network.master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.tools.network.master.ui.testrecord.TestRecordListFragmentTest.answer;
import static com.tools.network.master.ui.testrecord.TestRecordListFragmentTest.openHistory;
import static com.tools.network.master.ui.testrecord.TestRecordListFragmentTest.record;
import static com.tools.network.master.ui.testrecord.TestRecordListFragmentTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TestRecordDetailFragmentTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsFieldsClosesWithAnInterstitialAndDeletes() throws Exception {
        Host.startServer();
        // 1572864 / 1048576 = 1.5, shown as "1.5". The fixed upload of 524288 likewise gives
        // "0.5".
        save(record(1_000_000L, 1572864));
        TestRecordListFragment list = openHistory(Host.launchMain());
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        Host.until(() -> rows.getChildCount() == 1);

        rows.getChildAt(0).performClick();
        Host.run(0.5);
        View detail = list.getChildFragmentManager().findFragmentByTag(TestRecordDetailFragment.FRAGMENT_TAG).getView();
        assertEquals("1.5", text(detail, R.id.tv_rx_speed));
        assertEquals("0.5", text(detail, R.id.tv_tx_speed));
        // Ping 23.9 shows as "23" and jitter 4.2 as "4", so these values are truncated, not
        // rounded.
        assertEquals("23", text(detail, R.id.tv_ping_value));
        assertEquals("4", text(detail, R.id.tv_jitter_value));
        assertEquals("Test ISP", text(detail, R.id.tv_test_point));
        assertEquals("Testville", text(detail, R.id.tv_city));
        assertEquals("User ISP", text(detail, R.id.tv_user_isp));
        assertEquals("HomeNet", text(detail, R.id.tv_wifi_name));
        assertEquals("Testland", text(detail, R.id.tv_user_location));
        assertEquals("Internal IP: 192.168.1.5", text(detail, R.id.tv_internal_ip));
        assertEquals("External IP: 203.0.113.7", text(detail, R.id.tv_external_ip));

        // Cleared so the check below sees only events logged after the detail is closed.
        FlurryAgent.EVENTS.clear();
        detail.findViewById(R.id.btn_back).performClick();
        Host.advance(1500);
        assertNull(list.getChildFragmentManager().findFragmentByTag(TestRecordDetailFragment.FRAGMENT_TAG));
        assertTrue(FlurryAgent.EVENTS.stream().anyMatch(e -> e.name.equals("pos_interstitial_ev")
                && "show_fb".equals(e.params.get("show_case"))));

        rows.getChildAt(0).performClick();
        Host.run(0.5);
        list.getChildFragmentManager().findFragmentByTag(TestRecordDetailFragment.FRAGMENT_TAG)
                .getView().findViewById(R.id.btn_delete).performClick();
        // Confirms the delete. The row goes only once the database change reaches the list, so the
        // test polls with until before asserting.
        answer(DialogInterface.BUTTON_POSITIVE);
        Host.advance(1500);
        Host.until(() -> rows.getChildCount() == 0);
        assertNull(list.getChildFragmentManager().findFragmentByTag(TestRecordDetailFragment.FRAGMENT_TAG));
        assertEquals(0, rows.getChildCount());
    }
}
