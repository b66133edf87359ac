package com.ralneza.gazeo;

import billing.PurchaseHistoryListener;

import java.util.ArrayList;

public final class EmptyHistoryListener implements PurchaseHistoryListener {
    @Override
    public final void onPurchaseHistoryResponse(com.android.billingclient.api.c_2 billingResult, ArrayList list) {
    }
}
