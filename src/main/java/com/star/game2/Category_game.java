/*
 * Runs a picture-card screen that shows one picture and its caption at a time from a list picked
 * by the static SubLevel value, and speaks the caption through TTP. onCreate binds the views,
 * registers one-shot layout listeners that scale them, and wires the close, mute and arrow
 * buttons. It then loads the list with setLevel and shows the first card after two seconds.
 * setNext and setPrevious move currentPoss with wrap-around and hand off to setCurrent, which
 * fades the old card out, swaps the image and text, and fades the new card in. Tapping the picture
 * bounces it and speaks the caption, and the third tap on a card moves to the next one.
 */
package com.star.game2;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdView;
import com.star.kids.AdsClass;
import com.star.kids.R;
import com.star.kids.SubLevel_Activity;
import com.star.tools.ColorPicker;
import com.star.tools.MusicPlayer;
import com.star.tools.TTP;
import com.star.utils.ConverPIXtoDPI;
import com.star.utils.MySession;
import com.star.utils.SetStatusBar;
import com.star.utils.TextViewOutline;

import java.util.ArrayList;

/**
 * Passes itself to TTP.get().init as both the context and the callback.
 */
public class Category_game extends AppCompatActivity implements TTP.Callback {

    //RESOLUTION
    int layHeight = 0;
    int layWidth = 0;

    // View ID and Class
    ImageView imgElephant, imgButterfly, imgLizard, imgMonkeyTop, imgMonkeyBottom, imgClose, imgMain,
            imgSnak, imgJiraf, imgHeader, imgMusic, imgColor;
    RelativeLayout layMonkeyTree, layMain;

    // SPACES
    View spaceTop, spaceTop2, spaceBottom, spaceLeft, spaceRight;

    ImageView imgNext, imgPrevious;
    TextViewOutline txtName;
    TextView txtTitle;

    /**
     * Cards for the current category, replaced by setLevel; it stays empty when SubLevel is
     * outside 1 to 11, and then setNext and setPrevious do nothing.
     */
    ArrayList<Game2_OBJ> game2_Array = new ArrayList<>();

