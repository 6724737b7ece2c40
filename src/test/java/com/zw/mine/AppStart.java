/*
 * Starts the launcher activity, runs the work it posted, then walks the visible views of the
 * screen and of a showing dialog, collecting every non-empty text in tree order. The text goes to
 * target/app-start.txt and standard output; the decor view is drawn into target/app-start.png.
 */
package com.zw.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The README's start command (not part of the test suite): starts the app under Robolectric from the launcher
 * activity that the manifest declares, through MineApp, prints the text of the views on the screen (and of a
 * dialog shown over it) and saves the screen as target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Resolves the MAIN/LAUNCHER activity from the merged manifest; with none declared this is
        // null and the next line throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start and resume and makes the window visible, so the views are
        // laid out and have a size.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Runs the messages the activity posted while starting, so their effects are in the dump.
        ShadowLooper.idleMainLooper();
        StringBuilder out = new StringBuilder("screen: " + type.getName() + "\n");
        View root = activity.getWindow().getDecorView();
        dump(root, out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so only a showing one is dumped.
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog:\n");
            dump(dialog.getWindow().getDecorView(), out);
        }
        // PrintWriter and FileOutputStream fail if the folder is missing.
        new File("target").mkdirs();
        try (PrintWriter w = new PrintWriter("target/app-start.txt", "UTF-8")) {
            w.print(out);
        }
        // The size comes from the layout done by setup; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.print(out);
    }

    private static void dump(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
