/*
 * Shows a celebration after a task is done: a picture, an optional spoken phrase, a confetti
 * burst, and repeat and next buttons that report back through onSelectListener. The constructor
 * sets up the window and stores the inputs. onCreate binds views and registers one-shot layout
 * listeners that pass each view to ConverPIXtoDPI once it is measured. Speech and confetti wait
 * for the confetti view's first layout, because the emitter is sized from its width. Each button
 * dismisses the dialog before calling the listener.
 */
package com.star.tools;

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

import com.star.kids.AdsClass;
import com.star.kids.R;
import com.star.utils.ConverPIXtoDPI;
import com.star.utils.GetResources;
import com.star.utils.SetStatusBar;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape.DrawableShape;
import nl.dionsegijn.konfetti.models.Size;

public class DoneDialog extends Dialog {

    ImageView img, imgRepeat, imgNext;
    View vTop, vBottom, vTop2, vBottom2, vLeft2, vRight2;

    public Activity mActivity;
    KonfettiView viewKonfetti;
    int image;
    /**
     * Empty means stay silent; onCreate compares against "" before speaking.
     */
    String speak = "";

    /**
     * Receives the button choice; it must be non-null, since the button handlers call it without a
     * check.
     */
    private onSelectListener onSelectListener;


    public interface onSelectListener {

        public void onNext();

        public void onRepeat();

        public void onClose();
    }

    /**
     * img is unboxed into image, so it must not be null; the window options are set here, before
     * show, making the background transparent and leaving the buttons as the only way to close the
     * dialog.
     */
    public DoneDialog(Activity a, Integer img, String speak, onSelectListener onSelectListener) {
        super(a, R.style.MYDIALOG);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.mActivity = a;
        this.image = img;
        this.speak = speak;
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.done_dialog);
        SetStatusBar.set(DoneDialog.this);

        vTop = findViewById(R.id.vTop);
        vBottom = findViewById(R.id.vBottom);
        vTop2 = findViewById(R.id.vTop2);
        vBottom2 = findViewById(R.id.vBottom2);
        vLeft2 = findViewById(R.id.vLeft2);
        vRight2 = findViewById(R.id.vRight2);
        img = (ImageView) findViewById(R.id.img);
        imgRepeat = (ImageView) findViewById(R.id.imgRepeat);
        imgNext = (ImageView) findViewById(R.id.imgNext);
        viewKonfetti = (KonfettiView) findViewById(R.id.viewKonfetti);

        // Sizing waits for layout because a view's dimensions are known only after it is measured;
        // these seven views go through setObserver, and the two buttons below go through
        // setObserverByWidth.
        setObserver(vTop);
        setObserver(vBottom);
        setObserver(vTop2);
        setObserver(vBottom2);
        setObserver(vLeft2);
        setObserver(vRight2);
        setObserver(img);
        setObserverByWidth(imgRepeat);
        setObserverByWidth(imgNext);


        img.setImageResource(image);

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs with this dialog already
                // closing.
                dismiss();
                onSelectListener.onNext();
            }
        });

        imgRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSelectListener.onRepeat();
            }
        });

        viewKonfetti.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // The listener removes itself on its first call, so speech and confetti
                        // start only once; before API 16 only the older
                        // removeGlobalOnLayoutListener exists.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            viewKonfetti.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            viewKonfetti.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }


                        if (!speak.equals("")) {
                            TTP.get().speak(mActivity, speak);
                        }

                        viewKonfetti.build()
                                .addColors(GetResources.getColor(mActivity, R.color.c_pink), GetResources.getColor(mActivity, R.color.c_blue),
                                        GetResources.getColor(mActivity, R.color.c_green), GetResources.getColor(mActivity, R.color.c_orange), GetResources.getColor(mActivity, R.color.c_lime), GetResources.getColor(mActivity, R.color.clr_4))
                                .setDirection(0.0, 359.0)
                                .setSpeed(1f, 5f)
                                .setFadeOutEnabled(true)
                                .setTimeToLive(3000L)
                                .addShapes(new DrawableShape(GetResources.getDrawable(mActivity, R.drawable.shape1), true),
                                        new DrawableShape(GetResources.getDrawable(mActivity, R.drawable.shape2), true),
                                        new DrawableShape(GetResources.getDrawable(mActivity, R.drawable.shape3), true),
                                        new DrawableShape(GetResources.getDrawable(mActivity, R.drawable.shape7), true),
                                        new DrawableShape(GetResources.getDrawable(mActivity, R.drawable.shape10), true))
                                .addSizes(new Size(12, 5f))
                                .setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, -50f)
                                .streamFor(300, 5000L);
                    }
                });
        // Runs on every onCreate, after the listeners are registered.
        AdsClass.loadFullAds(mActivity);
    }

    /**
     * Calls ConverPIXtoDPI.setScreenHeight2 on the view once, after its first layout, then
     * unregisters itself.
     */
    public void setObserver(final View img) {

        img.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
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
     * Same one-shot pattern as setObserver, but it goes through ConverPIXtoDPI.setScreenWidthBoth.
     */
    public void setObserverByWidth(final View img) {

        img.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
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
