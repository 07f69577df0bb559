/*
 * Shows a reward dialog that reveals three star images one after another and then plays speech and
 * confetti. onCreate binds the views and registers one-shot layout listeners that pass each view
 * to ConverPIXtoDPI once it has been measured. It then hides the three stars and starts a chain of
 * 500 ms animations, in which each animation's end listener starts the next. The last link calls
 * star(), which speaks the given text and streams confetti. Back and outside touches are disabled,
 * so within the dialog only the next and repeat images close it; each one dismisses before calling
 * its onSelectListener method.
 */
package com.star.tools;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.star.kids.AdsClass;
import com.star.kids.R;
import com.star.utils.ConverPIXtoDPI;
import com.star.utils.GetResources;
import com.star.utils.SetStatusBar;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class DoneStarDialog extends Dialog {
    public Activity mActivity;
    ImageView img1, img2, img3, imgNext, imgRepeat;
    KonfettiView viewKonfetti;
    View vTop, vBottom;
    View vTop2, vBottom2, vLeft2, vRight2;

    private onSelectListener onSelectListener;
    String speak = "";

    /**
     * speak is compared with the empty string in star(), so it must not be null; an empty value
     * skips speech and only the confetti runs.
     */
    public DoneStarDialog(Activity mActivity, String speak, DoneStarDialog.onSelectListener onSelectListener) {
        super(mActivity, R.style.MYDIALOG);
        // Only the inflated layout is drawn and not the theme's window background.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither an outside touch nor the back key closes the dialog, so the user has to pick
        // next or repeat.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.mActivity = mActivity;
        this.speak = speak;
        this.onSelectListener = onSelectListener;
    }

    /**
     * Each button handler dismisses the dialog first and then calls its method, so the caller acts
     * with the dialog already closing.
     */
    public interface onSelectListener {
        void onNext();
        void onClose();
        void onRepeat();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.done_star_dialog);
        SetStatusBar.set(this);
        vTop = findViewById(R.id.vTop);
        vBottom = findViewById(R.id.vBottom);
        vTop2 = findViewById(R.id.vTop2);
        vBottom2 = findViewById(R.id.vBottom2);
        vLeft2 = findViewById(R.id.vLeft2);
        vRight2 = findViewById(R.id.vRight2);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        imgRepeat = (ImageView) findViewById(R.id.imgRepeat);
        imgNext = (ImageView) findViewById(R.id.imgNext);
        viewKonfetti = (KonfettiView) findViewById(R.id.viewKonfetti);
        // Each listener fires once, after the first layout pass gives the view its measured size;
        // these nine views go to setObserver and the two buttons below go to setObserverByWidth.
        setObserver(vTop);
        setObserver(vBottom);
        setObserver(vTop2);
        setObserver(vBottom2);
        setObserver(vLeft2);
        setObserver(vRight2);
        setObserver(img1);
        setObserver(img2);
        setObserver(img3);
        setObserverByWidth(imgRepeat);
        setObserverByWidth(imgNext);
        // The stars start hidden so that each appears only when its own animation starts, not
        // before the chain reaches it.
        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.INVISIBLE);
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoneStarDialog.this.dismiss();
                onSelectListener.onNext();
            }
        });

        imgRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoneStarDialog.this.dismiss();
                onSelectListener.onRepeat();
            }
        });
        AdsClass.loadFullAds(mActivity);
        // Timeline: img2 bounces at 0–500 ms, img1 rotates in at 500–1000 ms, and img3 at
        // 1000–1500 ms. Each end also starts a 500 ms Tada on the star just finished, which
        // overlaps the next star's entry.
        YoYo.with(Techniques.Bounce).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                img2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                YoYo.with(Techniques.Tada).duration(500).playOn(img2);
                YoYo.with(Techniques.RotateIn).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        img1.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        YoYo.with(Techniques.Tada).duration(500).playOn(img1);
                        YoYo.with(Techniques.RotateIn).withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                img3.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                YoYo.with(Techniques.Tada).duration(500).playOn(img3);
                                // Runs only after all three stars are in place, about 1.5 s after
                                // the chain starts, by which time viewKonfetti has been laid out
                                // and has a real width for setPosition.
                                star();
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).duration(500).playOn(img3);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).duration(500).playOn(img1);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).duration(500).playOn(img2);
    }

    /**
     * Pieces leave in any direction from 0 to 359 degrees at speeds from 1 to 5. Each lives 3000
     * ms and fades out, using the six listed colors and five drawable shapes. Size(12, 5f) gives
     * every piece the same size.
     */
    public void star() {
        if (!speak.equals("")) TTP.get().speak(mActivity, speak);
        // The emitter is a line from 50 px left of the view to 50 px past its right edge, 50 px
        // above its top, so pieces enter from just off-screen across the whole width. streamFor
        // emits 300 per second for 5000 ms, about 1500 pieces in all.
        viewKonfetti.build()
                .addColors(GetResources.getColor(mActivity, R.color.c_pink), GetResources.getColor(mActivity, R.color.c_blue), GetResources.getColor(mActivity, R.color.c_green), GetResources.getColor(mActivity, R.color.c_orange), GetResources.getColor(mActivity, R.color.c_lime), GetResources.getColor(mActivity, R.color.clr_4))
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(3000L)
                .addShapes(new Shape.DrawableShape(GetResources.getDrawable(mActivity, R.drawable.shape1), true), new Shape.DrawableShape(GetResources.getDrawable(mActivity, R.drawable.shape2), true), new Shape.DrawableShape(GetResources.getDrawable(mActivity, R.drawable.shape3), true), new Shape.DrawableShape(GetResources.getDrawable(mActivity, R.drawable.shape7), true), new Shape.DrawableShape(GetResources.getDrawable(mActivity, R.drawable.shape10), true))
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, -50f)
                .streamFor(300, 5000L);
    }

    /**
     * Waits for the view's next global layout, unregisters itself at once so it runs only that one
     * time, then passes the measured view to ConverPIXtoDPI.setScreenHeight2. If it stayed
     * registered, it would run again on every later layout pass, including passes its own changes
     * trigger.
     */
    public void setObserver(final View img) {
        img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16 (Jelly Bean); older releases
                // only have the deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                ConverPIXtoDPI.setScreenHeight2(mActivity, img);
            }
        });
    }


    /**
     * Same one-shot layout wait as setObserver, but the view goes to
     * ConverPIXtoDPI.setScreenWidthBoth; here it is used for the repeat and next images.
     */
    public void setObserverByWidth(final View img) {
        img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                ConverPIXtoDPI.setScreenWidthBoth(mActivity, img);
            }
        });
    }
}
