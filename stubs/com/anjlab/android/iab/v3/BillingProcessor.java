// Stand-in for the in-app billing library: store billing is not rebuilt here. It answers unpaid:
// it holds no purchase, and a purchase does not go through but reports a billing error.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BillingProcessor {

    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    public void initialize() {
        handler.onBillingInitialized();
    }

    public TransactionDetails getPurchaseTransactionDetails(String productId) {
        return null;
    }

    public boolean purchase(Activity activity, String productId) {
        handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                new IllegalStateException("Billing unavailable: " + productId + " was not bought"));
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
