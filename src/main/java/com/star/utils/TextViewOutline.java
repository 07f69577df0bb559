package com.star.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws a dark outline around its text, so it stays readable on any picture.
 */
public class TextViewOutline extends AppCompatTextView {

    boolean isOutline = false;

    public TextViewOutline(Context context) {
        super(context);
    }

    public TextViewOutline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void invalidate() {
        // setTextColor invalidates; while onDraw swaps colours that must not start a new frame.
        if (!isOutline) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ColorStateList textColors = getTextColors();
        isOutline = true;
        setTextColor(Color.BLACK);
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setStrokeJoin(Paint.Join.ROUND);
        getPaint().setStrokeWidth(getTextSize() / 8);
        super.onDraw(canvas);
        setTextColor(textColors);
        getPaint().setStyle(Paint.Style.FILL);
        super.onDraw(canvas);
        isOutline = false;
    }
}
