package com.star.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.star.kids.R;

/**
 * Stored settings and progress, kept as text in SharedPreferences.
 */
public class MySession {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("MySession", Context.MODE_PRIVATE);
    }

    /**
     * The stored text, or "" when nothing is stored under the key.
     */
    public static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void set(Context context, String value, String key) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * True when "1" is stored under the key, as for a finished item or a flag such as "IsMute".
     */
    public static boolean getB(Context context, String key) {
        return get(context, key).equals("1");
    }

    /**
     * The colour chosen in ColorPicker, stored as a decimal ARGB int under "Color". Red until one
     * is chosen.
     */
    public static int getColor(Context context) {
        String color = get(context, "Color");
        if (color.equals("")) {
            return GetResources.getColor(context, R.color.c_red);
        }
        return Integer.parseInt(color);
    }

    /**
     * The pencil width in pixels, stored under "Pensil"; 25 until one is stored.
     */
    public static int getPensil(Context context) {
        String pensil = get(context, "Pensil");
        if (pensil.equals("")) {
            return 25;
        }
        return Integer.parseInt(pensil);
    }
}
