package com.brarelia.smartpay.activity.samsungpay.helper;

import android.content.Context;

import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.card.CardManager;
import com.samsung.android.sdk.samsungpay.v2.card.GetCardListener;

/**
 * The MST screen's way to Samsung Pay: the wallet's cards, activation, the MST payment.
 */
public class SamsungPayService {

    private final SamsungPay samsungPay;
    private final CardManager cardManager;

    public SamsungPayService(Context context) {
        samsungPay = new SamsungPay(context);
        cardManager = new CardManager(context);
    }

    public void getCards(GetCardListener listener) {
        cardManager.getAllCards(null, listener);
    }

    public void doActivateSamsungPay() {
        samsungPay.activateSamsungPay();
    }

    public boolean startMstPay(String cardId) {
        return cardManager.startSimplePay(cardId);
    }
}
