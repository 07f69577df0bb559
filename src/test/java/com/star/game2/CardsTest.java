/*
 * Drives the cards screen through the app's own navigation. Home's second tile opens the sub-level
 * chooser, a chooser tile opens Category_game, and each test then idles in fixed steps and checks
 * the card text, the picture and Device.spoken(). The timing the tests rely on is a title spoken
 * about a second after start and the first card about two seconds after that. Taps on the picture,
 * next and previous move through a list that wraps at both ends.
 */
package com.star.game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.star.Device;
import com.star.kids.Home_Activity;
import com.star.kids.R;
import com.star.kids.SubLevel_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /** Home tile 2, then the given sub-level tile: the cards screen as the app starts it. */
    static ActivityController<Category_game> open(int tile) {
        Device.setUp();
        Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.imgCat2).performClick();
        // The chooser is built from the intent Home recorded on the click, so it gets whatever
        // extras Home put on it.
        Intent sub = shadowOf(home).getNextStartedActivity();
        Activity level = Robolectric.buildActivity(SubLevel_Activity.class, sub).setup().get();
        Device.idle(1000); // a second on the chooser: its music starts, the cards screen stops it
        level.findViewById(tile).performClick();
        Intent cards = shadowOf(level).getNextStartedActivity();
        // Fails with a clear message if the tile started some other screen, before setup is tried
        // on it.
        assertEquals(Category_game.class.getName(), cards.getComponent().getClassName());
        // Returns the controller rather than the activity, so a test can drive pause, stop and
        // destroy itself.
        return Robolectric.buildActivity(Category_game.class, cards).setup();
    }

    static String name(Activity a) {
        return ((TextView) a.findViewById(R.id.txtName)).getText().toString();
    }

    static int picture(Activity a) {
        // getCreatedFromResId gives the drawable resource the picture was loaded from, so cards
        // are compared by resource id and not by pixels.
        return shadowOf(((ImageView) a.findViewById(R.id.imgMain)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsAndSpeaksTitleThenFirstCard() {
        Activity a = open(R.id.img_cat2_sub10).get();
        assertEquals("Month Of The Year", ((TextView) a.findViewById(R.id.txtTitle)).getText().toString());
        Device.idle(1000);
        assertEquals(List.of("Month Of The Year"), Device.spoken());
        // At one second the title has been spoken but the card name is still empty; January
        // appears only once four seconds have passed in all.
        assertEquals("", name(a));
        Device.idle(3000);
        assertEquals("January", name(a));
        assertEquals(R.drawable.month_january, picture(a));
        assertEquals(List.of("Month Of The Year", "January"), Device.spoken());
    }

    @Test
    public void threeTapsNextAndPreviousWrapAround() {
        Activity a = open(R.id.img_cat2_sub11).get();
        Device.idle(4000);
        assertEquals("Sunday", name(a));
        ImageView picture = a.findViewById(R.id.imgMain);
        // The first two taps leave Sunday in place; the third tap in a row is the one that moves
        // on.
        for (int tap = 1; tap <= 2; tap++) {
            picture.performClick();
            Device.idle(1000);
            assertEquals("Sunday", name(a));
        }
        picture.performClick();
        Device.idle(3000);
        assertEquals("Monday", name(a));
        // Two steps back from Monday pass Sunday and wrap to the last day, Saturday; one step
        // forward from there wraps back to Sunday.
        a.findViewById(R.id.imgPrevious).performClick();
        Device.idle(2000);
        a.findViewById(R.id.imgPrevious).performClick();
        Device.idle(2000);
        assertEquals("Saturday", name(a));
        assertEquals(R.drawable.day_saturday, picture(a));
        a.findViewById(R.id.imgNext).performClick();
        Device.idle(2000);
        assertEquals("Sunday", name(a));
    }

    @Test
    public void closedBeforeItsTitleIsSpokenReturnsQuietly() {
        ActivityController<Category_game> cards = open(R.id.img_cat2_sub1);
        // Half a second in, which is before the title is due at one second.
        Device.idle(500);
        cards.get().findViewById(R.id.imgClose).performClick();
        assertTrue(cards.get().isFinishing());
        // The rest of the lifecycle is run by hand so that onDestroy happens; isFinishing alone
        // does not destroy the activity.
        cards.pause().stop().destroy();
        Device.idle(3000); // the title (1 s) and the first card (2 s) come after the engine is gone
        assertEquals(List.of(), Device.spoken());
    }
}
