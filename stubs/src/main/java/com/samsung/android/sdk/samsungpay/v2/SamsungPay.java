// Stand-in for the Samsung Pay SDK's entry class (a device service that can't be had here):
// activating Samsung Pay (which opens its setup on a phone) marks the stand-in wallet active.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;

import com.samsung.android.sdk.samsungpay.v2.card.CardManager;

public class SamsungPay {

    public SamsungPay(Context context) {
    }

    public void activateSamsungPay() {
        CardManager.setActivated(true);
    }
}