    /**
     * Counts finished tap animations on the shown card; setCurrent resets it to 0, and reaching 3
     * advances to the next card.
     */
    int mCount = 0;
    String strTitel = "";
    /**
     * Index of the shown card in game2_Array; setNext and setPrevious keep it within 0 to size - 1
     * by wrapping.
     */
    int currentPoss = 0;
    /**
     * Gates taps on imgMain: a tap sets it false, and it becomes true again when that tap's
     * animation ends below the third tap, or when a new card's image has faded in.
     */
    boolean isClickable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_game);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        spaceTop = findViewById(R.id.spaceTop);
        spaceTop2 = findViewById(R.id.spaceTop2);
        spaceBottom = findViewById(R.id.spaceBottom);
        spaceLeft = findViewById(R.id.spaceLeft);
        spaceRight = findViewById(R.id.spaceRight);

        imgHeader = (ImageView) findViewById(R.id.imgHeader);
        imgMusic = (ImageView) findViewById(R.id.imgMusic);
        imgColor = (ImageView) findViewById(R.id.imgColor);

        imgJiraf = (ImageView) findViewById(R.id.imgJiraf);
        imgElephant = (ImageView) findViewById(R.id.imgElephant);
        imgLizard = (ImageView) findViewById(R.id.imgLizard);
        imgMonkeyTop = (ImageView) findViewById(R.id.imgMonkeyTop);
        layMonkeyTree = (RelativeLayout) findViewById(R.id.layMonkeyTree);
        imgMonkeyBottom = (ImageView) findViewById(R.id.imgMonkeyBottom);
        imgSnak = (ImageView) findViewById(R.id.imgSnak);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        imgButterfly = (ImageView) findViewById(R.id.imgButterfly);

        layMain = (RelativeLayout) findViewById(R.id.layMain);
        imgNext = (ImageView) findViewById(R.id.imgNext);
        imgPrevious = (ImageView) findViewById(R.id.imgPrevious);
        imgMain = (ImageView) findViewById(R.id.imgMain);

        txtName = (TextViewOutline) findViewById(R.id.txtName);

        // Spacer views are scaled by screen height (false); every other view below is scaled by
        // screen width (true).
        setObserver(spaceTop, false);
        setObserver(spaceTop2, false);
        setObserver(spaceBottom, false);
        setObserver(spaceLeft, true);
        setObserver(spaceRight, true);

        setObserver(imgHeader, true);
        setObserver(imgMusic, true);
        setObserver(imgColor, true);
        setObserver(imgJiraf, true);
        setObserver(imgElephant, true);
        setObserver(imgLizard, true);
        setObserver(imgMonkeyTop, true);
        setObserver(layMonkeyTree, true);
        setObserver(imgMonkeyBottom, true);
        setObserver(imgSnak, true);
        setObserver(imgClose, true);
        setObserver(imgButterfly, true);
        setObserver(imgNext, true);
        setObserver(imgPrevious, true);

        //BANNER ADS
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdsClass.loadBanner(this, mAdView);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // CHANGE FONT SIZE
        txtTitle.setTextSize(ConverPIXtoDPI.setTextSize(this, 14).intValue());
        // The sizes returned by ConverPIXtoDPI.setTextSize for 14 and 27 are truncated to whole
        // numbers by intValue.
        txtName.setTextSize(ConverPIXtoDPI.setTextSize(this, 27).intValue());

        // The color button is hidden, so its listener below cannot be reached while it stays GONE.
        imgColor.setVisibility(View.GONE);

        imgMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the spoken word from the stored IsMute flag before MusicPlayer.setMute
                // is called: "Unmute" when the flag is true, "Mute" otherwise.
                if (MySession.getB(getApplicationContext(), "IsMute")) {
                    TTP.get().speak(getApplicationContext(), "Unmute");
                } else {
                    TTP.get().speak(getApplicationContext(), "Mute");
                }
                MusicPlayer.setMute(getApplicationContext(), imgMusic);
            }
        });

        imgColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TTP.get().speak(getApplicationContext(), "Choose Color");
                ColorPicker.get().openColorPicker();
            }
        });

        // TTP FOR AUDIO
        TTP.get().init(this, this);

        setLevel();

        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPrevious();
            }
        });
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNext();
            }
        });

        imgMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a tap animation is still running, so one bounce counts once
                // toward mCount.
                if (isClickable) {
                    isClickable = false;
                    YoYo.with(Techniques.Tada).withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The caption is spoken as the 700 ms Tada bounce starts, so the sound
                            // and the movement play together.
                            TTP.get().speak(getApplicationContext(), game2_Array.get(currentPoss).text);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Example: the first and second taps re-enable tapping here. On the
                            // third tap setNext runs instead and leaves isClickable false until
                            // the next card's image fades in, and setCurrent resets mCount to 0.
                            mCount++;
                            if (mCount == 3) {
                                setNext();
                            } else {
                                isClickable = true;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).duration(700).playOn(imgMain);
                }
            }
        });

        // Shows the first card 2000 ms after creation, after setLevel's title speech, which is
        // posted at 1000 ms.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(this);
                setCurrent();
            }
        }, 2 * 1000);

    }


    /**
     * Maps SubLevel 1 to 11 to a title and card list. Any other value leaves the title "" and the
     * list unchanged.
     */
    public void setLevel() {
        if (SubLevel_Activity.SubLevel == 1) { //====================== for  Fruits
            strTitel = "Fruits";
            game2_Array = Game2_level.getLevel1Array();
        } else if (SubLevel_Activity.SubLevel == 2) {
            strTitel = "Vegetables";
            game2_Array = Game2_level.getLevel2Array();
        } else if (SubLevel_Activity.SubLevel == 3) {
            strTitel = "Colors";
            game2_Array = Game2_level.getLevel3Array();
        } else if (SubLevel_Activity.SubLevel == 4) {
            strTitel = "Domestic Animals";
            game2_Array = Game2_level.getLevel4Array();
        } else if (SubLevel_Activity.SubLevel == 5) {
            strTitel = "Wild Animals";
            game2_Array = Game2_level.getLevel5Array();
        } else if (SubLevel_Activity.SubLevel == 6) {
            strTitel = "Birds";
            game2_Array = Game2_level.getLevel6Array();
        } else if (SubLevel_Activity.SubLevel == 7) {
            strTitel = "Body Parts";
            game2_Array = Game2_level.getLevel7Array();
        } else if (SubLevel_Activity.SubLevel == 8) {
            strTitel = "Vehicles";
            game2_Array = Game2_level.getLevel8Array();
        } else if (SubLevel_Activity.SubLevel == 9) {
            strTitel = "Flowers";
            game2_Array = Game2_level.getLevel9Array();
        } else if (SubLevel_Activity.SubLevel == 10) {
            strTitel = "Month Of The Year";
            game2_Array = Game2_level.getLevel10Array();
        } else if (SubLevel_Activity.SubLevel == 11) {
            strTitel = "Day Of The Week";
            game2_Array = Game2_level.getLevel11Array();
        }
        txtTitle.setText(strTitel);

        // Speaks the category title one second later instead of at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TTP.get().speak(getApplicationContext(), strTitel);
            }
        }, 1000);
    }

    /**
     * Advances with wrap-around: with 5 cards, index 2 becomes 3, and index 4 wraps to 0.
     */
    public void setNext() {
        if (game2_Array.size() != 0) {
            if ((game2_Array.size() - 1) != currentPoss) {
                currentPoss++;
                setCurrent();
            } else {
                currentPoss = 0;
                setCurrent();
            }
        }
    }

    /**
     * Steps back with wrap-around: with 5 cards, index 3 becomes 2, and index 0 wraps to 4.
     */
    public void setPrevious() {
        if (game2_Array.size() != 0) {
            if (currentPoss != 0) {
                currentPoss--;
                setCurrent();
            } else {
                currentPoss = (game2_Array.size() - 1);
                setCurrent();
            }
        }
    }

    /**
     * Fades the caption and the image out together over 700 ms. Only the image's fade-out end
     * swaps in the new content and starts both fade-ins, so a full change takes about 1400 ms. The
     * card is read with the value of currentPoss at callback time, so an arrow press during the
     * fade uses the newest index.
     */
    public void setCurrent() {
        // Restarts the three-tap count for the card about to be shown.
        mCount = 0;
        YoYo.with(Techniques.FadeOutDown).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).duration(700).playOn(txtName);
        YoYo.with(Techniques.FadeOutDown).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The content is swapped only once the old image has faded out, so the change is
                // never seen while it is visible.
                imgMain.setImageResource(game2_Array.get(currentPoss).drawImage);
                txtName.setText(game2_Array.get(currentPoss).text);
                YoYo.with(Techniques.FadeInUp).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).duration(700).playOn(txtName);
                YoYo.with(Techniques.FadeInUp).withListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Tapping opens again only after the new image is fully shown, and the new
                        // caption is then spoken.
                        isClickable = true;
                        TTP.get().speak(getApplicationContext(), game2_Array.get(currentPoss).text);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).duration(700).playOn(imgMain);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).duration(700).playOn(imgMain);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stops background music each time the screen becomes visible, then sets the mute icon
        // from the stored IsMute flag.
        MusicPlayer.stopBG();
        // SET MUTE IMAGE
        if (MySession.getB(getApplicationContext(), "IsMute")) {
            imgMusic.setImageResource(R.drawable.sound_icon_mute);
        } else {
            imgMusic.setImageResource(R.drawable.sound_icon);
        }
    }

    /**
     * Waits for the first global layout so the view has been measured, then removes the listener
     * so it fires once per view. It then hands the view to ConverPIXtoDPI to be scaled by screen
     * width or height, as isWidth says.
     */
    public void setObserver(final View img, final boolean isWidth) {
        ViewTreeObserver observer = img.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    // removeGlobalOnLayoutListener is the name of this method on platforms before
                    // Jelly Bean.
                    img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                if (isWidth) {
                    ConverPIXtoDPI.setScreenWidth(Category_game.this, img);
                } else {
                    ConverPIXtoDPI.setScreenHeight(Category_game.this, img);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the TTP set up in onCreate when this screen is destroyed.
        TTP.get().destroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Reapplies the status bar styling each time the window regains focus.
            SetStatusBar.set(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Closing slides this screen out to the right, and the screen below slides in from the
        // left.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Each screen opened from here slides in from the right.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
