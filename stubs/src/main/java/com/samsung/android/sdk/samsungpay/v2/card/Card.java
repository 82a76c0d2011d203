// Stand-in for the Samsung Pay SDK's card (a device service that can't be had here): a card of the
// phone's Samsung Pay wallet, known by its issuer's card id.
package com.samsung.android.sdk.samsungpay.v2.card;

public class Card {

    private final String cardId;

    public Card(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }
}
