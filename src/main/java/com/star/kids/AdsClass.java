/*
 * Decides on each call whether to show ads by reading the "Purchase" value from MySession. setBuy
 * stores the purchase details there, and isBuy counts any non-empty stored text as bought.
 * loadBanner either hides the banner view or requests an ad for it. loadFullAds does nothing once
 * bought; otherwise it builds a new interstitial, shows it from its load callback and logs a
 * failed load.
 */
package com.star.kids;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.star.utils.MySession;

/**
 * Banner and full-screen ads, shown only until "No Ads" is bought.
 */
public class AdsClass {

    static final String FULL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    /**
     * Stores the details of a purchase reported by billing; from then on no ads are shown.
     */
    public static void setBuy(Context context, String details) {
        MySession.set(context, details, "Purchase");
    }

    public static boolean isBuy(Context context) {
        // The stored details are only compared with "", never parsed, so any stored text turns ads
        // off.
        return !MySession.get(context, "Purchase").equals("");
    }

    public static void loadBanner(Activity activity, AdView adView) {
        if (isBuy(activity)) {
            // GONE rather than INVISIBLE also gives up the banner's space in the layout.
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void loadFullAds(Activity activity) {
        if (isBuy(activity)) {
            return;
        }
        // A fresh interstitial on every call; nothing keeps it after this method returns except
        // its own listener.
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(FULL_AD_UNIT_ID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as loading completes, so the caller needs no second
                // call.
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Ads", "Full ad not loaded, error " + errorCode);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
