package com.dranerio.samlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.nfc.MifareCardStandIn;

/**
 * The card registration that SigninRegisterTouchOnActivity and NfcReaderManager run through SamAPI:
 * register the app, start reading, hand over the tapped card, and read the transaction number and
 * encrypted card data once the SAM has answered.
 */
@RunWith(RobolectricTestRunner.class)
public class SamAPITest {

    private static final int MIFARE_CLASSIC = 8;

    private final List<Message> heard = new ArrayList<Message>();

    private SamAPI registeredApi(Activity activity) {
        SamAPI api = SamAPI.getInstance();
        api.Lib_setFilter(activity);
        api.Lib_setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Message copy = new Message();
                copy.copyFrom(msg);
                heard.add(copy);
            }
        });
        api.Lib_authorize(activity);
        awaitMessage(1, 3);
        return api;
    }

    private Message awaitMessage(int what, int arg1) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Message m : heard) {
                if (m.what == what && (what == -1 || m.arg1 == arg1)) {
                    return m;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        throw new AssertionError("no message " + what + "/" + arg1 + ", status " + SamAPI.getInstance().Lib_getErrorCode() + " " + SamAPI.getInstance().Lib_getErrorMessage());
    }

    private static Intent tapped(int... techs) {
        Bundle[] extras = new Bundle[techs.length];
        for (int i = 0; i < techs.length; i++) {
            extras[i] = new Bundle();
        }
        Tag tag = Tag.createMockTag(new byte[] {0x04, 0x1a, 0x2b, 0x3c}, techs, extras, 0);
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    private static void card(int cardType, String keyHex) {
        byte[][] blocks = new byte[64][16];
        blocks[1][0] = (byte) cardType;
        for (int i = 0; i < 16; i++) {
            blocks[48][i] = (byte) (0x30 + i % 10);
            blocks[49][i] = (byte) (0x40 + i);
        }
        MifareCardStandIn.present(blocks, MessageCodec.fromHex(keyHex));
    }

    @Test
    public void tappedCardGivesTransactionNumberAndEncryptedCardData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SamAPI api = registeredApi(activity);
        assertEquals(1, awaitMessage(1, 3).arg2);
        card(51, "A0A1A2A3A4A5");
        assertTrue(api.Lib_startRead());
        api.Lib_resolveIntent(tapped(MIFARE_CLASSIC));
        awaitMessage(1, 1);

        String transactionNo = api.Lib_getTransactionNo();
        String cardInfo = api.Lib_getEncCardInfo();
        assertTrue(transactionNo, transactionNo.matches("[0-9]{12}"));
        assertFalse(cardInfo.isEmpty());
        // each is handed out once
        assertEquals("", api.Lib_getTransactionNo());
        assertEquals("", api.Lib_getEncCardInfo());
        api.Lib_stopRead();
    }

    @Test
    public void cardsThatCannotBeRegisteredAreRefusedWithTheirCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SamAPI api = registeredApi(activity);

        // not a MIFARE Classic card
        assertTrue(api.Lib_startRead());
        api.Lib_resolveIntent(tapped(1));
        awaitMessage(-1, -1);
        assertEquals("MM81", api.Lib_getErrorCode());

        // another company's card
        heard.clear();
        card(49, "A0A1A2A3A4A5");
        api.Lib_stopRead();
        assertTrue(api.Lib_startRead());
        api.Lib_resolveIntent(tapped(MIFARE_CLASSIC));
        awaitMessage(-1, -1);
        assertEquals("MM80", api.Lib_getErrorCode());

        // a card whose key the SAM does not hold cannot be read
        heard.clear();
        card(51, "FFFFFFFFFFFF");
        api.Lib_stopRead();
        assertTrue(api.Lib_startRead());
        api.Lib_resolveIntent(tapped(MIFARE_CLASSIC));
        awaitMessage(-1, -1);
        assertEquals("MM72", api.Lib_getErrorCode());
        api.Lib_stopRead();
    }
}
