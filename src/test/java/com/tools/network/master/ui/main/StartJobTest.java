package com.tools.network.master.ui.main;

import android.animation.ValueAnimator;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tools.network.master.App;
import com.tools.network.master.Host;
import com.tools.network.master.R;
import com.tools.network.master.service.LocalPushService;
import com.tools.network.master.view.RippleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start and the Go screen's IP info, through App as Robolectric creates it. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void startSetsUpAppAndShowsThreePagesWithNavigation() throws Exception {
        App app = App.getInstance();
        MainActivity main = Host.launchMain();
        Host.run(0.5);
        // The first service start that the shadow application recorded must be LocalPushService.
        assertEquals(LocalPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ViewPager pager = main.findViewById(R.id.view_pager);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, nav.getMenu().size());
        // From navigation to pager: the traffic item selects page 2. The reverse is checked next:
        // moving the pager to page 1 must check menu item 1.
        nav.setSelectedItemId(R.id.navigation_traffic);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(nav.getMenu().getItem(1).isChecked());
    }

    @Test
    public void goScreenShowsIpLookupOfThisMachine() throws Exception {
        // start,end,country,city,isp,... : the row the replacement server answers 127.0.0.1 with
        String[] row = Files.readAllLines(Paths.get("stubs/localserver/ip-ranges.csv")).stream()
                .filter(line -> line.startsWith("127.")).findFirst().get().split(",");
        MainActivity main = Host.launchMain();
        // This gives the IP lookup time to answer before the three text fields are read.
        Host.run(2);
        assertEquals(row[3], ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(row[4], ((TextView) main.findViewById(R.id.tv_locate_isp)).getText().toString());
        // The ISP name view shows the third CSV column with " Telecom" appended, not the ISP
        // column. A row whose third field is X is expected as "X Telecom".
        assertEquals(row[2] + " Telecom", ((TextView) main.findViewById(R.id.tv_isp_name)).getText().toString());
        assertTrue(main.findViewById(R.id.group_ips_detail).isShown());
    }

    /** Whether the Go button's pulse or ripple animator runs. */
    private static boolean pulsing(View go) throws Exception {
        // Both private fields are read by reflection. Renaming either one in RippleButton makes
        // getDeclaredField throw NoSuchFieldException, and every test using this helper fails.
        for (String name : new String[]{"pulseAnimator", "rippleAnimator"}) {
            Field field = RippleButton.class.getDeclaredField(name);
            field.setAccessible(true);
            ValueAnimator animator = (ValueAnimator) field.get(go);
            if (animator != null && animator.isStarted()) return true;
        }
        return false;
    }

    @Test
    public void goButtonPulsesUntilItsScreenIsLeft() throws Exception {
        MainActivity main = Host.launchMain();
        Host.run(1);
        View go = main.findViewById(R.id.go_btn);
        assertTrue(pulsing(go));
        go.performClick();
        Host.run(1);
        // Clicking Go replaces the Go screen, so the button is detached, and neither animator may
        // still be started.
        assertFalse(go.isAttachedToWindow());
        assertFalse(pulsing(go));
    }
}
