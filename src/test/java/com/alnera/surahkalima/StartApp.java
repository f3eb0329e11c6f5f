/*
 * Starts the app from the launch intent that the package manager resolves for the package and
 * builds whichever activity that intent names. It prints the name on each menu row and draws the
 * window's decor view into a PNG file. NATIVE graphics mode makes drawing produce real pixels.
 */
package com.alnera.surahkalima;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone's launcher does, prints the menu and saves the screen to
 * target/manuPage.png. Not part of the test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.registerMedia();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.alnera.surahkalima");
        // asSubclass throws ClassCastException if the launch component is not an Activity, so a
        // wrong manifest entry fails here.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent is passed on so the activity sees the same intent a launcher would
        // give it.
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();

        ListView menu = activity.findViewById(R.id.list_data);
        // getChildCount counts only rows that have been laid out, so entries below the screen are
        // not printed.
        for (int i = 0; i < menu.getChildCount(); i++) {
            System.out.println(((TextView) menu.getChildAt(i).findViewById(R.id.name)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must already be measured
        // by setup().
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target directory must
        // already exist.
        FileOutputStream out = new FileOutputStream("target/manuPage.png");
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen saved to target/manuPage.png");
    }
}
