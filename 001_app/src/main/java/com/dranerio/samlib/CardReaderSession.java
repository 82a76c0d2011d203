/*
 * Runs a MIFARE Classic card exchange between an NFC tag, a background request thread and a
 * Handler supplied by the caller. The constructor links an NfcMessageHandler to a
 * SamRequestThread, so replies from the thread come back into this session. onTagDiscovered checks
 * the tag's technologies and sends the first request, and NfcMessageHandler carries out the later
 * steps. setHandler must be called before any path that posts a message. The caller gets results
 * as Messages on its Handler, and on failure reads the stored status code and text through the
 * getters. The current Tag and the reader flags are shared through static NfcState fields.
 */
package com.dranerio.samlib;

import android.app.Activity;
import android.nfc.TagLostException;
import android.nfc.tech.MifareClassic;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

public final class CardReaderSession {

    private final String version = "201609021";

    /**
     * Builds requests and parses replies, and also holds the sector keys and block data that the
     * handler puts in and reads out.
     */
    MessageCodec codec;

    MifareClassic mifare;

    /**
     * Sends payloads and reports each reply back through messageHandler.
     */
    SamRequestThread connector;

    Handler messageHandler;

    private Handler handler;

    /**
     * The handler fills these from a "code+data" reply, and each take method returns its value
     * once and then resets it to empty.
     */
    String pendingData = "";
    String pendingCode = "";
    String statusCode = "";
    String statusMessage = "";

    public CardReaderSession() {
        // messageHandler is created before the connector because the connector posts its replies
        // to it. initialized stays false until a registration reply with arg2 1 reaches the
        // handler.
        messageHandler = new NfcMessageHandler(this);
        NfcState.initialized = false;
        codec = new MessageCodec();
        connector = new SamRequestThread(messageHandler);
    }

    final void postMessage(int what, int arg1, int arg2, byte[] obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        // handler comes only from setHandler, so calling this before setHandler throws
        // NullPointerException.
        handler.sendMessage(msg);
    }

    static void logDebug(String message) {
        if (NfcState.debugEnabled) Log.i("NFC", message);
    }

    // 주어진 섹터 번호를 키 A로 인증한다.
    boolean authenticateSector(int sectorIndex, byte[] key) {
        // Every IOException, including a lost tag, becomes false, and the handler treats that as a
        // card read failure.
        try {
            mifare.blockToSector(sectorIndex);
            return mifare.authenticateSectorWithKeyA(sectorIndex, key);
        } catch (TagLostException e) {
        } catch (IOException e) {
        }
        return false;
    }

    byte[] readBlock(int blockAddress) {
        byte[] result = null;
        try {
            CardReaderSession.logDebug("get_block : 1 / " + blockAddress);
            // Returns null on any IOException, and every caller checks for null before using the
            // block.
            result = mifare.readBlock(blockAddress);
        } catch (TagLostException e) {
            CardReaderSession.logDebug("TagLostException > get_block : " + e.getMessage());
        } catch (IOException e) {
            CardReaderSession.logDebug("Exception > get_block : " + e.getMessage());
        }
        return result;
    }

    // 4바이트 길이 헤더 뒤에 "코드:메시지"를 붙인 메시지를 만든다.
    byte[] buildErrorMessage(String statusCode, String statusMessage) {
        // Example: "KE01" and "MESSAGE MAKE FAIL" give 5 + 17 = 22 body bytes in a 26-byte array,
        // and the header holds "22" padded to 4 bytes. Lengths count encoded bytes, so multi-byte
        // text counts more than its characters.
        byte[] src = (statusCode + ":").getBytes();
        byte[] msg = statusMessage.getBytes();
        int sr = src.length;
        int sm = msg.length;
        int all = sr + sm;

        byte[] dst_data = new byte[all + 4];
        for (int i = 0; i < sr; i++) {
            dst_data[i + 4] = src[i];
        }
        for (int i = 0; i < sm; i++) {
            dst_data[i + sr + 4] = msg[i];
        }

        // The header counts only the body, not its own 4 bytes.
        byte[] len = Integer.toString(all).getBytes();
        src = MessageCodec.padBytes(len, 1, 4);
        System.arraycopy(src, 0, dst_data, 0, 4);
        return dst_data;
    }


    protected static void resetReaderState() {
        NfcState.readerReady = false;
        NfcState.tagDetected = false;
    }

