/*
 * Starts SplashActivity from a launcher intent under Robolectric with native graphics, with
 * AppServer running on port 8787. It lets two seconds of main-looper time pass, then captures
 * whatever window is on top. A showing dialog is captured in place of the activity. The chosen
 * view is drawn into a bitmap saved as PNG. collectTexts gathers the texts of the shown text views
 * in view-tree order, which are written as UTF-8 lines and printed.
 */
package com.peldatix.actuiandfg.login.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * The start command (README): runs the launcher intent under Robolectric against the server
 * stand-in, then saves what the screen shows: target/start/screen.png and its visible texts in
 * target/start/screen.txt. Excluded from the test run; started by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The server is started before the activity so its first requests have an answer, and the
        // finally block stops it even when a step fails.
        AppServer.start(8787);
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
            Activity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            // idleFor moves the main looper's clock forward two seconds and runs any delayed work
            // that falls due in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog sits in its own window above the activity, so its decor view is the
            // one to capture.
            View screen = dialog != null && dialog.isShowing()
                    ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            File dir = new File("target/start");
            dir.mkdirs();
            // Math.max(1, ...) keeps both sizes positive, because createBitmap rejects a zero
            // width or height from a view that was never laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                    Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
                // The quality value of 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            List<String> texts = new ArrayList<>();
            collectTexts(screen, texts);
            Files.write(new File(dir, "screen.txt").toPath(), texts, StandardCharsets.UTF_8);
            System.out.println("Screen: " + new File(dir, "screen.png").getAbsolutePath());
            texts.forEach(System.out::println);
        } finally {
            AppServer.stop();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown also requires every parent to be visible, so a hidden view and its whole subtree
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        // Text views with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The walk is depth-first and visits a group's children in child order, so texts come out
        // in drawing order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
