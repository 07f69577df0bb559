/*
 * Test screen for buying one in-app product through the anjlab BillingProcessor. onCreate builds
 * and initializes the processor, and the button starts a purchase of the product id
 * "com.star.kids". The purchase result comes back through onActivityResult, where the processor
 * handles it first. A new purchase arrives in onProductPurchased, and an earlier one is found in
 * onBillingInitialized; both pass the transaction details, as a string, to AdsClass.setBuy.
 * onDestroy releases the processor.
 */
package com.star.kids;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class TestPurchase extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_purchase);


        // This activity serves as both the context and the billing callback handler.
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", this);
        bp.initialize();

        ((Button) findViewById(R.id.btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bp.purchase(TestPurchase.this, "com.star.kids");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // handleActivityResult returns false for results the billing library did not start; only
        // those go on to the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onDestroy() {
        if (bp != null)
            bp.release();
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // The try catches any exception from a null details object or from AdsClass.setBuy, so a
        // failure here does not crash the callback.
        try {
            Log.e("Billing", "productId - " + productId);
            Log.e("Billing", "details - " + details.toString());
            AdsClass.setBuy(getApplicationContext(), details.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.e("Billing", "onPurchaseHistoryRestored - ");

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // The catch covers a null error or a null message, which would otherwise throw from the
        // second log line.
        try {
            Log.e("Billing", "errorCode - " + errorCode);
            Log.e("Billing", "error - " + error.getMessage().toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBillingInitialized() {
        Log.e("Billing", "onBillingInitialized");
        // Asks the processor for an earlier purchase of the same product id as the button, so a
        // past buyer is recorded without buying again.
        TransactionDetails transactionDetails = bp.getPurchaseTransactionDetails("com.star.kids");
        Log.e("Billing", "transactionDetails - " + transactionDetails);
        // No details when the product was never bought
        if (transactionDetails != null)
            AdsClass.setBuy(getApplicationContext(), transactionDetails.toString());

    }
}
