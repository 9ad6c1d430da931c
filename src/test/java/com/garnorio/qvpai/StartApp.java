package com.garnorio.qvpai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.AppServer;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the local server, launches the
 * launcher activity named in the manifest under Robolectric, lets the start path run, follows the
 * screens it opens, and writes what the first and the last screen show to target/start/first.png,
 * first.txt, screen.png and screen.txt; the pictures draw the shown dialogs' windows over the
 * activity. On a first run it agrees to the privacy dialog, as a first-time user does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        AppServer server = AppTestSupport.startServer();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity shown = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            settle();
            write(shown, "first");
            // a first-time user agrees to the privacy dialog
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog instanceof app.dialog.PrivacyDialog && dialog.isShowing()) {
                AppTestSupport.tap(((app.dialog.PrivacyDialog) dialog).getCommitView());
            }
            // follow the screens the start path opens, for a few steps
            for (int step = 0; step < 5; step++) {
                settle();
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null || next.getComponent() == null) {
                    break;
                }
                shown = Robolectric.buildActivity(Activity.class.getClassLoader()
                        .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            settle();
            write(shown, "screen");
        } finally {
            server.stop();
        }
    }

    /** Lets the main looper run, with its delayed posts, for 4 s of app time while the calls answer. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    private static void write(Activity activity, String name) throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder(activity.getClass().getName()).append('\n');
        for (String line : AppTestSupport.texts(root)) {
            text.append(line).append('\n');
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append("-- dialog ").append(dialog.getClass().getName()).append('\n');
            for (String line : AppTestSupport.texts(dialog.getWindow().getDecorView())) {
                text.append(line).append('\n');
            }
        }
        Files.write(new File(dir, name + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        // lay the window out once more, so text set after the last frame is measured too
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // the dialogs' windows over it, placed and dimmed as the window manager does
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown.isShowing()) {
                drawWindow(canvas, shown.getWindow(), root.getWidth(), root.getHeight());
            }
        }
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(text);
    }

    private static void drawWindow(Canvas canvas, android.view.Window window, int width, int height) {
        android.view.WindowManager.LayoutParams attrs = window.getAttributes();
        if ((attrs.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
            canvas.drawColor(android.graphics.Color.argb(Math.round(attrs.dimAmount * 255), 0, 0, 0));
        }
        View decor = window.getDecorView();
        decor.measure(spec(attrs.width, width), spec(attrs.height, height));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        android.graphics.Rect frame = new android.graphics.Rect();
        android.view.Gravity.apply(attrs.gravity, decor.getMeasuredWidth(), decor.getMeasuredHeight(),
                new android.graphics.Rect(0, 0, width, height), attrs.x, attrs.y, frame);
        canvas.save();
        canvas.translate(frame.left, frame.top);
        decor.draw(canvas);
        canvas.restore();
    }

    private static int spec(int size, int screen) {
        if (size == android.view.ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(size == android.view.ViewGroup.LayoutParams.MATCH_PARENT ? screen : size,
                View.MeasureSpec.EXACTLY);
    }
}
