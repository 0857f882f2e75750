/*
 * A single Robolectric test that runs the app's start-up and reports what the first screen shows.
 * It walks the window's view tree and any showing popup, prints their visible texts, and renders
 * the decor view into a PNG with native graphics.
 */
package com.branovan.wifivpn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branovan.wifivpn.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: boots MainApplication and MainActivity under Robolectric, prints
 * the texts the screen shows and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what start-up posted to the main looper during half a second, so the first page has
        // laid out before it is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getTitle() + " shows (Android SDK " + Build.VERSION.SDK_INT + "):");
        printTexts(root);
        // The latest popup window, if any, is printed only while it is still showing.
        PopupWindow dialog = shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== and over it, a dialog:");
            printTexts(dialog.getContentView());
        }
        // Sized from the laid-out decor view. The NATIVE graphics mode lets draw produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory. If target does not exist,
        // FileOutputStream throws.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }

    /**
     * Depth first. A view that is not VISIBLE is skipped along with all its children, and only
     * non-empty TextView texts, buttons included, are printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
