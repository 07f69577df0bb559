/*
 * Opens All_Activity the way a user does and checks how tracing behaves. Finishing an item stores
 * "1" under its id, speaks praise and its name, and shows DoneDialog. Strokes far from a layer or
 * drawn backwards leave nothing, and layers only count in order. The screen starts on the first
 * item not done and resets progress once all are done, and Next and Previous have their own
 * limits. Strokes are built from each item's sPoints JSON scaled from 494 to the view width, and
 * results are checked on the rendered bitmap.
 */
package com.star.game1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.star.Device;
import com.star.kids.Home_Activity;
import com.star.kids.R;
import com.star.kids.SubLevel_Activity;
import com.star.tools.DoneDialog;
import com.star.utils.MySession;

import nl.dionsegijn.konfetti.KonfettiView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Tracing (All_Activity), started from its tile: Home imgCat1, then a SubLevel_Activity tile.
 * Strokes are touch events along the item's own points from Game1_level, scaled to the view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TracingTest {

    /**
     * The screen under test; every open replaces it.
     */
    All_Activity a;

    void open(int tile) throws Exception {
        Device.setUp();
        Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.imgCat1).performClick();
        Activity sub = Robolectric.buildActivity(SubLevel_Activity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Advances the sub-level screen's main looper by 1.5 s before its tile is tapped.
        Device.idle(1500);
        sub.findViewById(tile).performClick();
        Intent intent = shadowOf(sub).getNextStartedActivity();
        a = Robolectric.buildActivity(All_Activity.class, intent).setup().get();
        waitLoad();
    }

    /** Layout, the 1 s delay, the level load on the thread pool, the 500 ms point build. */
    void waitLoad() throws Exception {
        // Forty rounds of 100 ms looper time and a 5 ms real sleep give 4 s of main-thread time.
        // The real sleeps leave time for work on the thread pool, which the paused looper does not
        // run.
        for (int k = 0; k < 40; k++) {
            Device.idle(100);
            Thread.sleep(5);
        }
    }

    View view() {
        // Relies on the drawing view being the first child of layDraw1.
        return ((ViewGroup) a.findViewById(R.id.layDraw1)).getChildAt(0);
    }

    int image() {
        return shadowOf(((ImageView) a.findViewById(R.id.imgImage)).getDrawable()).getCreatedFromResId();
    }

    void click(int id) throws Exception {
        a.findViewById(id).performClick();
        waitLoad();
    }

    /** The item's points of one layer, scaled from 494 to the drawing view. */
    List<float[]> layer(Game1_OBJ item, int layer) throws Exception {
        JSONArray arr = new JSONArray(item.sPoints);
        // Points are stored for a 494 px wide area. With a 988 px view, k = 2 and the point (100,
        // 50) becomes (200, 100).
        float k = view().getWidth() / 494f;
        List<float[]> pts = new ArrayList<>();
        for (int n = 0; n < arr.length(); n++) {
            JSONObject o = arr.getJSONObject(n);
            if (o.getInt("Layer") == layer) {
                pts.add(new float[]{(float) o.getDouble("X") * k, (float) o.getDouble("Y") * k});
            }
        }
        return pts;
    }

    void stroke(List<float[]> pts) {
        View d = view();
        long t = SystemClock.uptimeMillis();
        float[] p = pts.get(0);
        // Every event shares time t; the screen is checked on positions only.
        d.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        for (float[] q : pts.subList(1, pts.size())) {
            // Each segment is split into 20 moves. From (0, 0) to (100, 0) the moves land at x =
            // 5, 10, and so on up to 100.
            for (int s = 1; s <= 20; s++) {
                d.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE,
                        p[0] + (q[0] - p[0]) * s / 20, p[1] + (q[1] - p[1]) * s / 20, 0));
            }
            p = q;
        }
        d.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p[0], p[1], 0));
        // Gives the screen 100 ms to react to the lifted finger.
        Device.idle(100);
    }

    void trace(Game1_OBJ item, int layers) throws Exception {
        for (int l = 1; l <= layers; l++) {
            stroke(layer(item, l));
        }
        // The extra 500 ms lets the end-of-item reaction, such as the dialog, run.
        Device.idle(500);
    }

    /** The colour drawn at the middle of the layer's first segment. */
    int pixel(List<float[]> pts) {
        View d = view();
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        // Samples the midpoint of the first two points, so the list needs at least two. (100, 100)
        // and (300, 100) give (200, 100).
        return b.getPixel((int) (pts.get(0)[0] + pts.get(1)[0]) / 2, (int) (pts.get(0)[1] + pts.get(1)[1]) / 2);
    }

    @Test
    public void tracingTheFirstLetterMarksItDoneAndShowsDoneDialog() throws Exception {
        open(R.id.img_cat1_sub2);
        Game1_OBJ a1 = Game1_level.getLevel1Array().get(0);
        assertEquals("A to Z", ((TextView) a.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(R.drawable.a1, image());
        // the hand walked to the item's last point (shifted left by dp20)
        List<float[]> last = layer(a1, 3);
        View hand = a.findViewById(R.id.imgHand);
        // Index 2 of layer 3 is taken as the letter's final point. The hand sits there to within 1
        // px, shifted left by dp20.
        assertEquals(last.get(2)[0] - a.getResources().getDimension(R.dimen.dp20), hand.getTranslationX(), 1);
        assertEquals(last.get(2)[1], hand.getTranslationY(), 1);

        trace(a1, 3);

        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof DoneDialog && done.isShowing());
        // Completion is stored as "1" under the item id "a1".
        assertEquals("1", MySession.get(a, "a1"));
        // Here three layers give two praises and then the item's phrase; the pentagon test below
        // shows the same pattern, with the last layer giving the name.
        assertEquals(Arrays.asList("Very Good", "Excellent", "A, For, Apple"), Device.spoken());
        assertTrue(((KonfettiView) done.findViewById(R.id.viewKonfetti)).isActive());
        done.findViewById(R.id.imgNext).performClick();
        waitLoad();
        // Next in the dialog moves on to the following letter.
        assertEquals(R.drawable.b1, image());
    }

    @Test
    public void layersClearInOrderOnlyByAStrokeNearAllTheirPoints() throws Exception {
        List<Game1_OBJ> shapes = Game1_level.getLevel4Array();
        // Marks the first nine shapes done so the screen opens on the tenth, the pentagon at index
        // 9.
        for (Game1_OBJ o : shapes.subList(0, 9)) {
            MySession.set(RuntimeEnvironment.getApplication(), "1", o.id);
        }
        open(R.id.img_cat1_sub5);
        Game1_OBJ pentagon = shapes.get(9);
        assertEquals(R.drawable.shape_pentagon, image());
        // Opening the colour dialog speaks "Choose Color".
        click(R.id.imgColor);
        ShadowDialog.getLatestDialog().findViewById(R.id.layBlue).performClick();

        // This stroke runs along the top edge, away from every point, and draws nothing.
        List<float[]> far = Arrays.asList(new float[]{20, 20}, new float[]{700, 20});
        stroke(far);
        assertEquals(0, pixel(far));
        List<float[]> backwards = new ArrayList<>(layer(pentagon, 1));
        Collections.reverse(backwards);
        // Layer 1 traced from its end back to its start leaves nothing, so direction counts.
        stroke(backwards);
        assertEquals(0, pixel(layer(pentagon, 1)));
        stroke(layer(pentagon, 2));
        // Tracing layer 2 before layer 1 adds no speech, so a layer out of order is not accepted.
        assertEquals(Arrays.asList("Choose Color", "Blue"), Device.spoken());
        stroke(layer(pentagon, 1));
        assertEquals(a.getColor(R.color.c_blue), pixel(layer(pentagon, 1)));

        // Clear wipes the accepted layer, and the count restarts: layer 2 right after it is again
        // not accepted.
        click(R.id.imgClear);
        assertEquals(0, pixel(layer(pentagon, 1)));
        stroke(layer(pentagon, 2));
        assertEquals("", MySession.get(a, pentagon.id));
        trace(pentagon, 5);
        // After the colour entries, the first "Very Good" is the layer accepted before Clear.
        // Tracing all five layers then gives four praises and the name.
        assertEquals(Arrays.asList("Choose Color", "Blue", "Very Good", "Very Good", "Excellent", "Amazing",
                "Fantastic", "Pentagon"), Device.spoken());
        assertEquals("1", MySession.get(a, pentagon.id));
    }

    @Test
    public void startsAtTheFirstItemNotDoneAndResetsWhenAllAreDone() throws Exception {
        // All ten digits start out done.
        List<Game1_OBJ> digits = Game1_level.getLevel2Array();
        for (Game1_OBJ o : digits) {
            MySession.set(RuntimeEnvironment.getApplication(), "1", o.id);
        }
        open(R.id.img_cat1_sub3);
        assertEquals("0 to 9", ((TextView) a.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(R.drawable.nn0, image());
        for (Game1_OBJ o : digits) {
            // Once every item is done, the screen opens on the first one and stores "0", not "",
            // for each id.
            assertEquals("0", MySession.get(a, o.id));
        }

        // The first nine are marked done again so the screen reopens on nine.
        for (Game1_OBJ o : digits.subList(0, 9)) {
            MySession.set(a, "1", o.id);
        }
        open(R.id.img_cat1_sub3);
        Game1_OBJ nine = digits.get(9);
        assertEquals(R.drawable.nn9, image());
        trace(nine, 1);
        Dialog first = ShadowDialog.getLatestDialog();
        // Repeat in the done dialog reloads the same item.
        first.findViewById(R.id.imgRepeat).performClick();
        while (view().getWidth() == 0) { // laid out, its points to be built 500 ms on
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        stroke(layer(nine, 1));
        // A stroke made before the points are built completes nothing: no new dialog appears, and
        // after the load the layer is blank.
        assertSame(first, ShadowDialog.getLatestDialog());
        waitLoad();
        assertEquals(0, pixel(layer(nine, 1)));
        trace(nine, 1);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertFalse(a.isFinishing());
        done.findViewById(R.id.imgNext).performClick();
        // Next after the last item finishes the screen rather than wrapping round.
        assertTrue(a.isFinishing());
    }

    @Test
    public void freeHandModeAsRestoredWithNoItemsDrawsInAColourChosenBeforeTheLoad() throws Exception {
        Device.setUp();
        // Sets the static SubLevel directly and builds the screen with no intent, as if restored.
        // Value 1 gives the "Free Hand" title and no items to trace.
        SubLevel_Activity.SubLevel = 1;
        a = Robolectric.buildActivity(All_Activity.class).setup().get();
        // The colour is chosen before waitLoad, so it must survive the load.
        a.findViewById(R.id.imgColor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layBlue).performClick();
        waitLoad();
        assertEquals("Free Hand", ((TextView) a.findViewById(R.id.txtTitle)).getText().toString());
        List<float[]> line = Arrays.asList(new float[]{100, 100}, new float[]{300, 100});
        stroke(line);
        assertEquals(a.getColor(R.color.c_blue), pixel(line));
    }

    @Test
    public void nextMovesOnlyToADoneItemAndPreviousGoesBack() throws Exception {
        for (String id : new String[]{"a1", "b1"}) {
            MySession.set(RuntimeEnvironment.getApplication(), "1", id);
        }
        open(R.id.img_cat1_sub2);
        // a1 and b1 are done, so the screen opens on c1.
        assertEquals(R.drawable.c1, image());
        click(R.id.imgNext);
        // Next stays put because c1 is not done.
        assertEquals(R.drawable.c1, image());
        click(R.id.imgPrevious);
        assertEquals(R.drawable.b1, image());
        click(R.id.imgPrevious);
        click(R.id.imgPrevious);
        // Previous stops at the first letter and does not wrap round.
        assertEquals(R.drawable.a1, image());
        click(R.id.imgNext);
        assertEquals(R.drawable.b1, image());
        click(R.id.imgNext);
        // Next leaves b1 only for a done item, and c1 is not done.
        assertEquals(R.drawable.b1, image());
    }
}
