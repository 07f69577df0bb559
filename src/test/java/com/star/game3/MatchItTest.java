/*
 * Plays Match It end to end with real touch events. start can store a level in the session, then
 * opens the game from Home's third tile. The helpers read each picture's drawable resource name to
 * tell which top and bottom images belong together. A drag sends down, move and up to the newest
 * child of layDrawMain at points worked out from window positions, and lineAt renders the child
 * below it to a bitmap to see whether a line was left. Native graphics mode is what makes that
 * rendering produce real pixels.
 */
package com.star.game3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.star.Device;
import com.star.kids.Home_Activity;
import com.star.kids.R;
import com.star.tools.DoneStarDialog;
import com.star.utils.MySession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Match It as started from Home's third tile: lines are dragged by touch from the pictures' own
 * window positions onto the drawing overlay.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchItTest {

    /**
     * These are on-screen slots and not pairs: TOP[i] and BOTTOM[i] need not match, so partner
     * looks up the matching slot.
     */
    static final int[] TOP = {R.id.imgT1, R.id.imgT2, R.id.imgT3, R.id.imgT4, R.id.imgT5};
    static final int[] BOTTOM = {R.id.imgB1, R.id.imgB2, R.id.imgB3, R.id.imgB4, R.id.imgB5};
    /**
     * Set by start; calling start again replaces it with a fresh activity, as
     * storedLevelPicksPairs does.
     */
    MatchIt game;

    void start(String storedLevel) {
        Device.setUp();
        // With null the session is left as setUp leaves it, which the first test expects to deal
        // match_a to match_e.
        if (storedLevel != null) {
            MySession.set(RuntimeEnvironment.getApplication(), storedLevel, "MatchITGame");
        }
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.imgCat3).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        game = Robolectric.buildActivity(MatchIt.class, intent).setup().get();
        Device.idle(100);
    }

    /** The picture's name without its row digit, e.g. "match_a" for match_a1 and match_a2. */
    String pair(int id) {
        ImageView img = game.findViewById(id);
        String name = game.getResources().getResourceEntryName(shadowOf(img.getDrawable()).getCreatedFromResId());
        return name.substring(0, name.length() - 1);
    }

    List<String> pairs(int[] row) {
        List<String> names = new ArrayList<>();
        for (int id : row) names.add(pair(id));
        // Sorting makes the comparison ignore which slot each picture was dealt to.
        names.sort(null);
        return names;
    }

    int partner(int top) {
        // Searches the bottom row for the same name and throws if there is none, which would mean
        // the two rows were dealt different sets.
        for (int id : BOTTOM) if (pair(id).equals(pair(top))) return id;
        throw new AssertionError("no partner for " + pair(top));
    }

    /** A point of a view, as fractions of its width and height, in layDrawMain's coordinates. */
    float[] at(int id, float fx, float fy) {
        View v = game.findViewById(id);
        int[] p = new int[2], o = new int[2];
        v.getLocationInWindow(p);
        game.findViewById(R.id.layDrawMain).getLocationInWindow(o);
        // Subtracting the layout's window position gives coordinates local to layDrawMain. For
        // example, a view at window x 300 in a layout at x 100, with width 80 and fx .5, gives 300
        // - 100 + 40 = 240.
        return new float[]{p[0] - o[0] + v.getWidth() * fx, p[1] - o[1] + v.getHeight() * fy};
    }

    void drag(float[] from, float[] to) {
        // Lets queued main-looper work run before the touch starts.
        Device.idle(100);
        ViewGroup lay = game.findViewById(R.id.layDrawMain);
        // The newest child takes the touch. lineAt reads the child below it, so each drag is
        // expected to leave a new overlay stacked on top of the one that drew.
        View overlay = lay.getChildAt(lay.getChildCount() - 1);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Only ACTION_DOWN uses the start point; MOVE and UP both land on the end point, so
            // the line is one straight segment.
            float[] p = i == 0 ? from : to;
            // The event goes straight to the overlay and not through the activity's window, with
            // down time, event time and meta state all 0.
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], p[0], p[1], 0));
        }
    }

    /** The colour the overlay of the last drag draws half way between two points. */
    int lineAt(float[] a, float[] b) {
        ViewGroup lay = game.findViewById(R.id.layDrawMain);
        View overlay = lay.getChildAt(lay.getChildCount() - 2);
        Bitmap bitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap));
        // The midpoint is sampled because it lies between the two pictures. A value of 0 is fully
        // transparent, meaning no line is drawn there.
        return bitmap.getPixel((int) (a[0] + b[0]) / 2, (int) (a[1] + b[1]) / 2);
    }

    boolean done(int id) {
        // A matched picture carries the string "1" under the IsDone tag; any other tag, or none,
        // counts as unmatched.
        return "1".equals(game.findViewById(id).getTag(R.id.IsDone));
    }

    List<String> playLevel() {
        List<String> letters = new ArrayList<>();
        for (int top : TOP) {
            int bottom = partner(top);
            // Starting near the top picture's top-left corner and ending near the bottom picture's
            // bottom-right corner checks that points away from the centres are accepted.
            float[] from = at(top, .01f, .01f), to = at(bottom, .99f, .99f);
            drag(from, to);
            assertTrue(done(top) && done(bottom));
            assertNotEquals(0, lineAt(from, to));
            // substring(6) cuts off "match_" and keeps the letter, so match_c gives C; the game is
            // expected to speak that for each pair.
            letters.add(pair(top).substring(6).toUpperCase());
        }
        return letters;
    }

    @Test
    public void playsLevelsFromHome() {
        start(null);
        assertEquals(List.of("match_a", "match_b", "match_c", "match_d", "match_e"), pairs(TOP));
        assertEquals(pairs(TOP), pairs(BOTTOM));
        List<String> letters = playLevel();
        // Speech follows the order the TOP slots were played in.
        assertEquals(letters, Device.spoken());
        // A finished level stores the next level number as a string.
        assertEquals("2", MySession.get(game, "MatchITGame"));

        DoneStarDialog dialog = (DoneStarDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        KonfettiView konfetti = dialog.findViewById(R.id.viewKonfetti);
        // Right after the dialog shows, the third star is hidden and the confetti is idle; both
        // appear within 2.5 s.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.img3).getVisibility());
        assertFalse(konfetti.isActive());
        Device.idle(2500);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img3).getVisibility());
        assertTrue(konfetti.isActive());

        dialog.findViewById(R.id.imgNext).performClick();
        assertEquals(List.of("match_f", "match_g", "match_h", "match_i", "match_j"), pairs(TOP));
        playLevel();
        assertEquals("3", MySession.get(game, "MatchITGame"));
        // Repeating after the second level deals the same five pairs again even though the session
        // now holds 3. It also clears every done tag and removes all added overlays, leaving one
        // child in layDrawMain.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgRepeat).performClick();
        assertEquals(List.of("match_f", "match_g", "match_h", "match_i", "match_j"), pairs(BOTTOM));
        assertEquals(pairs(TOP), pairs(BOTTOM));
        for (int i = 0; i < 5; i++) assertTrue(!done(TOP[i]) && !done(BOTTOM[i]));
        assertEquals(1, ((ViewGroup) game.findViewById(R.id.layDrawMain)).getChildCount());
    }

    @Test
    public void wrongOrMissedLineIsCleared() {
        start(null);
        // The choreographer is paused for the sampling loop below, which reads scaleX every 20 ms
        // over 400 ms.
        ShadowChoreographer.setPaused(true);
        // wrong is whichever of the first two bottom slots is not the partner, so it is never a
        // correct match.
        int top = TOP[0], pair = partner(top), wrong = pair == BOTTOM[0] ? BOTTOM[1] : BOTTOM[0];
        float[] in = at(top, .5f, .5f), out = at(top, .5f, 1.05f), end = at(pair, .5f, .5f);
        // Only the first line starts and ends on pictures, and it ends on the wrong one. The
        // second starts 5% below the top picture and the third ends 5% above the partner, so each
        // misses one picture.
        float[][][] lines = {{in, at(wrong, .5f, .5f)}, {out, end}, {in, at(pair, .5f, -.05f)}};
        for (float[][] line : lines) {
            drag(line[0], line[1]);
            float least = 1;
            for (int t = 0; t < 20; t++) {
                Device.idle(20);
                least = Math.min(least, game.findViewById(wrong).getScaleX());
            }
            // Only the drag that ends on the wrong picture shrinks it, to 0.9 at its lowest; the
            // two misses leave its scale at 1.
            assertEquals(line == lines[0] ? 0.9f : 1f, least, 0.001f);
            assertTrue(!done(top) && !done(pair) && !done(wrong));
            // By the end of sampling the rejected line is no longer drawn at its midpoint.
            assertEquals(0, lineAt(line[0], line[1]));
        }
        // No letter is spoken for a rejected line.
        assertEquals(List.of(), Device.spoken());
        // The same top picture still matches afterwards, so a rejected drag leaves nothing marked
        // done.
        drag(in, end);
        assertTrue(done(top) && done(pair));
    }

    @Test
    public void storedLevelPicksPairs() {
        // Stored level 3 deals the third group of five, match_k to match_o.
        start("3");
        assertEquals(List.of("match_k", "match_l", "match_m", "match_n", "match_o"), pairs(TOP));
        assertEquals(pairs(TOP), pairs(BOTTOM));
        // At stored level 7 the deal may come from either of two level arrays, so the test only
        // checks for five distinct pairs that all belong to one array.
        start("7");
        List<String> first = new ArrayList<>(), second = new ArrayList<>();
        // substring(0, 7) keeps the "match_" plus letter form that pair returns.
        for (Game3_OBJ o : Game3_level.getLevel1Array()) first.add(o.id.substring(0, 7));
        for (Game3_OBJ o : Game3_level.getLevel2Array()) second.add(o.id.substring(0, 7));
        List<String> dealt = pairs(TOP);
        assertEquals(5, new HashSet<>(dealt).size());
        // dealt + "" is the failure message, which lists the names dealt.
        assertTrue(dealt + "", first.containsAll(dealt) || second.containsAll(dealt));
        assertEquals(dealt, pairs(BOTTOM));
    }
}
