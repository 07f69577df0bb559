/*
 * Shows a balloon image that rises from below the screen, sways while rising, and can be tapped
 * once it arrives to pop and start again. balloonAnim builds the views, or reuses them when called
 * with a null layout, and starts a vertical translate on the container. The translate's start
 * callback launches balloonVibrate, which chains two rotations on the image without end. All state
 * lives in static fields, so only one balloon is tracked, and each balloonAnim call cancels the
 * previous rise and swing before starting new ones.
 */
package com.star.tools;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.star.kids.R;

import java.util.Random;

public class BalloonAnim {

    /**
     * The image sways, takes the tap and plays the pop, while the rise runs on its container, so
     * the swing and the rise sit on different views and don't replace each other.
     */
    static ImageView mImgBalloon;
    static RelativeLayout mBalloonLayout, mMainView;
    static Activity mActivity;
    /**
     * Kept static so the next balloonAnim call can cancel the running rise and swing before
     * starting over.
     */
    static TranslateAnimation animate;
    static RotateAnimation rotate;
    static RotateAnimation rotate2;
    /**
     * Set false when the rise starts and true when it ends; the tap handler checks it so a pop
     * only happens after the balloon has reached its place.
     */
    static boolean isEnded;

    /**
     * Pass a non-null mainView the first time to create and attach the balloon; passing null
     * reuses the views from an earlier call, so the null form needs a prior non-null call or
     * mBalloonLayout is null.
     */
    public static void balloonAnim(final Activity activity, RelativeLayout mainView) {
        Log.e("Anim", "Start");
        mActivity = activity;
        mMainView = mainView;

        if (animate != null) {
            animate.cancel();
            animate = null;
        }
        if (rotate != null) {
            rotate.cancel();
            rotate = null;
        }
        if (rotate2 != null) {
            rotate2.cancel();
            rotate2 = null;
        }
        if (mMainView != null) {
            mBalloonLayout = MyView.setRelative(mActivity, MyView.match_parent, MyView.wrap_content, 0.0f, 0);
            mImgBalloon = MyView.setImageView(mActivity, 80, MyView.wrap_content, MyView.GRight, 20, 0, 0, 0);
            mImgBalloon.setImageResource(R.drawable.close);
            mBalloonLayout.addView(mImgBalloon);
            mMainView.addView(mBalloonLayout);
        } else {
            // Restarting after a pop: reuse the existing balloon views
            mBalloonLayout.clearAnimation();
            mImgBalloon.clearAnimation();
        }
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        // The start offset is the full screen height plus the dp25 dimension, so the balloon
        // begins completely below the visible area.
        float height = mDisplayMetrics.heightPixels + mActivity.getResources().getDimension(R.dimen.dp25);

        // Moves only on Y, from height down to 0 over 12 s; fill-after keeps the balloon at the
        // end spot instead of snapping back below the screen.
        animate = new TranslateAnimation(0, 0f, height, 0f);
        animate.setDuration(12000);
        animate.setFillAfter(true);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isEnded = false;
                // The swing starts together with the rise, so the balloon sways while it floats
                // up.
                balloonVibrate();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isEnded = true;
                Log.e("Animation", "-onAnimationEnd");

                // The click listener is attached only after the rise ends, so taps during the rise
                // do nothing.
                mImgBalloon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("Animation", "-Clicked");
                        if (isEnded) {
                            // Dropping the listener first stops a second tap from starting another
                            // pop while zoom_fade is playing.
                            mImgBalloon.setOnClickListener(null);
                            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.zoom_fade);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    MusicPlayer.play(mActivity, R.raw.balloon_pop, false);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Restarts through the null-layout path, which clears the
                                    // popped image's animation and sends the same balloon up
                                    // again.
                                    balloonAnim(mActivity, null);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            // This takes the place of the swing rotation on the image, since a
                            // view holds one animation at a time.
                            mImgBalloon.startAnimation(animation);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mBalloonLayout.startAnimation(animate);
    }

    // Swings the balloon to a random angle and back, then repeats
    public static void balloonVibrate() {
        // Angle is 5 plus nextInt(36), so 5 to 40 degrees; for example, a draw of 10 gives 15
        // degrees.
        int degree = 5 + new Random().nextInt(41 - 5);
        // Duration is 1500 plus nextInt(501), so 1500 to 2000 ms, and both halves of the swing use
        // it.
        int duration = 1500 + new Random().nextInt(2001 - 1500);

        // Turns by a negative angle, counter-clockwise, about the image centre.
        rotate = new RotateAnimation(0f, -degree, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duration);
        rotate.setRepeatCount(0);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The second half turns from -degree back to 0 over the same duration, so the
                // image is upright before the next swing.
                rotate2 = new RotateAnimation(-degree, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotate2.setDuration(duration);
                rotate2.setRepeatCount(0);
                rotate2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Calls itself with a new random angle and duration, making a chain that
                        // runs until its animation is cancelled or replaced.
                        balloonVibrate();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mImgBalloon.startAnimation(rotate2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mImgBalloon.startAnimation(rotate);
    }
}
