/*
 * Finds the app's launcher activity by asking the package manager for a MAIN/LAUNCHER intent
 * limited to the app's own package, then runs it under Robolectric with native graphics. Once it
 * is set up, the decor view is put out two ways: print walks the tree and writes the text of
 * visible text views to standard output, and the same view is drawn into a bitmap saved as a PNG.
 * The test server's address, inherited from AppTest, is printed with the activity's class name.
 */
package com.garvivel.cyzk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertFalse;

/**
 * The start command (mvn -Pstart test, see README): starts the server stand-in, runs the manifest's
 * LAUNCHER activity under Robolectric, prints the screen's visible text and writes it as
 * target/start.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        java.util.List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        assertFalse("the manifest names no LAUNCHER activity", found.isEmpty());
        // Only the first match is used; asSubclass throws ClassCastException if the named class is
        // not an Activity.
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() runs the activity through create, start, post-create, resume and visible, so the
        // decor view is attached and laid out before its size is read below.
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        waitFor(() -> true);

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + cls.getName() + " (server stand-in at " + server.address() + ")");
        print(root);
        // createBitmap throws if the decor view has a zero width or height; ARGB_8888 keeps four
        // bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB bitmap starts fully transparent, so white is painted first and areas no view
        // draws come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // The path is relative to the working directory; the target directory must already exist,
        // or opening the stream throws FileNotFoundException.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk that skips any view that is not VISIBLE together with all of its children.
     * A text view prints its text, or its hint in brackets when the text is empty, and nothing
     * when it has neither. Buttons and edit fields are text views too, so an empty field hinted
     * "Name" prints "  [Name]".
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().length() > 0 ? t.getText().toString() : (t.getHint() == null ? "" : "[" + t.getHint() + "]");
            if (!text.isEmpty()) System.out.println("  " + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i));
        }
    }
}
