// Stand-in for the Samsung Pay SDK's card manager (a device service that can't be had here): the
// wallet is a list in this process; with Samsung Pay not activated it fails as the SDK does.
package com.samsung.android.sdk.samsungpay.v2.card;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class CardManager {

    /** The SDK's error: Samsung Pay is not set up on this phone. */
    public static final int ERROR_SPAY_SETUP_NOT_COMPLETED = -357;
    public static final String EXTRA_ERROR_REASON = "errorReason";

    private static final List<Card> wallet = new ArrayList<Card>();
    private static boolean activated = false;

    public CardManager(Context context) {
    }

    /** Puts a card in the wallet (what adding a card in the Samsung Pay app does). */
    public static synchronized void addCard(Card card) {
        wallet.add(card);
    }

    public static synchronized void setActivated(boolean on) {
        activated = on;
    }

    public static synchronized boolean isActivated() {
        return activated;
    }

    public static synchronized void reset() {
        wallet.clear();
        activated = false;
    }

    public void getAllCards(Bundle cardFilter, GetCardListener listener) {
        List<Card> cards;
        synchronized (CardManager.class) {
            if (!activated) {
                Bundle error = new Bundle();
                error.putInt(EXTRA_ERROR_REASON, ERROR_SPAY_SETUP_NOT_COMPLETED);
                listener.onFail(ERROR_SPAY_SETUP_NOT_COMPLETED, error);
                return;
            }
            cards = new ArrayList<Card>(wallet);
        }
        listener.onSuccess(cards);
    }

    /** Starts an MST payment with a card of the wallet; false when it isn't there. */
    public boolean startSimplePay(String cardId) {
        synchronized (CardManager.class) {
            if (!activated) {
                return false;
            }
            for (Card card : wallet) {
                if (card.getCardId().equals(cardId)) {
                    return true;
                }
            }
            return false;
        }
    }
}