    final boolean connectCard() {
        boolean result = false;
        try {
            // MifareClassic.get gives null for a tag without that technology, so connect() throws
            // and the catch returns false, as it does for any other error.
            mifare = MifareClassic.get(NfcState.tag);
            mifare.connect();
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    final void disconnectCard() {
        try {
            // mifare is cleared only when it was connected.
            if (mifare == null)
                return;
            else if (mifare.isConnected()) {
                mifare.close();
                mifare = null;
            }
        } catch (Exception e) {
        }
    }

    /*****************************************************************
     * 카드리더세션 인터페이스 메서드
     *****************************************************************/

    protected final void stopSession() {
        connector.setTestServer();
    }

    /**
     * 패키지 이름과 단말 모델명을 전달한다.
     *
     * @param act Activity
     */
    protected final void registerDevice(Activity act) {
        String model = android.os.Build.MODEL;
        connector.startPackageCheck(act.getPackageName(), model);
    }

    /**
     * 상대방에게 메시지를 포스트하기 위한 핸들러를 등록한다.
     *
     * @param h Handler
     */
    protected final void setHandler(Handler h) {
        handler = h;
    }

    /**
     * 대기 중인 코드를 반환하고 비운다.
     */
    protected final String takePendingCode() {
        String result = pendingCode;
        pendingCode = "";
        return result;
    }

    /**
     * 대기 중인 데이터를 반환하고 비운다.
     *
     * @return 대기 중인 데이터
     */
    protected final String takePendingData() {
        String result = pendingData;
        pendingData = "";
        return result;
    }

    protected final String getStatusCode() {
        return statusCode;
    }

    protected final String getStatusMessage() {
        return statusMessage;
    }

    protected final void onTagDiscovered() {
        postMessage(1, 2, 0, null);
        // NfcState.tag must already be set, or this throws. The id is stored before tagDetected is
        // set.
        NfcState.tagId = NfcState.tag.getId();
        NfcState.tagDetected = true;

        CardReaderSession.logDebug("Tag : " + MessageCodec.bytesToString(NfcState.tagId, NfcState.tagId.length));

        boolean canUse = false;
        String[] techs = NfcState.tag.getTechList();
        for (int i = 0; i < techs.length; i++) {
            // Tech names are full class names such as android.nfc.tech.MifareClassic, so a match
            // starts after index 0. Every tech name is also posted to the caller as what 3.
            if (techs[i].indexOf("MifareClassic") > 0) canUse = true;
            if (techs[i].indexOf("NfcA") > 0) ;
            if (techs[i].indexOf("NfcB") > 0) ;
            if (techs[i].indexOf("IsoDep") > 0) ;
            postMessage(3, 0, 0, techs[i].getBytes());
        }

        if (canUse) {
            byte[] result = new byte[1024];
            int check = 0;
            // check values: -2 means the reader is not ready, -3 means no tag, 0 means the request
            // could not be built, and 1 means the request is ready. Every value other than 1 ends
            // in the MM71 failure branch.
            if (!NfcState.readerReady) {
                check = -2;
            } else if (!NfcState.tagDetected) {
                check = -3;
            } else {
                byte[] b = codec.buildRequest(0);
                if (b != null) {
                    int blen = b.length;
                    // The request length is written as a 4-character string in front of the
                    // request bytes in the 1024-byte buffer.
                    byte[] src = MessageCodec.padString(Integer.toString(blen)).getBytes();
                    System.arraycopy(src, 0, result, 0, 4);
                    System.arraycopy(b, 0, result, 4, blen);
                    check = 1;
                } else {
                    check = 0;
                    byte[] src = buildErrorMessage("KE01", "MESSAGE MAKE FAIL");
                    System.arraycopy(src, 0, result, 0, src.length);
                }
            }

            if (check == 1) {     // 메시지 생성 성공
                // The header written above is read back so that exactly len request bytes are
                // copied out, and these are sent as step 0.
                int len = Integer.parseInt(new String(result, 0, 4));
                byte[] req = new byte[len];
                System.arraycopy(result, 4, req, 0, len);

                // 메시지를 워킹쓰레드에 포스트.
                connector.startWithPayload(0, req);
            } else {   // 메시지 생성 실패
                statusCode = "MM71";
                statusMessage = "서버 통신 오류";
                postMessage(-1, -1, 0, null);
            }
        } else {
            // A tag without MifareClassic in its tech list is refused before any request is built.
            statusCode = "MM81";
            statusMessage = "등록이 불가한 카드입니다";
            postMessage(-1, -1, 0, null);
        }
    }
}
