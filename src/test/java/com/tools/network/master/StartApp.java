/*
 * Drives the app like a device from the command line, not as an assertion test. `start` optionally
 * fakes a Wi-Fi connection, starts the server, launches the main activity, then replays the
 * comma-separated steps, reporting what is visible after each one. `runFor` runs after every
 * launch, step and wait. It plays the system's role for what the app asked for: it starts the
 * requested services, follows the app's own activity starts by replacing `activity`, and records
 * outgoing intents and active notifications. `screen()` always prefers a showing dialog over the
 * activity, so taps, back and text reading act on whatever is on top. The final report prints the
 * collected state and saves a PNG of the last frame.
 */
package com.tools.network.master;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (the host's part, not a test): Robolectric creates App from the manifest and launches
 * MainActivity with the replacement server running, applies the steps in -Dsteps ("tap ID_NAME"
 * or "tap TEXT", "back", "wait SECONDS", "network", "open notification", "dismiss notification",
 * comma separated), prints the visible texts, the notifications, the last toast, the intents that
 * left the app and the analytics events, and writes -Dpng (screen.png). -Dwifi=NAME puts the
 * device on that Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * One controller per service class name, so a second start of the same service reaches the
     * already created instance instead of building a new one.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Every notification seen active after any run, in first-seen order and each once, so ones
     * cancelled later still appear in the report.
     */
    private final Set<Notification> posted = new LinkedHashSet<>();
    /**
     * One entry per activity intent aimed outside the app's package, written as its action, plus
     * its data when it has any.
     */
    private final List<String> left = new ArrayList<>();
    /**
     * The foreground activity; `runFor` replaces it whenever the app opens another of its own
     * activities.
     */
    private Activity activity;
    /**
     * Start id counter for `startCommand`; the first start gets 1, and it keeps increasing across
     * all services.
     */
    private int starts;

    @Test
    public void start() throws Exception {
        String wifi = System.getProperty("wifi");
        // The network info gets the name wrapped in quotes as its extra info, while the Wi-Fi
        // connection info gets it as given, so code reading either one sees this network.
        if (wifi != null) {
            NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            shadowOf(network).setExtraInfo("\"" + wifi + "\"");
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID(wifi);
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        }
        Host.startServer();
        activity = Host.launchMain();
        // Two seconds let the launch settle and pick up services the app starts at launch, before
        // any step is applied.
        runFor(2);
        for (String step : System.getProperty("steps", "").split(",")) {
            // An empty or missing `steps` property splits to a single empty string, which this
            // skips, so no steps run.
            if (step.trim().isEmpty()) continue;
            // The limit of 2 keeps spaces inside the argument: "tap Start test" gives ["tap",
            // "Start test"].
            String[] words = step.trim().split("\\s+", 2);
            if (words[0].equals("tap")) {
                View view = find(screen(), words[1]);
                System.out.println("> tap " + words[1] + (view == null ? " (not on screen)" : ""));
                if (view != null) view.performClick();
            } else if (words[0].equals("back")) {
                System.out.println("> back");
                // Back goes to a showing dialog first, so it closes the dialog rather than the
                // activity under it.
                if (dialog() != null) dialog().onBackPressed(); else activity.onBackPressed();
            } else if (words[0].equals("wait")) {
                System.out.println("> wait " + words[1]);
                runFor(Double.parseDouble(words[1]));
            } else if (words[0].equals("network")) {
                System.out.println("> network");
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            } else if (words[0].equals("open") || words[0].equals("dismiss")) {
                StatusBarNotification[] shown = notifications.getActiveNotifications();
                System.out.println("> " + step.trim() + (shown.length == 0 ? " (none shown)" : ""));
                if (shown.length > 0) {
                    // Only the last entry of the active list is acted on.
                    StatusBarNotification latest = shown[shown.length - 1];
                    Notification notification = latest.getNotification();
                    boolean open = words[0].equals("open");
                    (open ? notification.contentIntent : notification.deleteIntent).send();
                    // This mirrors the status bar: dismissing always removes the notification,
                    // while opening removes it only when the auto-cancel flag is set.
                    if (!open || (notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                        notifications.cancel(latest.getTag(), latest.getId());
                    }
                }
            }
            // Each step is followed by half a second of running, so the services, activities and
            // notifications it caused are handled before the screen is read.
            runFor(0.5);
            // Drawing comes first because it settles scrolls; reading texts before it could report
            // positions from before the scroll.
            draw(screen());
            System.out.println("  " + String.join(" | ", texts(screen())));
        }
        View root = screen();
        // The bitmap is drawn before the texts are read, for the same reason as in the step loop.
        Bitmap bitmap = draw(root);
        String action = activity.getIntent().getAction();
        // The header reads "== ActivityName ACTION", and "(finished)" is added when the activity
        // is finishing.
        System.out.println("== " + activity.getClass().getSimpleName() + (action == null ? "" : " " + action)
                + (activity.isFinishing() ? " (finished)" : ""));
        texts(root).forEach(System.out::println);
        for (Notification notification : posted) {
            System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        // Only the most recent toast is reported; earlier toasts are not kept.
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        for (String intent : left) System.out.println("left the app: " + intent);
        for (FlurryAgent.Event event : FlurryAgent.EVENTS) System.out.println("analytics: " + event.name + " " + event.params);
        // The output path comes from the `png` property, defaulting to screen.png; the quality
        // argument has no effect for PNG.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("png", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalServer.stop();
    }

    /**
     * Runs the app, then does what the device does with what it asked for: creates and starts
     * the services it started, opens its activities and notes the intents that leave it.
     */
    private void runFor(double seconds) throws Exception {
        Host.run(seconds);
        // `getNextStartedService` takes each request off the queue, so the loop also drains
        // services started by services created here.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            ServiceController<? extends Service> controller = services.get(service.getComponent().getClassName());
            if (controller == null) {
                // The class named in the intent is loaded by name and created once, before its
                // first start command.
                controller = Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create();
                services.put(service.getComponent().getClassName(), controller);
            }
            controller.withIntent(service).startCommand(0, ++starts);
        }
        // Peeking leaves the intent queued; the outside-app branch removes it with
        // `getNextStartedActivity`.
        for (Intent next; (next = shadowOf(app).peekNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                activity = Host.follow(activity);
                Host.run(0.2); // its first frames
            } else {
                // Example: an intent with action A and data D is recorded as "A D"; without data
                // it is just "A".
                left.add(shadowOf(app).getNextStartedActivity().getAction() + (next.getData() == null ? "" : " " + next.getData()));
            }
        }
        // Runs last, so notifications posted by the services and activities handled above are also
        // captured.
        for (StatusBarNotification shown : notifications.getActiveNotifications()) posted.add(shown.getNotification());
    }

    /** Drawing also settles scrolls (such as the pager's), so the texts are read after it. */
    private static Bitmap draw(View root) {
        // The bitmap matches the root's current laid-out size in ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private Dialog dialog() {
        // Only the latest dialog is considered, and only while it is showing, so a dismissed one
        // falls back to the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View screen() {
        return (dialog() != null ? dialog().getWindow() : activity.getWindow()).getDecorView();
    }

    /** The view with that id name, else the nearest clickable view that holds that text. */
    private static View find(View root, String name) {
        // `getIdentifier` returns 0 when the app has no id resource with that name. In that case,
        // or when the id is not in this tree, the text search decides: "tap start_button" matches
        // an id, while "tap Start" matches a label.
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        return view != null ? view : clickableWithText(root, name);
    }

    private static View clickableWithText(View view, String text) {
        // Hidden subtrees are skipped whole, so text in invisible views never matches.
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            // Climbs from the matching text to the first clickable ancestor, the text view itself
            // included. If none is found before leaving the View tree, it returns the text view so
            // a click is still attempted.
            for (View v = view; ; v = (View) v.getParent()) {
                if (v.isClickable()) return v;
                if (!(v.getParent() instanceof View)) return view;
            }
        }
        // Depth-first in child order, so the first match in drawing order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible views, and [id] for tappable ones without text. */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Views that are shown but have no part on screen, such as off-screen pager pages or
        // scrolled-out rows, are left out together with their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view.isClickable() && view.getId() > 0 && !(view instanceof ViewGroup)) {
            texts.add("[" + view.getResources().getResourceEntryName(view.getId()) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
