package com.tools.network.master;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start (the host's part, not a test): Robolectric creates App from the manifest and launches
 * MainActivity with the replacement server running, applies the steps in -Dsteps ("tap ID_NAME",
 * "back", "wait SECONDS", comma separated), prints the visible texts and writes -Dpng (screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private Activity activity;

    @Test
    public void start() throws Exception {
        Host.startServer();
        activity = Host.launchMain();
        runFor(2);
        for (String step : System.getProperty("steps", "").split(",")) {
            String[] words = step.trim().split("\\s+");
            if (words[0].equals("tap")) {
                int id = activity.getResources().getIdentifier(words[1], "id", activity.getPackageName());
                View view = screen().findViewById(id);
                System.out.println("> tap " + words[1] + (view == null ? " (not on screen)" : ""));
                if (view != null) view.performClick();
            } else if (words[0].equals("back")) {
                System.out.println("> back");
                if (dialog() != null) dialog().onBackPressed(); else activity.onBackPressed();
            } else if (words[0].equals("wait")) {
                System.out.println("> wait " + words[1]);
                runFor(Double.parseDouble(words[1]));
            }
            runFor(0.5);
        }
        View root = screen();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing also settles scrolls (such as the pager's), so the texts are read after it.
        root.draw(new Canvas(bitmap));
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(root);
        try (FileOutputStream out = new FileOutputStream(System.getProperty("png", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalServer.stop();
    }

    private void runFor(double seconds) throws Exception {
        Host.run(seconds);
        activity = Host.follow(activity);
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View screen() {
        return (dialog() != null ? dialog().getWindow() : activity.getWindow()).getDecorView();
    }

    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view.isClickable() && view.getId() > 0 && !(view instanceof ViewGroup)) {
            System.out.println("[" + view.getResources().getResourceEntryName(view.getId()) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
