/*
 * Shows the launcher screen. Each of the three tiles stores its category number in the static
 * MainLevel and then opens the next screen: SubLevel_Activity for 1 and 2, MatchIt for 3. onStart
 * sets the music icon from the "IsMute" flag and schedules the background music one second later.
 * onPause cancels that pending start and stops the music while isStopMusic is true. startActivity
 * and finish are overridden so every navigation from here plays a slide animation.
 */
package com.star.kids;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.star.game3.MatchIt;
import com.star.tools.MenuDialog;
import com.star.tools.MusicPlayer;
import com.star.utils.ConverPIXtoDPI;
import com.star.utils.MyIntent;
import com.star.utils.MySession;
import com.star.utils.SetStatusBar;

/**
 * The launcher: three category tiles, the music button and the menu.
 */
public class Home_Activity extends AppCompatActivity {

    ImageView imgMenu, imgMusic, imgCat1, imgCat2, imgCat3;
    /**
     * The chosen category: 1 tracing and free hand, 2 picture cards, 3 Match It.
     */
    public static int MainLevel = 1;
    /**
     * Read in onPause and reset to true by every onStart, so music stops whenever the screen is
     * left unless something clears this after onStart.
     */
    boolean isStopMusic = true;
    /** Starts the music a second after onStart; onPause drops that start if it has not come. */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        imgMenu = (ImageView) findViewById(R.id.imgMenu);
        imgMusic = (ImageView) findViewById(R.id.imgMusic);
        imgCat1 = (ImageView) findViewById(R.id.imgCat1);
        imgCat2 = (ImageView) findViewById(R.id.imgCat2);
        imgCat3 = (ImageView) findViewById(R.id.imgCat3);

        // Only the menu and music icons are sized this way; the category tiles keep their layout
        // size.
        setObserver(imgMenu);
        setObserver(imgMusic);

        // Hides the banner once "No Ads" is bought; otherwise requests an ad.
        AdsClass.loadBanner(Home_Activity.this, (AdView) findViewById(R.id.adView));

        imgCat1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category goes through this static field, not the intent, so it must be set
                // before navigating.
                MainLevel = 1;
                MyIntent.Goto(Home_Activity.this, SubLevel_Activity.class);
            }
        });
        imgCat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainLevel = 2;
                MyIntent.Goto(Home_Activity.this, SubLevel_Activity.class);
            }
        });
        imgCat3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainLevel = 3;
                MyIntent.Goto(Home_Activity.this, MatchIt.class);
            }
        });
        imgMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean returned by setMute decides the branch: true starts the background
                // music and false stops it.
                if (MusicPlayer.setMute(getApplicationContext(), imgMusic))
                    MusicPlayer.playBG(getApplicationContext());
                else
                    MusicPlayer.stopBG();
            }
        });
        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only three of the callbacks act; onClose does nothing.
                new MenuDialog(Home_Activity.this, new MenuDialog.onSelectListener() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onNoAds() {
                        MyIntent.Goto(Home_Activity.this, TestPurchase.class);
                    }

                    @Override
                    public void onShareApp() {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // The shared text is only the store link for this app.
                        intent.putExtra(Intent.EXTRA_TEXT, storeLink());
                        startActivity(Intent.createChooser(intent, "Share"));
                    }

                    @Override
                    public void onRateApp() {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink())));
                    }
                }).show();
            }
        });
    }

    /**
     * Appends getPackageName() to the store details address, so the link follows whatever
     * application id the build has.
     */
    String storeLink() {
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    @Override
    public void onStart() {
        super.onStart();
        isStopMusic = true;
        if (MySession.getB(getApplicationContext(), "IsMute")) {
            imgMusic.setImageResource(R.drawable.sound_icon_mute);
        } else
            imgMusic.setImageResource(R.drawable.sound_icon);
        // A new Handler on every onStart; the field keeps only the latest one, and that is the one
        // onPause clears.
        handler = new Handler();

        handler.postDelayed(new Runnable() {
            public void run() {
                handler.removeCallbacks(this);
                MusicPlayer.playBG(Home_Activity.this);
            }
        }, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the delayed music start when the screen is left within a second of onStart, so
        // music never starts on a paused screen. This needs onStart to have set handler first,
        // which the activity lifecycle guarantees.
        handler.removeCallbacksAndMessages(null);
        if (isStopMusic)
            MusicPlayer.stopBG();
    }

    /**
     * Waits for the first global layout, when the view has its measured size. The listener then
     * removes itself so it runs only once, and hands the view to ConverPIXtoDPI.setScreenWidth.
     */
    public void setObserver(final ImageView img) {
        img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16 on; older devices need the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ConverPIXtoDPI.setScreenWidth(Home_Activity.this, img);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Full screen is reapplied each time the window regains focus, for example after a dialog
        // closes.
        if (hasFocus) {
            SetStatusBar.set(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The back transition runs after super.finish, so it replaces the default exit animation.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void startActivity(Intent intent) {
        // Every startActivity(Intent) from this screen passes through here, including
        // MyIntent.Goto and the share chooser, so all of them slide forward.
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
