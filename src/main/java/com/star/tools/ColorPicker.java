/*
 * Shows a pop-up of twelve colour swatches and reports the tapped one, by name and colour value,
 * to a callback. A single shared ColorPicker, reached through get(), holds the callback and
 * activity that init stores. openColorPicker then builds a ColorDialog, an inner class that reads
 * both fields, so init must run first. The dialog hides its content until an entrance animation
 * starts, and each swatch tap calls the callback and then dismisses. getColor resolves colour
 * resources across API levels.
 */
package com.star.tools;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.star.kids.R;
import com.star.utils.SetStatusBar;

public class ColorPicker {
    /**
     * Created lazily by get() and then shared; a later init call overwrites the callback and
     * activity for every user of the picker.
     */
    private static ColorPicker instance;
    private Callback callback;
    Activity mActivity;

    private ColorPicker() {
    }

    /**
     * The unsynchronized check skips the lock once the instance exists, and the second check
     * inside the lock stops two threads that both saw null from each creating one.
     */
    public static ColorPicker get() {
        if (instance == null) {
            synchronized (ColorPicker.class) {
                if (instance == null) {
                    instance = new ColorPicker();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before openColorPicker, since the dialog is built from mActivity and its taps
     * report to callback; a null here fails only when the dialog opens or a swatch is tapped.
     */
    public void init(Callback callback, Activity mActivity) {
        this.callback = callback;
        this.mActivity = mActivity;
    }

    public void openColorPicker() {

        // A new dialog is built on every call, so nothing carries over between openings.
        ColorDialog mDialog = new ColorDialog(this.mActivity);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither outside taps nor the back key can close it, so the dialog only goes away when a
        // swatch is tapped.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mDialog.show();
        SetStatusBar.set(mDialog);
    }

    /**
     * A non-static inner class, so it reaches the enclosing picker's callback and mActivity
     * directly.
     */
    public class ColorDialog extends Dialog implements View.OnClickListener {

        public Context c;
        CardView layRed, layPurple, layPink, layIndigo, layBlue, layCyan, layGreen, layLime,
                layYellow, layOrange, layBrown, layBlack;
        RelativeLayout layMain;

        public ColorDialog(Activity a) {
            super(a, R.style.MYDIALOG);
            // c keeps the activity passed in, while taps resolve colours through the picker's
            // mActivity.
            this.c = a;

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.color_dialog);

            layMain = findViewById(R.id.layMain);
            // Hidden until the Tada animation begins, so the content does not show briefly before
            // the animation.
            layMain.setVisibility(View.INVISIBLE);

            layRed = findViewById(R.id.layRed);
            layPurple = findViewById(R.id.layPurple);
            layPink = findViewById(R.id.layPink);
            layIndigo = findViewById(R.id.layIndigo);
            layBlue = findViewById(R.id.layBlue);
            layCyan = findViewById(R.id.layCyan);
            layGreen = findViewById(R.id.layGreen);
            layLime = findViewById(R.id.layLime);
            layYellow = findViewById(R.id.layYellow);
            layOrange = findViewById(R.id.layOrange);
            layBrown = findViewById(R.id.layBrown);
            layBlack = findViewById(R.id.layBlack);

            layRed.setOnClickListener(this);
            layPurple.setOnClickListener(this);
            layPink.setOnClickListener(this);
            layIndigo.setOnClickListener(this);
            layBlue.setOnClickListener(this);
            layCyan.setOnClickListener(this);
            layGreen.setOnClickListener(this);
            layLime.setOnClickListener(this);
            layYellow.setOnClickListener(this);
            layOrange.setOnClickListener(this);
            layBrown.setOnClickListener(this);
            layBlack.setOnClickListener(this);

            // YoYo plays the Tada effect on layMain for 800 ms, and the start callback makes it
            // visible at that moment.
            YoYo.with(Techniques.Tada).withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    layMain.setVisibility(View.VISIBLE);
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
            }).duration(800).playOn(layMain);
        }

        @Override
        public void onClick(View v) {

            // Each case sends a fixed name with its resolved colour, such as "Red" with
            // R.color.c_red for layRed, then dismisses; any other id does nothing and leaves the
            // dialog open.
            switch (v.getId()) {
                case R.id.layRed:
                    // The callback runs before dismiss, so it is called while the dialog is still
                    // showing.
                    callback.onColorChoose("Red", getColor(mActivity, R.color.c_red));
                    dismiss();
                    break;

                case R.id.layPurple:
                    callback.onColorChoose("Purple", getColor(mActivity, R.color.c_purple));
                    dismiss();
                    break;

                case R.id.layPink:
                    callback.onColorChoose("Pink", getColor(mActivity, R.color.c_pink));
                    dismiss();
                    break;

                case R.id.layIndigo:
                    callback.onColorChoose("Indigo", getColor(mActivity, R.color.c_indigo));
                    dismiss();
                    break;

                case R.id.layBlue:
                    callback.onColorChoose("Blue", getColor(mActivity, R.color.c_blue));
                    dismiss();
                    break;

                case R.id.layCyan:
                    callback.onColorChoose("Cyan", getColor(mActivity, R.color.c_cyan));
                    dismiss();
                    break;

                case R.id.layGreen:
                    callback.onColorChoose("Green", getColor(mActivity, R.color.c_green));
                    dismiss();
                    break;

                case R.id.layLime:
                    callback.onColorChoose("Lime", getColor(mActivity, R.color.c_lime));
                    dismiss();
                    break;

                case R.id.layYellow:
                    callback.onColorChoose("Yellow", getColor(mActivity, R.color.c_yellow));
                    dismiss();
                    break;

                case R.id.layOrange:
                    callback.onColorChoose("Orange", getColor(mActivity, R.color.c_orange));
                    dismiss();
                    break;

                case R.id.layBrown:
                    callback.onColorChoose("Brown", getColor(mActivity, R.color.c_brown));
                    dismiss();
                    break;

                case R.id.layBlack:
                    callback.onColorChoose("Black", getColor(mActivity, R.color.c_black));
                    dismiss();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * On API 23 (M) and above, uses the overload that applies the context's theme; older devices
     * use the one-argument form.
     */
    public static final int getColor(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(id, context.getTheme());
        } else {
            return context.getResources().getColor(id);
        }
    }

    public void destroy() {

    }

    /**
     * Receives the swatch name and its colour as an ARGB int.
     */
    public interface Callback {
        public void onColorChoose(String name, int color);
    }
}
