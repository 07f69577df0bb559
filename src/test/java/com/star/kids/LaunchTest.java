/*
 * Finds the launcher activity the way the system would, by asking the package manager which
 * activity handles this package's MAIN/LAUNCHER intent. It then builds that activity, idles two
 * seconds and renders its decor view to a PNG. The asserts come after the file is written, so the
 * picture exists even if the launcher is not Home_Activity or a tile is hidden.
 */
package com.star.kids;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.star.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as the launcher does: the manifest's MAIN / LAUNCHER activity, laid out on a
 * landscape phone screen (robolectric.properties), and writes its screen to target/launch.png.
 * Run it with: mvn -q test -Dtest=LaunchTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void start() throws Exception {
        Device.setUp();
        // setPackage limits the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.star.kids");
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // The first match is used; asSubclass throws ClassCastException if the named class is not
        // an Activity.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        // Lets delayed start-up work run before the screen is captured.
        Device.idle(2000);
        View screen = activity.getWindow().getDecorView();
        // The decor view has a size because setup ran layout; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(Home_Activity.class, launcher);
        for (int tile : new int[]{R.id.imgCat1, R.id.imgCat2, R.id.imgCat3}) {
            assertEquals(View.VISIBLE, activity.findViewById(tile).getVisibility());
        }
        System.out.println("Started " + launcher.getName() + ", screen written to target/launch.png");
    }
}
