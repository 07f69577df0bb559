/*
 * Turns a JSON list of recorded points into scaled pixel coordinates, then moves a hand image
 * along them one segment at a time. string2Array parses the text into string maps, and the two
 * getArray overloads convert those into float X/Y maps. animate walks the resulting list pair by
 * pair; each finished segment removes the head point and starts the next. The two static lists are
 * shared state: arrayAnimationPoints1 is the path being consumed, and arrayAnimationPoints2 is a
 * copy that animate2 plays once more when repeating is requested. arrayList_to_json_string writes
 * string maps back in the shape that string2Array reads.
 */
package com.star.tools;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.star.kids.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDrawArray {

    /**
     * Path consumed by animate. It is the caller's list itself rather than a copy, so the caller's
     * points are removed as segments finish.
     */
    public static ArrayList<HashMap<String, Float>> arrayAnimationPoints1 = new ArrayList<HashMap<String, Float>>();
    /**
     * Second pass of the path for repeat mode. animate fills it when resetCopy and isRepeat are
     * both true, and animate2 then consumes it.
     */
    public static ArrayList<HashMap<String, Float>> arrayAnimationPoints2 = new ArrayList<HashMap<String, Float>>();

    /**
     * Keys shared by the JSON objects, the parsed string maps and the float maps. Width and Height
     * hold the canvas size a point was recorded on.
     */
    public static final String key_X = "X";
    public static final String key_Y = "Y";
    public static final String key_Width = "Width";
    public static final String key_Height = "Height";
    public static final String key_Layer = "Layer";


    /**
     * Builds a pixel path by scaling each point from its own recorded canvas size to width by
     * height. Points whose X or Y cannot be parsed, or ends up 0, are dropped. Each kept map also
     * carries the point's Layer value. Returns an empty list when txt is empty or "null".
     */
    public static ArrayList<HashMap<String, Float>> getArray(Context context, String txt, int width, int height, boolean shiftx) {
        float dp20 = context.getResources().getDimension(R.dimen.dp20);
        float dp150 = context.getResources().getDimension(R.dimen.dp150);
        ArrayList<HashMap<String, String>> arraystring = string2Array(txt);
        ArrayList<HashMap<String, Float>> array = new ArrayList<HashMap<String, Float>>();
        if (arraystring != null) {

            for (int j = 0; j < arraystring.size(); j++) {

                HashMap<String, String> point = arraystring.get(j);

                // Reset for every point so that a parse failure leaves zeros, which the check
                // below treats as a point to drop.
                float FX = 0, FY = 0, FWidth = 0, FHeight = 0;
                try {

                    FX = Float.parseFloat(point.get(key_X));
                    FY = Float.parseFloat(point.get(key_Y));
                    FWidth = Float.parseFloat(point.get(key_Width));
                    FHeight = Float.parseFloat(point.get(key_Height));

                    // Logs only the third point, before and after scaling, as a sample of the
                    // conversion.
                    if (j == 2) {
                        Log.e("Size Pass","Width="+width+"  Height="+height);
                        Log.e("Size Array","mWidth="+FWidth+"  mHeight="+FHeight);
                        Log.e("One", "X=" + FX + "   Y=" + FY);
                    }
                    // scale the stored point from its original canvas size to the given size
                    FX = FX * width / FWidth;
                    // Scaling is proportional per axis: a point at X 100 on a stored Width of 400,
                    // with width 800, becomes 200. Y uses height over Height in the same way.
                    FY = FY * height / FHeight;

                    if (j == 2) {
                        Log.e("TWO", "X=" + FX + "   Y=" + FY);
                    }


                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    FX = 0;
                    FY = 0;
                }

                // A zero coordinate marks a point to skip, so a point lying exactly on the left or
                // top edge is dropped as well.
                if (FX == 0 || FY == 0) {
                    continue;
                } else {
                    // shiftx moves every kept point left by the dp20 dimension in pixels, applied
                    // after scaling.
                    if (shiftx) {
                        FX = (FX - dp20);
                    }
                    HashMap<String, Float> map = new HashMap<>();
                    map.put(key_X, FX);
                    map.put(key_Y, FY);
                    map.put(key_Layer, Float.parseFloat(point.get(key_Layer)));
                    array.add(map);
                }
            }
        }

        return array;
    }

    /**
     * Variant for points without a stored canvas size. X and Y are both scaled by dp150/394, so a
     * 394-unit square maps onto a square dp150 pixels wide. Here the zero check runs before
     * scaling, and no Layer value is copied.
     */
    public static ArrayList<HashMap<String, Float>> getArray(Context context, String txt, boolean shiftx) {
        float dp20 = context.getResources().getDimension(R.dimen.dp20);
        float dp150 = context.getResources().getDimension(R.dimen.dp150);
        ArrayList<HashMap<String, String>> arraystring = string2Array(txt);
        ArrayList<HashMap<String, Float>> array = new ArrayList<HashMap<String, Float>>();
        if (arraystring != null) {

            for (int j = 0; j < arraystring.size(); j++) {

                HashMap<String, String> point = arraystring.get(j);

                float FX = 0, FY = 0;
                try {
                    FX = Float.parseFloat(point.get(key_X));
                    FY = Float.parseFloat(point.get(key_Y));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    FX = 0;
                    FY = 0;
                }

                if (FX == 0 || FY == 0) {
                    continue;
                } else {
                    // Example: with dp150 resolving to 300 px, X 197 becomes 197 * 300 / 394 =
                    // 150.
                    FX = FX * dp150 / 394;
                    FY = FY * dp150 / 394;
                    if (shiftx) {
                        FX = (FX - dp20);
                    }
                    HashMap<String, Float> map = new HashMap<>();
                    map.put(key_X, FX);
                    map.put(key_Y, FY);
                    array.add(map);
                }
            }
        }

        return array;
    }


    /**
     * Animates imgHand from the list's first point to its second. When that ends, it drops the
     * first point and calls itself again, so n points give n-1 linear segments. External callers
     * pass resetCopy true; recursive calls pass false, so the repeat copy is built only once. When
     * fewer than two points remain, a non-empty copy goes to animate2 if isRepeat is set;
     * otherwise the hand is hidden.
     */
    public static void animate(final ArrayList<HashMap<String, Float>> arrayAnimationPoints, final ImageView imgHand, final boolean isRepeat, boolean resetCopy) {
        MyDrawArray.arrayAnimationPoints1 = arrayAnimationPoints;
        if (resetCopy) {
            arrayAnimationPoints2 = new ArrayList<>();
            // Only the list is copied; the maps inside are the same objects used in the first
            // pass.
            if (isRepeat) {
                for (int j = 0; j < arrayAnimationPoints1.size(); j++) {
                    HashMap<String, Float> map = arrayAnimationPoints1.get(j);
                    arrayAnimationPoints2.add(map);
                }
            }
        }
        // Duration is chosen per segment from the points still left. With 6 points, the first two
        // segments take 300 ms and the last three take 500 ms, since sizes 4, 3 and 2 are all at
        // most 4.
        int dur = 300;
        if (arrayAnimationPoints.size() <= 4) {
            dur = 500;
        }

        if (arrayAnimationPoints1.size() >= 2) {
            imgHand.setVisibility(View.VISIBLE);
            float X = 0, X1 = 0;
            float Y = 0, Y1 = 0;

            // Only entries 0 and 1 serve as start and end. An entry with a zero coordinate is
            // skipped and leaves that start or end at 0.
            for (int j = 0; j < arrayAnimationPoints1.size(); j++) {

                HashMap<String, Float> map = arrayAnimationPoints1.get(j);

                float FX = map.get(key_X);
                float FY = map.get(key_Y);

                if (FX == 0 || FY == 0) {
                    continue;
                } else {


                    if (j == 0) {
                        X = FX;
                        Y = FY;
                    } else if (j == 1) {
                        X1 = FX;
                        Y1 = FY;
                    }
                }
            }


            AnimatorSet mAnimationSet = new AnimatorSet();
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(imgHand, "translationX", X, X1);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(imgHand, "translationY", Y, Y1);
            mAnimationSet.playTogether(anim1, anim2);
            mAnimationSet.setInterpolator(new LinearInterpolator());
            mAnimationSet.setDuration(dur);

            mAnimationSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The size check keeps remove(0) from running on an empty list.
                    if (arrayAnimationPoints1.size() > 0) {
                        arrayAnimationPoints1.remove(0);
                    }
                    // resetCopy is false here so the repeat copy made on the first call is neither
                    // rebuilt nor cleared partway through the path.
                    animate(arrayAnimationPoints1, imgHand, isRepeat, false);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            mAnimationSet.start();
        } else if ((isRepeat && arrayAnimationPoints2.size() > 0)) {
            // Repeat plays the copied path exactly once more, because animate2 never calls back
            // into animate.
            animate2(arrayAnimationPoints2, imgHand);
        } else {
            imgHand.setVisibility(View.GONE);
        }

    }

    /**
     * Plays the repeat copy with the same pair-by-pair scheme as animate. It consumes
     * arrayAnimationPoints2 and hides imgHand once fewer than two points remain. Example with
     * points A, B, C and isRepeat: animate plays A→B then B→C, animate2 plays A→B then B→C again,
     * and then the hand is hidden.
     */
    public static void animate2(final ArrayList<HashMap<String, Float>> arrayAnimationPoints, final ImageView imgHand) {
        MyDrawArray.arrayAnimationPoints2 = arrayAnimationPoints;

        int dur = 300;
        if (arrayAnimationPoints.size() <= 4) {
            dur = 500;
        }

        if (arrayAnimationPoints2.size() >= 2) {
            imgHand.setVisibility(View.VISIBLE);
            float X = 0, X1 = 0;
            float Y = 0, Y1 = 0;

            for (int j = 0; j < arrayAnimationPoints2.size(); j++) {

                HashMap<String, Float> map = arrayAnimationPoints2.get(j);

                float FX = map.get(key_X);
                float FY = map.get(key_Y);

                if (FX == 0 || FY == 0) {
                    continue;
                } else {


                    if (j == 0) {
                        X = FX;
                        Y = FY;
                    } else if (j == 1) {
                        X1 = FX;
                        Y1 = FY;
                    }
                }
            }


            AnimatorSet mAnimationSet = new AnimatorSet();
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(imgHand, "translationX", X, X1);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(imgHand, "translationY", Y, Y1);
            mAnimationSet.playTogether(anim1, anim2);
            mAnimationSet.setInterpolator(new LinearInterpolator());
            mAnimationSet.setDuration(dur);

            mAnimationSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    arrayAnimationPoints2.remove(0);
                    animate2(arrayAnimationPoints2, imgHand);

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            mAnimationSet.start();
        } else {
            imgHand.setVisibility(View.GONE);
        }

    }


    /**
     * Parses a JSON array of flat objects into one string map per object. Empty text or the
     * literal "null" yields an empty list. A JSONException is swallowed, and the objects parsed
     * before it are still returned.
     */
    public static ArrayList<HashMap<String, String>> string2Array(String s) {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        if (s.equals("") || s.equals("null"))
            return list;

        try {
            JSONArray jsonarray = new JSONArray(s);
            for (int i = 0; i < jsonarray.length(); i++) {

                JSONObject jsonob = jsonarray.getJSONObject(i);

                Iterator<String> iter = jsonob.keys();
                HashMap<String, String> home = new HashMap<>();
                while (iter.hasNext()) {
                    String key = iter.next();
                    // Each value is cast to String, so the objects are read as holding string
                    // values, which is how arrayList_to_json_string writes them.
                    String value = (String) jsonob.get(key);
                    home.put(key, value);
                }
                list.add(home);
            }

        } catch (JSONException e) {

        }

        return list;
    }


    /**
     * Inverse of string2Array: writes each map as a JSON object of string values and returns the
     * array's text. A key whose put fails is printed and left out of its object.
     */
    public static String arrayList_to_json_string(ArrayList<HashMap<String, String>> list) {
        JSONArray resultSet = new JSONArray();

        for (Map<String, String> map : list) {
            JSONObject jsonObj = new JSONObject();
            for (Map.Entry<String, String> mapEntry : map.entrySet()) {
                String key = mapEntry.getKey();
                String value = mapEntry.getValue();
                try {
                    jsonObj.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            resultSet.put(jsonObj);
        }
        return resultSet.toString();
    }

}
