/*
 * Opens TestPurchase from Home's menu and follows the billing flow through the lines logged under
 * the Billing tag. Without a purchase, the buy click logs an error, leaves AdsClass.isBuy false
 * and leaves Home's ad visible. Reporting a purchase through onProductPurchased stores it, after
 * which Home hides its ad and the menu collapses its No Ads row. The test reuses HomeTest's
 * helpers for Home, the menu and the started intent.
 */
package com.star.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.star.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * "No Ads" through TestPurchase against the unpaid billing stand-in, and the ads that a stored
 * purchase turns off.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /** Home's menu, No Ads: the TestPurchase screen it opens. */
    static TestPurchase noAds() {
        Activity home = HomeTest.home();
        HomeTest.menu(home, R.id.lay2);
        return Robolectric.buildActivity(TestPurchase.class,
                HomeTest.next(home, TestPurchase.class)).setup().get();
    }

    static List<String> billingLog() {
        List<String> log = new ArrayList<>();
        // Only the messages are kept, in logging order, so tests can compare them by index.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Billing")) {
            log.add(item.msg);
        }
        return log;
    }

    @Test
    public void unpaidPurchaseLogsAnErrorAndStoresNothing() {
        TestPurchase purchase = noAds();
        // Opening the screen alone logs initialisation and a null transaction; the buy click then
        // adds the error lines at indexes 2 and 3.
        assertEquals(List.of("onBillingInitialized", "transactionDetails - null"), billingLog());
        purchase.findViewById(R.id.btn).performClick();
        List<String> log = billingLog();
        assertEquals("errorCode - 3", log.get(2));
        assertEquals("error - Billing unavailable: com.star.kids was not bought", log.get(3));
        assertFalse(AdsClass.isBuy(purchase));
        assertEquals(View.VISIBLE, HomeTest.home().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void reportedPurchaseHidesAds() {
        TestPurchase purchase = noAds();
        // The test reports a purchase itself by calling the callback with TransactionDetails for
        // the product.
        purchase.onProductPurchased("com.star.kids", new TransactionDetails("com.star.kids", "GPA.1"));
        assertTrue(AdsClass.isBuy(purchase));
        Activity home = HomeTest.home();
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
        home.findViewById(R.id.imgMenu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // Runs queued tasks so the dialog is laid out before heights are read.
        Device.idle(0);
        assertEquals(View.GONE, menu.findViewById(R.id.img2).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.txt2).getVisibility());
        assertEquals(0, menu.findViewById(R.id.lay2).getHeight()); // no blank row to tap
        // lay3 starts where lay1 ends, so the hidden row takes no space.
        assertEquals(menu.findViewById(R.id.lay1).getBottom(), menu.findViewById(R.id.lay3).getTop());
    }
}
