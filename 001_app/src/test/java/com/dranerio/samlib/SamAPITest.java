package com.dranerio.samlib;

import static org.junit.Assert.assertEquals;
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
 * The card reading that SigninRegisterTouchOnActivity runs through SamAPI (register the app, start
 * reading, hand over the tapped card): the cards that the reader refuses, each with its code. A card
 * that is read, and another company's card, are SigninRegisterTouchOnActivityTest's.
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
    public void cardsThatCannotBeRegisteredAreRefusedWithTheirCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SamAPI api = registeredApi(activity);

        // not a MIFARE Classic card
        assertTrue(api.Lib_startRead());
        api.Lib_resolveIntent(tapped(1));
        awaitMessage(-1, -1);
        assertEquals("MM81", api.Lib_getErrorCode());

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
