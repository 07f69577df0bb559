/*
 * Shows a modal dialog with six pencil-size swatches and reports the chosen size through a
 * callback. A single shared PensilPicker holds the callback and activity set by init, so init must
 * run before openPencilPicker; a later init replaces both. The inner MyDialog builds its view from
 * the pensil_dialog layout, colors the swatches from the session color and bounces the panel in. A
 * tap on a swatch passes a fixed size to the callback and closes the dialog.
 */
package com.star.tools;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.star.kids.R;
import com.star.utils.MySession;
import com.star.utils.SetStatusBar;

public class PensilPicker {
    Activity mActivity;


    private PensilPicker() {
    }

    private Callback callback;
    /**
     * Created lazily by get, with a second null check inside the lock, so concurrent first calls
     * construct at most one picker.
     */
    private static PensilPicker instance = null;

    public static PensilPicker get() {
        if (instance == null) {

            synchronized (PensilPicker.class) {
                if (instance == null) {
                    instance = new PensilPicker();
                }
            }
        }
        return instance;
    }


    public interface Callback {

        void onPencilSize(int i);
    }

    public void init(Callback callback, Activity activity) {
        this.callback = callback;
        mActivity = activity;


    }


    /**
     * The dialog cannot be closed by touching outside it or by the back key, so it closes only
     * when a swatch is tapped.
     */
    public void openPencilPicker() {
        MyDialog mDialog = new MyDialog(mActivity);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialog.setCanceledOnTouchOutside( false );
        mDialog.setCancelable( false );
        mDialog.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mDialog.show();
        SetStatusBar.set(mDialog);

    }



    public class MyDialog extends Dialog implements
            View.OnClickListener {

        public Context c;

        public MyDialog(Activity a) {
            super(a, R.style.MYDIALOG);
            this.c = a;
        }


        RelativeLayout layMain;
        View lay1, lay2, lay3, lay4, lay5, lay6;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.pensil_dialog);


            layMain = (RelativeLayout) findViewById(R.id.layMain);
            // The panel stays invisible until the Tada animation starts, so it does not appear in
            // place before the animation begins.
            layMain.setVisibility(View.INVISIBLE);

            lay1 = findViewById(R.id.lay1);
            lay2 = findViewById(R.id.lay2);
            lay3 = findViewById(R.id.lay3);
            lay4 = findViewById(R.id.lay4);
            lay5 = findViewById(R.id.lay5);
            lay6 = findViewById(R.id.lay6);
            lay1.setOnClickListener(this);
            lay2.setOnClickListener(this);
            lay3.setOnClickListener(this);
            lay4.setOnClickListener(this);
            lay5.setOnClickListener(this);
            lay6.setOnClickListener(this);


            // MySession.getColor reads the stored color using mActivity, the activity passed to
            // init.
            int color = MySession.getColor(mActivity);

            // A two-stop gradient of one color gives a solid fill with a 100 px corner radius. The
            // same drawable instance is set on all six swatches.
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, color});
            gradient.setCornerRadius(100);
            lay1.setBackground(gradient);
            lay2.setBackground(gradient);
            lay3.setBackground(gradient);
            lay4.setBackground(gradient);
            lay5.setBackground(gradient);
            lay6.setBackground(gradient);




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
            // Sizes rise across the swatches: lay1 gives 15, lay2 25, lay3 35, lay4 40, lay5 45
            // and lay6 50. The callback runs before dismiss.
            switch (v.getId()) {
                case R.id.lay1:
                    callback.onPencilSize(15);
                    this.dismiss();
                    break;

                case R.id.lay2:
                    callback.onPencilSize(25);
                    this.dismiss();
                    break;

                case R.id.lay3:
                    callback.onPencilSize(35);
                    this.dismiss();
                    break;

                case R.id.lay4:
                    callback.onPencilSize(40);
                    this.dismiss();
                    break;

                case R.id.lay5:
                    callback.onPencilSize(45);
                    this.dismiss();
                    break;

                case R.id.lay6:
                    callback.onPencilSize(50);
                    this.dismiss();
                    break;
                default:
                    break;
            }

        }


    }

    public void destroy() {

    }

    /**
     * Resolves a color resource, using the theme-aware getColor overload from API 23 onward and
     * the older single-argument one below it.
     */
    public static final int getColor(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(id, context.getTheme());
        } else {
            return context.getResources().getColor(id);
        }
    }

}
