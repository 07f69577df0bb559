/*
 * Lets the user pick a sub-level within the main level chosen on Home_Activity and opens the
 * matching game screen. MainLevel 1 shows the five tiles in layCat1 and MainLevel 2 shows the
 * eleven tiles in layCat2. Each tile stores its number in the static SubLevel before starting
 * FreeHand_Activity, All_Activity or Category_game. On tablets, one-shot layout listeners size the
 * visible tiles from the height of layMain. Background music starts one second after onStart and
 * stops in onPause, unless isStopMusic was cleared by a back action.
 */
package com.star.kids;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.star.game1.All_Activity;
import com.star.game1.FreeHand_Activity;
import com.star.game2.Category_game;
import com.star.tools.MusicPlayer;
import com.star.utils.ConverPIXtoDPI;
import com.star.utils.MyIntent;
import com.star.utils.MySession;
import com.star.utils.SetStatusBar;

public class SubLevel_Activity extends AppCompatActivity {

    ImageView imgStar, imgText, imgBack, imgMusic;
    LinearLayout layCat1, layCat2;
    RelativeLayout layMain;
    /**
     * Height of layMain in pixels, read again each time a header image's layout listener fires in
     * setObserver.
     */
    int viewHeight = 0;
    ImageView img_cat1_sub1, img_cat1_sub2, img_cat1_sub3, img_cat1_sub4, img_cat1_sub5;
    ImageView img_cat2_sub1, img_cat2_sub2, img_cat2_sub3, img_cat2_sub4, img_cat2_sub5, img_cat2_sub6, img_cat2_sub7, img_cat2_sub8, img_cat2_sub9, img_cat2_sub10, img_cat2_sub11;
    /**
     * Public and static so other classes can read which tile was tapped: 1 to 5 for the first
     * category, 1 to 11 for the second.
     */
    public static int SubLevel = 1;
    /**
     * Set back to true in every onStart. The back button and onBackPressed set it to false, so
     * that finishing this screen does not stop the music; opening a game leaves it true.
     */
    boolean isStopMusic = true;
    /** Starts the music a second after onStart; onPause drops that start if it has not come. */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_level_activity);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgStar = (ImageView) findViewById(R.id.imgStar);
        imgText = (ImageView) findViewById(R.id.imgText);
        imgMusic = (ImageView) findViewById(R.id.imgMusic);

        // Each header image gets its own one-shot listener, so the tablet resizing in setObserver
        // can run up to four times, with the same result each time.
        setObserver(imgBack);
        setObserver(imgStar);
        setObserver(imgText);
        setObserver(imgMusic);

        layCat1 = (LinearLayout) findViewById(R.id.layCat1);
        layCat2 = (LinearLayout) findViewById(R.id.layCat2);
        layMain = (RelativeLayout) findViewById(R.id.layMain);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before finish(), so the onPause that follows leaves the background music
                // playing.
                isStopMusic = false;
                finish();
            }
        });

        AdsClass.loadBanner(SubLevel_Activity.this, (AdView) findViewById(R.id.adView));
        img_cat1_sub1 = (ImageView) findViewById(R.id.img_cat1_sub1);
        img_cat1_sub2 = (ImageView) findViewById(R.id.img_cat1_sub2);
        img_cat1_sub3 = (ImageView) findViewById(R.id.img_cat1_sub3);
        img_cat1_sub4 = (ImageView) findViewById(R.id.img_cat1_sub4);
        img_cat1_sub5 = (ImageView) findViewById(R.id.img_cat1_sub5);
        img_cat2_sub1 = (ImageView) findViewById(R.id.img_cat2_sub1);
        img_cat2_sub2 = (ImageView) findViewById(R.id.img_cat2_sub2);
        img_cat2_sub3 = (ImageView) findViewById(R.id.img_cat2_sub3);
        img_cat2_sub4 = (ImageView) findViewById(R.id.img_cat2_sub4);
        img_cat2_sub5 = (ImageView) findViewById(R.id.img_cat2_sub5);
        img_cat2_sub6 = (ImageView) findViewById(R.id.img_cat2_sub6);
        img_cat2_sub7 = (ImageView) findViewById(R.id.img_cat2_sub7);
        img_cat2_sub8 = (ImageView) findViewById(R.id.img_cat2_sub8);
        img_cat2_sub9 = (ImageView) findViewById(R.id.img_cat2_sub9);
        img_cat2_sub10 = (ImageView) findViewById(R.id.img_cat2_sub10);
        img_cat2_sub11 = (ImageView) findViewById(R.id.img_cat2_sub11);
        // For any other MainLevel value, including 3, both layouts keep the visibility set in the
        // layout XML.
        if (Home_Activity.MainLevel == 1) {
            layCat1.setVisibility(View.VISIBLE);
            layCat2.setVisibility(View.GONE);
        } else if (Home_Activity.MainLevel == 2) {
            layCat1.setVisibility(View.GONE);
            layCat2.setVisibility(View.VISIBLE);
        } else if (Home_Activity.MainLevel == 3) {

        }

        img_cat1_sub1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tile of category 1 opens the free-hand screen; tiles 2 to 5 all open
                // All_Activity and differ only in SubLevel.
                SubLevel = 1;
                MyIntent.Goto(SubLevel_Activity.this, FreeHand_Activity.class);
            }
        });
        img_cat1_sub2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubLevel = 2;
                MyIntent.Goto(SubLevel_Activity.this, All_Activity.class);
            }
        });
        img_cat1_sub3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubLevel = 3;
                MyIntent.Goto(SubLevel_Activity.this, All_Activity.class);
            }
        });
        img_cat1_sub4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubLevel = 4;
                MyIntent.Goto(SubLevel_Activity.this, All_Activity.class);
            }
        });
        img_cat1_sub5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubLevel = 5;
                MyIntent.Goto(SubLevel_Activity.this, All_Activity.class);
            }
        });

        // Every category 2 tile opens Category_game, which can tell the tiles apart only by
        // SubLevel.
        img_cat2_sub1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubLevel = 1;
                MyIntent.Goto(SubLevel_Activity.this, Category_game.class);
            }
        });
        img_cat2_sub2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubLevel = 2;
                MyIntent.Goto(SubLevel_Activity.this, Category_game.class);
            }
        });
        img_cat2_sub3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubLevel = 3;
                MyIntent.Goto(SubLevel_Activity.this, Category_game.class);
            }
        });
        img_cat2_sub4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubLevel = 4;
                MyIntent.Goto(SubLevel_Activity.this, Category_game.class);
            }
        });
        img_cat2_sub5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubLevel = 5;
                MyIntent.Goto(SubLevel_Activity.this, Category_game.class);
            }
        });
        img_cat2_sub6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubLevel = 6;
                MyIntent.Goto(SubLevel_Activity.this, Category_game.class);
            }
        });
        img_cat2_sub7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubLevel = 7;
                MyIntent.Goto(SubLevel_Activity.this, Category_game.class);
            }
        });
        img_cat2_sub8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubLevel = 8;
                MyIntent.Goto(SubLevel_Activity.this, Category_game.class);
            }
        });
        img_cat2_sub9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubLevel = 9;
                MyIntent.Goto(SubLevel_Activity.this, Category_game.class);
            }
        });
        img_cat2_sub10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubLevel = 10;
                MyIntent.Goto(SubLevel_Activity.this, Category_game.class);
            }
        });
        img_cat2_sub11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubLevel = 11;
                MyIntent.Goto(SubLevel_Activity.this, Category_game.class);
            }
        });
        imgMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setMute is given imgMusic as well as the context; its boolean result decides
                // whether the background track is started or stopped.
                if (MusicPlayer.setMute(getApplicationContext(), imgMusic))
                    MusicPlayer.playBG(getApplicationContext());
                else
                    MusicPlayer.stopBG();

            }
        });

        // Runs once, after layMain has its first size, and passes layMain to
        // ConverPIXtoDPI.setScreenWidth.
        layMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so it does not run again on later layout passes;
                // before Jelly Bean the removal method has a different name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    layMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    layMain.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                Log.e("WidthPX", "WidthPX=+" + ConverPIXtoDPI.getWidthPX());
                Log.e("", "HeightPX=+" + ConverPIXtoDPI.getHeightPX());
                ConverPIXtoDPI.setScreenWidth(SubLevel_Activity.this, layMain);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the flag on every return to this screen, so a later pause stops the music unless
        // a back action clears the flag again.
        isStopMusic = true;
        // The icon follows the stored "IsMute" flag, which may have been changed on another
        // screen.
        if (MySession.getB(getApplicationContext(), "IsMute")) {
            imgMusic.setImageResource(R.drawable.sound_icon_mute);
        } else
            imgMusic.setImageResource(R.drawable.sound_icon);
        // A new Handler each time; onPause clears all its pending work, so at most one delayed
        // start is queued at a time.
        handler = new Handler();

        handler.postDelayed(new Runnable() {
            public void run() {
                handler.removeCallbacks(this);
                // Runs 1000 ms after onStart; if onPause comes first, the music is not started.
                MusicPlayer.playBG(SubLevel_Activity.this);
            }
        }, 1000);

    }

    @Override
    public void onPause() {
        super.onPause();
        // handler is always set, because onStart runs before every onPause.
        handler.removeCallbacksAndMessages(null);
        if(isStopMusic)
            MusicPlayer.stopBG();
    }

    /**
     * Registers a listener that runs once, after img is first laid out, and sets the tile heights
     * on tablets only; on other devices the XML sizes are kept.
     */
    public void setObserver(final ImageView img) {
        img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    img.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // On a tablet, the first tile of the visible category takes the full height of
                // layMain and every other tile takes half. For example, with layMain 800 px tall,
                // sub1 gets 800 and the rest get 400.
                viewHeight = layMain.getHeight();
                if (ConverPIXtoDPI.isTabletDevice(SubLevel_Activity.this)) {
                    int height = viewHeight / 2;

                    if (Home_Activity.MainLevel == 1) {

                        int fullHeight = viewHeight;
                        // Integer arithmetic: for 800 px, 304 * 800 = 243200, divided by 444 gives
                        // 547. The value is only logged, and no view uses it.
                        int scaledHeight = 304 * viewHeight / 444;
                        Log.e("m1", "+" + fullHeight);
                        Log.e("m2", "+" + scaledHeight);
                        img_cat1_sub1.getLayoutParams().height = viewHeight;
                        // requestLayout is needed because changing getLayoutParams().height alone
                        // does not trigger a new measure pass.
                        img_cat1_sub1.requestLayout();

                        img_cat1_sub2.getLayoutParams().height = height;
                        img_cat1_sub2.requestLayout();

                        img_cat1_sub3.getLayoutParams().height = height;
                        img_cat1_sub3.requestLayout();

                        img_cat1_sub4.getLayoutParams().height = height;
                        img_cat1_sub4.requestLayout();

                        img_cat1_sub5.getLayoutParams().height = height;
                        img_cat1_sub5.requestLayout();


                    } else if (Home_Activity.MainLevel == 2) {

                        img_cat2_sub1.getLayoutParams().height = viewHeight;
                        img_cat2_sub1.requestLayout();

                        img_cat2_sub2.getLayoutParams().height = height;
                        img_cat2_sub2.requestLayout();

                        img_cat2_sub3.getLayoutParams().height = height;
                        img_cat2_sub3.requestLayout();

                        img_cat2_sub4.getLayoutParams().height = height;
                        img_cat2_sub4.requestLayout();

                        img_cat2_sub5.getLayoutParams().height = height;
                        img_cat2_sub5.requestLayout();

                        img_cat2_sub6.getLayoutParams().height = height;
                        img_cat2_sub6.requestLayout();

                        img_cat2_sub7.getLayoutParams().height = height;
                        img_cat2_sub7.requestLayout();

                        img_cat2_sub8.getLayoutParams().height = height;
                        img_cat2_sub8.requestLayout();

                        img_cat2_sub9.getLayoutParams().height = height;
                        img_cat2_sub9.requestLayout();

                        img_cat2_sub10.getLayoutParams().height = height;
                        img_cat2_sub10.requestLayout();

                        img_cat2_sub11.getLayoutParams().height = height;
                        img_cat2_sub11.requestLayout();

                    } else if (Home_Activity.MainLevel == 3) {

                    }
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The status bar is set again each time the window regains focus, for example after a
        // dialog or another app.
        if (hasFocus) {
            SetStatusBar.set(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() has already called finish(), but onPause runs only after this
        // method returns, so the music is not stopped.
        isStopMusic = false;
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, from the back arrow or from the back key, slides this screen out to the
        // right.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every startActivity(Intent) that reaches this activity slides the new screen in from the
        // right, the reverse of the finish animation.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
