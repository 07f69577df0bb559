/*
 * Checks Home_Activity and SubLevel_Activity through clicks. Each tile must start the expected
 * screen and set the static MainLevel or SubLevel, and the menu rows must start rating, sharing or
 * TestPurchase. Music and mute are checked across the activity lifecycle. A click does not run the
 * screen it starts: next reads the intent the clicking activity recorded and checks its target,
 * and tests that need that screen build it from the intent. Mute is stored in MySession under
 * IsMute, so muting on Home also holds on the chooser and cards screens built after it.
 */
package com.star.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.star.Device;
import com.star.game1.All_Activity;
import com.star.game1.FreeHand_Activity;
import com.star.game2.Category_game;
import com.star.game3.MatchIt;
import com.star.tools.MenuDialog;
import com.star.tools.MusicPlayer;
import com.star.utils.MySession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher's tiles, its menu, the sub-level chooser, music and mute.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The store page that both the rate row and the share row are expected to carry.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.star.kids";

    @Before
    public void setUp() {
        Device.setUp();
    }

    static Intent next(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails on a wrong target; if nothing was started, the intent is null and getComponent
        // throws instead.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static Activity home() {
        return Robolectric.buildActivity(Home_Activity.class).setup().get();
    }

    /** Clicks a Home tile and starts the sub-level chooser it opens. */
    static Activity subLevel(Activity home, int tile) {
        home.findViewById(tile).performClick();
        return Robolectric.buildActivity(SubLevel_Activity.class, next(home, SubLevel_Activity.class))
                .setup().get();
    }

    static int icon(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.imgMusic)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tilesOpenTheirCategories() {
        Activity home = home();
        Activity sub = subLevel(home, R.id.imgCat1);
        // MainLevel is static on Home_Activity, so each click overwrites it and the test reads it
        // straight after.
        assertEquals(1, Home_Activity.MainLevel);
        assertEquals(View.VISIBLE, sub.findViewById(R.id.layCat1).getVisibility());
        assertEquals(View.GONE, sub.findViewById(R.id.layCat2).getVisibility());
        sub = subLevel(home, R.id.imgCat2);
        assertEquals(2, Home_Activity.MainLevel);
        assertEquals(View.GONE, sub.findViewById(R.id.layCat1).getVisibility());
        assertEquals(View.VISIBLE, sub.findViewById(R.id.layCat2).getVisibility());
        home.findViewById(R.id.imgCat3).performClick();
        // The third tile skips the chooser and starts MatchIt directly.
        next(home, MatchIt.class);
        assertEquals(3, Home_Activity.MainLevel);
    }

    static MenuDialog menu(Activity home, int row) {
        home.findViewById(R.id.imgMenu).performClick();
        MenuDialog dialog = (MenuDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(row).performClick();
        // Every row passed in, including the close icon, must dismiss the menu.
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void menuRatesSharesAndOpensNoAds() {
        Activity home = home();
        menu(home, R.id.lay1);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
        menu(home, R.id.lay3);
        // Sharing goes through a chooser, so the SEND intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        Dialog dialog = menu(home, R.id.lay2);
        // With no stored purchase, the No Ads icon and text are shown.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img2).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txt2).getVisibility());
        next(home, TestPurchase.class);
        menu(home, R.id.imgClose);
        // Close starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void subLevelTilesOpenTheirScreens() {
        Activity home = home();
        Activity sub = subLevel(home, R.id.imgCat1);
        // i covers 16 tiles. Values 1 to 5 are img_cat1_sub1 to 5 and values 6 to 16 are
        // img_cat2_sub1 to 11; for example, i = 8 gives img_cat2_sub3 at level 3.
        for (int i = 1; i <= 16; i++) {
            int level = i <= 5 ? i : i - 5;
            String name = (i <= 5 ? "img_cat1_sub" : "img_cat2_sub") + level;
            // At i = 6 the first chooser is left by its back button, and a new one is opened for
            // the second category.
            if (i == 6) {
                sub.findViewById(R.id.imgBack).performClick();
                assertTrue(sub.isFinishing());
                sub = subLevel(home, R.id.imgCat2);
            }
            // Ids are looked up by name so the loop can build them. getIdentifier returns 0 for an
            // unknown name, and findViewById then gives null.
            sub.findViewById(sub.getResources().getIdentifier(name, "id", sub.getPackageName())).performClick();
            // Only the first tile of category 1 opens FreeHand_Activity, the other four open
            // All_Activity, and every tile of category 2 opens Category_game.
            next(sub, i == 1 ? FreeHand_Activity.class : i <= 5 ? All_Activity.class : Category_game.class);
            // The tile name is the failure message; SubLevel is static and holds the level last
            // clicked.
            assertEquals(name, level, SubLevel_Activity.SubLevel);
        }
        sub.onBackPressed();
        assertTrue(sub.isFinishing());
    }

    /**
     * The music button mutes and unmutes; music starts a second after the start, stops on pause,
     * and does not start once the screen is left within that second.
     */
    static void checkMusic(ActivityController<? extends Activity> screen) {
        // A screen paused right after setup never starts music, even once the second has passed.
        screen.pause();
        Device.idle(1100);
        assertNull(MusicPlayer.mPlayerBG);
        // Coming back to the front restarts the one-second wait: there is no player at 0.9 s, and
        // there is one by 1.1 s.
        screen.stop().start().resume();
        Device.idle(900);
        assertNull(MusicPlayer.mPlayerBG);
        Device.idle(200);
        assertNotNull(MusicPlayer.mPlayerBG);
        View music = screen.get().findViewById(R.id.imgMusic);
        // Muting stores IsMute, swaps the icon and stops the player at once; unmuting starts it
        // again without waiting a second.
        music.performClick();
        assertTrue(MySession.getB(screen.get(), "IsMute"));
        assertEquals(R.drawable.sound_icon_mute, icon(screen.get()));
        assertNull(MusicPlayer.mPlayerBG);
        music.performClick();
        assertFalse(MySession.getB(screen.get(), "IsMute"));
        assertEquals(R.drawable.sound_icon, icon(screen.get()));
        assertNotNull(MusicPlayer.mPlayerBG);
        screen.pause();
        assertNull(MusicPlayer.mPlayerBG);
    }

    @Test
    public void musicOnHomeAndSubLevel() {
        checkMusic(Robolectric.buildActivity(Home_Activity.class).setup());
        // The chooser is built here without Home's intent, and the same music checks must pass for
        // it.
        checkMusic(Robolectric.buildActivity(SubLevel_Activity.class).setup());
    }

    @Test
    public void muteSilencesSpeech() {
        Activity home = home();
        home.findViewById(R.id.imgMusic).performClick();
        Activity sub = subLevel(home, R.id.imgCat2);
        assertEquals(R.drawable.sound_icon_mute, icon(sub));
        Device.idle(1100);
        // While muted, no music starts even after the second.
        assertNull(MusicPlayer.mPlayerBG);
        sub.findViewById(R.id.img_cat2_sub1).performClick();
        Intent cards = next(sub, Category_game.class);
        ActivityController<Category_game> game = Robolectric.buildActivity(Category_game.class, cards).setup();
        Device.idle(1100);
        assertTrue(Device.spoken().isEmpty());
        // The first cards screen is destroyed before unmuting; a second one is built from the same
        // intent.
        game.pause().stop().destroy();
        sub.findViewById(R.id.imgMusic).performClick();
        assertFalse(MySession.getB(sub, "IsMute"));
        Robolectric.buildActivity(Category_game.class, cards).setup();
        Device.idle(1100);
        // Once unmuted from the chooser, the new cards screen speaks first the title of sub-level
        // 1 of category 2.
        assertEquals("Fruits", Device.spoken().get(0));
    }
}
