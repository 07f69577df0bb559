/*
 * Drives the free hand screen through the taps a user would make: Home tile one, the first
 * sub-level tile, then FreeHand_Activity built from each started intent. Strokes are synthetic
 * touch sequences. Results are read back by drawing the canvas view into a bitmap and sampling
 * pixels; native graphics mode makes the paint actually render. Device.setUp runs before any
 * activity is built, and Device.idle moves the main looper past the one-second canvas creation.
 * The same checks cover FreeHand_Activity_Test, the recorder that copies stroke starts to the
 * clipboard.
 */
package com.star.game1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.star.Device;
import com.star.kids.Home_Activity;
import com.star.kids.R;
import com.star.kids.SubLevel_Activity;
import com.star.tools.MyDrawArray;
import com.star.utils.GetResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Free hand (from its tile) and the point recorder screen: strokes, colour, eraser, recorded JSON.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeHandTest {

    /**
     * Idles 1500 ms, past the canvas creation, so callers can touch the canvas straight away.
     */
    static FreeHand_Activity openFreeHand() {
        FreeHand_Activity activity = openFreeHandNow();
        Device.idle(1500);
        return activity;
    }

    /** Opened from its tile, before its canvas is made a second after the first layout. */
    static FreeHand_Activity openFreeHandNow() {
        // Must run before any screen creates a media player.
        Device.setUp();
        Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.imgCat1).performClick();
        // Each screen is built from the intent the previous one started, while the tile click has
        // already set the static MainLevel.
        Activity sub = Robolectric.buildActivity(SubLevel_Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        sub.findViewById(R.id.img_cat1_sub1).performClick();
        return Robolectric.buildActivity(FreeHand_Activity.class, shadowOf(sub).getNextStartedActivity()).setup().get();
    }

    /** The DrawingView the screen added to the given layout. */
    static View canvas(Activity activity, int layout) {
        // This relies on the DrawingView being the layout's first child.
        return ((ViewGroup) activity.findViewById(layout)).getChildAt(0);
    }

    /** A horizontal stroke from x to x + 200 at y. */
    static void stroke(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // There are four events 10 ms apart at x, x + 66.7, x + 133.3 and x + 200, all on one
            // y. With x = 100 the points are 100, 166.7, 233.3 and 300, so x = 200 lies inside the
            // stroke.
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], x + i * 200 / 3f, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    static int pixel(View view, int x, int y) {
        // Renders the whole view into a new ARGB bitmap. A pixel nothing drew on reads as 0, fully
        // transparent, which is what the assertions for 0 rely on.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    static int icon(Activity activity, int id) {
        // Compares icons by the resource id their drawable was created from, read through the
        // Robolectric shadow.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void strokeDrawsInTheChosenColourAndWidth() {
        FreeHand_Activity activity = openFreeHand();
        View view = canvas(activity, R.id.layDrawMain);
        activity.findViewById(R.id.imgColor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layBlue).performClick();
        // Picking a colour speaks its name, so the last spoken text is checked.
        assertEquals("Blue", Device.spoken().get(Device.spoken().size() - 1));

        stroke(view, 100, 300);
        // The drawing area is 906 px high: (906 - dp20) * 30 / 494 = 51 px wide strokes.
        int blue = GetResources.getColor(activity, R.color.c_blue);
        assertEquals(blue, pixel(view, 200, 300));
        // A 51 px stroke centred on y = 300 covers about 274.5 to 325.5, so y = 320 is inside and
        // y = 330 is outside.
        assertEquals(blue, pixel(view, 200, 320));
        assertEquals(0, pixel(view, 200, 330));

        activity.findViewById(R.id.imgClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eraserClearsAndPencilDrawsAgain() {
        FreeHand_Activity activity = openFreeHand();
        View view = canvas(activity, R.id.layDrawMain);
        int red = GetResources.getColor(activity, R.color.c_red);
        stroke(view, 100, 300);
        // No colour was picked, so the stroke uses red, the colour MySession.getColor returns when
        // none is stored.
        assertEquals(red, pixel(view, 200, 300));

        activity.findViewById(R.id.imgEraser).performClick();
        // While the eraser is on, the button shows the pencil, the mode a tap switches back to.
        assertEquals(R.drawable.pencil_icon, icon(activity, R.id.imgEraser));
        stroke(view, 100, 300);
        // Erasing over the red stroke leaves the pixel transparent.
        assertEquals(0, pixel(view, 200, 300));

        activity.findViewById(R.id.imgEraser).performClick();
        assertEquals(R.drawable.eraser_icon, icon(activity, R.id.imgEraser));
        stroke(view, 100, 300);
        assertEquals(red, pixel(view, 200, 300));
        // Each toggle speaks its new mode. No colour was picked in this test, so these are the
        // only two utterances.
        assertEquals(List.of("Eraser", "Pencil"), Device.spoken());
    }

    @Test
    public void eraserAndColourChosenBeforeTheCanvasIsMadeApplyToIt() {
        // The taps come before the canvas exists, so the screen must keep the eraser and the
        // colour and apply them once the canvas is made.
        FreeHand_Activity activity = openFreeHandNow();
        activity.findViewById(R.id.imgEraser).performClick();
        activity.findViewById(R.id.imgColor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layBlue).performClick();
        Device.idle(1500);
        View view = canvas(activity, R.id.layDrawMain);
        stroke(view, 100, 300);
        // If the eraser had been lost, this stroke would be blue; the pixel stays transparent
        // instead.
        assertEquals(0, pixel(view, 200, 300));
        activity.findViewById(R.id.imgEraser).performClick();
        stroke(view, 100, 300);
        // Switching back to the pencil restores blue, the colour chosen before the canvas existed.
        assertEquals(GetResources.getColor(activity, R.color.c_blue), pixel(view, 200, 300));
    }

    @Test
    public void recorderCopiesStrokeStartsWithTheirLayer() {
        Device.setUp();
        // The controller is kept so the lifecycle can be driven again further down.
        ActivityController<FreeHand_Activity_Test> screen = Robolectric.buildActivity(FreeHand_Activity_Test.class).setup();
        Activity activity = screen.get();
        activity.findViewById(R.id.imgColor).performClick(); // before its canvas is made
        ShadowDialog.getLatestDialog().findViewById(R.id.layBlue).performClick();
        Device.idle(1500);
        // The colour picked before the canvas was made ends up in the recorder's paint.
        assertEquals(activity.getColor(R.color.c_blue), ((FreeHand_Activity_Test) activity).mMyPaint.getColor());
        View image = activity.findViewById(R.id.layImage);
        // The image area is laid out as a square.
        assertEquals(image.getWidth(), image.getHeight());

        View view = canvas(activity, R.id.layDraw1);
        stroke(view, 100, 120);
        activity.findViewById(R.id.imgMonkeyTop).performClick();
        stroke(view, 300, 320);
        // By this tap the clipboard holds both stroke starts: the first with layer 1 and the
        // second with layer 2.
        activity.findViewById(R.id.imgMonkeyBottom).performClick();

        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        List<HashMap<String, String>> points = MyDrawArray.string2Array(
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(2, points.size());
        // Only the first point is checked for Width, and it equals the side of the square image
        // area.
        assertEquals(List.of("100.0", "120.0", "1", "" + image.getWidth()), List.of(points.get(0).get("X"),
                points.get(0).get("Y"), points.get(0).get("Layer"), points.get(0).get("Width")));
        assertEquals(List.of("300.0", "320.0", "2"), List.of(points.get(1).get("X"),
                points.get(1).get("Y"), points.get(1).get("Layer")));

        // left again at once on coming back: its looping music does not start a second later
        screen.pause().stop().restart().resume();
        // Left again straight away, inside the one-second music delay.
        screen.pause().stop();
        List<MediaPlayer> players = new ArrayList<>();
        // The listener is registered only now, so it records just the media players created during
        // the idle below. The empty list shows the cancelled music start never ran.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Device.idle(1500);
        assertEquals(List.of(), players);
        screen.restart().resume();

        activity.findViewById(R.id.imgMusic).performClick();
        // One tap on the music button switches its icon to mute.
        assertEquals(R.drawable.sound_icon_mute, icon(activity, R.id.imgMusic));

        List<Game1_OBJ> images = Game1_level.getLevel3Array();
        for (int tap = 1; tap <= 30; tap++) { // entry 1 first, round to entry 0 after the last
            activity.findViewById(R.id.imgJiraf).performClick();
            // Index tap % size: tap 1 expects entry 1, and the tap equal to the list size expects
            // entry 0.
            assertEquals((int) images.get(tap % images.size()).drawImage, icon(activity, R.id.imgImage));
        }
    }
}
