/*
 * Serves as the purchases listener the billing client requires; its callback ignores every update
 * and result it receives.
 */
package com.ralneza.gazeo;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class EmptyHistoryListener implements PurchasesUpdatedListener {
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
    }
}
