/*
 * Calls PensilPicker, BalloonAnim, MyCountDown and Shape from a FreeHand_Activity and checks what
 * they produce. That covers swatch colours and reported pencil sizes, the balloon's animations and
 * pop sound, timer callbacks past an hour, and the full set of shape drawables. The picker and the
 * countdown are reached through get() and must be given a callback and the activity with init
 * before they are used. The balloon test steps the main looper with frames instead of calling
 * Device.idle.
 */
package com.star.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.star.Device;
import com.star.game1.FreeHand_Activity;
import com.star.kids.R;
import com.star.utils.GetResources;
import com.star.utils.MySession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The tools no screen calls yet, called from a screen of the app (one without background music). */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    static Activity screen() {
        // Device.setUp runs here rather than in a @Before, so each test gets it through screen().
        Device.setUp();
        return Robolectric.buildActivity(FreeHand_Activity.class).setup().get();
    }

    @Test
    public void pencilPickerShowsStoredColourAndGivesEachSize() {
        Activity a = screen();
        int blue = GetResources.getColor(a, R.color.c_blue);
        // The colour is stored under Color as the string of its int value, and the picker is
        // expected to fill each swatch with it.
        MySession.set(a, "" + blue, "Color");
        List<Integer> sizes = new ArrayList<>();
        PensilPicker.get().init(sizes::add, a);
        // The picker is reopened for each of the six rows, because a click on a row closes it.
        for (int lay : new int[]{R.id.lay1, R.id.lay2, R.id.lay3, R.id.lay4, R.id.lay5, R.id.lay6}) {
            PensilPicker.get().openPencilPicker();
            Device.idle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.layMain).getVisibility());
            GradientDrawable fill = (GradientDrawable) dialog.findViewById(lay).getBackground();
            // Both gradient colours equal the stored blue, so each swatch is a solid fill.
            assertArrayEquals(new int[]{blue, blue}, fill.getColors());
            dialog.findViewById(lay).performClick();
            assertFalse(dialog.isShowing());
        }
        // Sizes arrive through the callback in row order, lay1 to lay6.
        assertEquals(List.of(15, 25, 35, 40, 45, 50), sizes);
    }

    /**
     * The balloon swings without end, and each frame moves the clock on, so idling would never
     * end: run the main looper task by task for that long instead.
     */
    static void frames(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        // The loop has two bounds: at most one task per millisecond asked for, and an early stop
        // once the clock reaches end. Because a task can move the clock, frames(100) ends after
        // 100 tasks or after 100 ms, whichever comes first.
        for (long i = 0; i < millis && SystemClock.uptimeMillis() < end; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void balloonRisesAndPopsWithSoundOnlyOnceArrivedThenRisesAgain() {
        Activity a = screen();
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created from here on, so the pop sound can be found later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        RelativeLayout layout = a.findViewById(R.id.layDrawMain);
        int before = layout.getChildCount();
        BalloonAnim.balloonAnim(a, layout);
        assertEquals(before + 1, layout.getChildCount());
        ViewGroup balloon = (ViewGroup) layout.getChildAt(before);
        View image = balloon.getChildAt(0);
        // The rise is the animation on the container, not on the image.
        Animation rise = balloon.getAnimation();
        frames(6000);
        assertTrue(rise.hasStarted());
        // Mid-rise the image has no click listener yet, so performClick returns false.
        assertFalse(image.performClick());
        frames(6500);
        // By 12.5 s the rise has ended and a listener is set, so performClick returns true.
        assertTrue(rise.hasEnded());
        assertTrue(image.performClick());
        frames(100);
        // Exactly one player was created, it plays the pop sound, and it is started.
        assertEquals(1, players.size());
        assertEquals(R.raw.balloon_pop, shadowOf(players.get(0)).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        frames(500);
        // Half a second after the pop, a new animation is running on the container.
        assertNotSame(rise, balloon.getAnimation());
        assertTrue(balloon.getAnimation().hasStarted());
        assertFalse(balloon.getAnimation().hasEnded());
    }

    @Test
    public void countDownTicksEachSecondPastAnHourUntilStoppedAndRestartsFromZero() {
        Activity a = screen();
        List<String> ticks = new ArrayList<>();
        // The callback gets the formatted time and the total seconds.
        MyCountDown.get().init((timer, total) -> ticks.add(timer + " " + total), a);
        MyCountDown.get().start();
        Device.idle(59_500);
        // Sixty ticks within 59.5 s means the tick showing n seconds arrives before n full seconds
        // have passed.
        assertEquals(60, ticks.size());
        assertEquals("00:01 1", ticks.get(0));
        assertEquals("01:00 60", ticks.get(59));
        // Past an hour the format gains an hours field: 3599 reads 59:59 and 3600 reads 01:00:00.
        Device.idle(3_540_000);
        assertEquals(3600, ticks.size());
        assertEquals("59:59 3599", ticks.get(3598));
        assertEquals("01:00:00 3600", ticks.get(3599));
        MyCountDown.get().stop();
        Device.idle(5000);
        assertEquals(3600, ticks.size());
        // Two starts in a row still give a single stream that restarts from 1 after the stop, so
        // 1.5 s yields exactly 00:01 1 and 00:02 2.
        MyCountDown.get().start();
        MyCountDown.get().start();
        Device.idle(1500);
        MyCountDown.get().stop();
        Device.idle(5000);
        assertEquals(List.of("00:01 1", "00:02 2"), ticks.subList(3600, ticks.size()));
    }

    @Test
    public void shapeIsOneOfTheTwelve() {
        Activity a = screen();
        Set<Integer> seen = new HashSet<>();
        // With 600 draws, each of twelve shapes picked at random is very likely to appear; the
        // test fails if one is missed or an extra id shows up.
        for (int i = 0; i < 600; i++) {
            seen.add(Shape.get());
        }
        Set<Integer> all = new HashSet<>(List.of(R.drawable.shape1, R.drawable.shape2, R.drawable.shape3,
                R.drawable.shape4, R.drawable.shape5, R.drawable.shape6, R.drawable.shape7, R.drawable.shape8,
                R.drawable.shape9, R.drawable.shape10, R.drawable.shape11, R.drawable.shape12));
        assertEquals(all, seen);
        for (int shape : seen) {
            // Each id must resolve to a drawable in the app's resources.
            assertNotNull(a.getDrawable(shape));
        }
    }
}
