// Stand-in for the Samsung Pay SDK's card-list callback (a device service that can't be had here).
package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;

import java.util.List;

public interface GetCardListener {

    void onSuccess(List<Card> cardList);

    void onFail(int errorCode, Bundle errorData);
}
