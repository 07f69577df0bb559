/*
 * Shows a cancelable menu dialog with three clickable rows and a close image; each one dismisses
 * the dialog and then calls one onSelectListener method. onCreate binds the views and queues
 * one-shot layout listeners that hand four plain views and the close image to ConverPIXtoDPI once
 * they are measured. It also scales the three labels' text size and wires the clicks. When
 * AdsClass.isBuy reports true, the second row's image and label are hidden.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.star.kids.AdsClass;
import com.star.kids.R;
import com.star.utils.ConverPIXtoDPI;
import com.star.utils.SetStatusBar;

public class MenuDialog extends Dialog {
    public Activity mActivity;
    ImageView img1, img2, img3, imgClose;
    LinearLayout lay1, lay2, lay3;
    TextView txt1, txt2, txt3;
    View vTop, vBottom;
    View vTop2, vBottom2;
    private onSelectListener onSelectListener;
    public MenuDialog(Activity mActivity, onSelectListener onSelectListener) {
        super(mActivity, R.style.MYDIALOG);
        // Only the layout's own background shows.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside touches also close the dialog, but that path calls no onSelectListener
        // method; only imgClose reports onClose.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.mActivity = mActivity;
        this.onSelectListener = onSelectListener;
    }
    public interface onSelectListener {
        void onClose();

        void onNoAds();
        void onShareApp();
        void onRateApp();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_dialog);
        SetStatusBar.set(this);
        vTop = findViewById(R.id.vTop);
        vBottom = findViewById(R.id.vBottom);
        vTop2 = findViewById(R.id.vTop2);
        vBottom2 = findViewById(R.id.vBottom2);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);

        imgClose = (ImageView) findViewById(R.id.imgClose);
        lay1 = (LinearLayout) findViewById(R.id.lay1);
        lay2 = (LinearLayout) findViewById(R.id.lay2);
        lay3 = (LinearLayout) findViewById(R.id.lay3);

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);

        // Each listener runs once, after the first layout pass, so ConverPIXtoDPI receives views
        // that already have their measured size.
        setObserver(vTop);
        setObserver(vBottom);
        setObserver(vTop2);
        setObserver(vBottom2);

        setObserver(imgClose);
        // The converted value for 16 is truncated by intValue and then applied in TextView's
        // default unit, scaled pixels.
        txt1.setTextSize(ConverPIXtoDPI.setTextSize(mActivity,16).intValue());
        txt2.setTextSize(ConverPIXtoDPI.setTextSize(mActivity,16).intValue());
        txt3.setTextSize(ConverPIXtoDPI.setTextSize(mActivity,16).intValue());

        // lay1 reports onRateApp, lay2 onNoAds and lay3 onShareApp; each handler dismisses before
        // calling back.
        lay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuDialog.this.dismiss();
                onSelectListener.onRateApp();
            }
        });

        lay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuDialog.this.dismiss();
                onSelectListener.onNoAds();
            }
        });
        lay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuDialog.this.dismiss();
                onSelectListener.onShareApp();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuDialog.this.dismiss();
                onSelectListener.onClose();
            }
        });

        // Once a purchase is recorded, the second row's image and label are set to GONE, so they
        // are hidden and take no space in the layout.
        if (AdsClass.isBuy(mActivity)){
            img2.setVisibility(View.GONE);
            txt2.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once on the view's first global layout: it unregisters itself with the method the API
     * level offers, then passes the measured view to ConverPIXtoDPI.setScreenHeight2.
     */
    public void setObserver(final View img) {
        img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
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
     * Same one-shot layout wait as setObserver, ending in ConverPIXtoDPI.setScreenWidthBoth
     * instead.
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
