/*
 * Builds one BillingClient per screen and routes every outcome through showResult, which turns a
 * billing response code into the status text. Each tap on the subscribe button runs subscribe,
 * which chains three asynchronous steps: connect, query the "gazeo_pro" subscription details, and
 * launch the store's purchase flow for the first returned entry. Purchase updates arrive at
 * onPurchasesUpdated, which only reports the response code and leaves the purchase list unused.
 * onDestroy ends the connection opened by subscribe.
 */
package com.ralneza.gazeo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

/**
 * Pro screen: starts the "gazeo_pro" subscription through billing and shows the store's answer.
 * A purchase is verified and granted by ExploreActivity's subscription check on its next start.
 */
public class ProActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Created in onCreate with this activity as the purchases listener, so onPurchasesUpdated
     * receives the results of flows it launches.
     */
    public BillingClient billingClient;
    /**
     * The only output of this screen; every branch of the billing chain writes here through
     * showResult.
     */
    public TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);
        statusText = findViewById(R.id.proStatusTV);
        // enablePendingPurchases is required by the billing library before build; the listener set
        // here is this activity.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        findViewById(R.id.proSubscribeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subscribe();
            }
        });
    }

    /**
     * Opens a new connection on each call, then continues only from inside the setup callback,
     * because queries need a connected client.
     */
    public void subscribe() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A failed setup stops the chain here and shows the store's debug message.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    showResult(billingResult);
                    return;
                }
                // Asks for exactly one product, "gazeo_pro", as a subscription type, so the list
                // that comes back has at most that entry.
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList("gazeo_pro")).setType(BillingClient.SkuType.SUBS).build();
                billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                        // An error code, a null list or an empty list all stop before launching;
                        // the result shown is the query's own.
                        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null || list.isEmpty()) {
                            showResult(result);
                            return;
                        }
                        // Only the first entry is used, which is the single requested product.
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
                        // launchBillingFlow returns at once; its code reports whether the flow
                        // opened, and the purchase outcome arrives later in onPurchasesUpdated.
                        showResult(billingClient.launchBillingFlow(ProActivity.this, flowParams));
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // The purchase list is not inspected; only the response code reaches the status text.
        showResult(billingResult);
    }

    /**
     * OK maps to the pending text; every other code shows the unavailable text with the billing
     * debug message filled into its format argument.
     */
    public void showResult(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            statusText.setText(R.string.pro_pending);
        } else {
            statusText.setText(getString(R.string.pro_unavailable, billingResult.getDebugMessage()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the client built in onCreate.
        billingClient.endConnection();
    }
}
