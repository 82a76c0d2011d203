/*
 * Carries on the exchange that CardReaderSession.onTagDiscovered begins, using the connector's
 * replies to decide each next step. When what is 1, arg1 holds the step. Step 1 parses the first
 * reply, reads blocks 0 to 2 of sector 0 and sends the next request. Step 2 parses the following
 * reply, reads blocks 48 to 50 of sector 12 and sends the card data. Step 3 splits a "code+data"
 * reply into the session's pending fields, and step 10 records the registration result. A what of
 * -1 carries a "code+message" error. Each failure stores the session's status code and text and
 * posts what -1 to the caller's Handler.
 */
package com.dranerio.samlib;

import android.os.Handler;
import android.os.Message;

final class NfcMessageHandler extends Handler {

    /**
     * The handler reads the session's codec and connector and writes its status and pending
     * fields, so both objects share one state.
     */
    final CardReaderSession session;

    NfcMessageHandler(CardReaderSession s) {
        session = s;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (msg.arg1 == 1) {
                // obj holds the connector's raw reply to the step 0 request.
                byte[] response = (byte[]) msg.obj;
                byte[] result = new byte[1024];
                int check = 0;
                // check values here are the same as in onTagDiscovered, with -1 added for a card
                // read failure, which ends in MM72.
                if (!NfcState.readerReady) {
                    check = -2;
                } else if (!NfcState.tagDetected) {
                    check = -3;
                } else if (!session.codec.parseResponse(0, response)) {
                    check = 0;
                    byte[] result2 = session.buildErrorMessage("KE02", "MESSAGE PARSING FAIL");
                    System.arraycopy(result2, 0, result, 0, result2.length);
                } else if (session.codec.resultFlag.equals("N")) {
                    check = 0;
                    byte[] result2 = session.buildErrorMessage(session.codec.resultCode, session.codec.resultMessage);
                    System.arraycopy(result2, 0, result, 0, result2.length);
                } else {
                    int nfc_read = 1;
                    // Card access runs in this order: connect, authenticate sector 0 with key A
                    // taken from the reply, then read blocks 0, 1 and 2. The first failure sets
                    // nfc_read to -1 and skips the later reads.
                    if (!session.connectCard()) {
                        nfc_read = -1;
                    } else {
                        boolean aresult = session.authenticateSector(0, session.codec.sectorKey0);
                        CardReaderSession.logDebug("set key 1 ------------------------------------- " + aresult);
                        if (!aresult) {
                            nfc_read = -1;
                        } else {
                            session.codec.block0 = session.readBlock(0);
                            if (session.codec.block0 == null) {
                                nfc_read = -1;
                            } else {
                                CardReaderSession.logDebug("block0 = " + MessageCodec.bytesToString(session.codec.block0, session.codec.block0.length));
                                session.codec.block1 = session.readBlock(1);
                                if (session.codec.block1 == null) {
                                    nfc_read = -1;
                                } else {
                                    CardReaderSession.logDebug("block1 = " + MessageCodec.bytesToString(session.codec.block1, session.codec.block1.length));
                                    session.codec.block2 = session.readBlock(2);
                                    if (session.codec.block2 == null) {
                                        nfc_read = -1;
                                    } else {
                                        CardReaderSession.logDebug("block2 = " + MessageCodec.bytesToString(session.codec.block2, session.codec.block2.length));
                                        byte[] block0 = session.codec.block0;
                                        byte[] block1 = session.codec.block1;
                                        byte[] block2 = session.codec.block2;
                                        // The three 16-byte blocks are joined into 48 bytes.
                                        // cardType is byte 16, the first byte of block 1.
                                        byte[] data = new byte[48];
                                        System.arraycopy(block0, 0, data, 0, 16);
                                        System.arraycopy(block1, 0, data, 16, 16);
                                        System.arraycopy(block2, 0, data, 32, 16);
                                        session.codec.cardType = data[16 + 0];
                                    }
                                }
                            }
                        }
                    }
                    // Disconnecting on every path frees the tag before step 2 connects again.
                    session.disconnectCard();
                    if (nfc_read == -1) {// CARD READ FAIL
                        check = -1;
                        byte[] result2 = session.buildErrorMessage("KE03", "NFC READ FAIL");
                        System.arraycopy(result2, 0, result, 0, result2.length);
                    } else {
                        byte[] b = session.codec.buildRequest(1);
                        if (b != null) { // MESSAGE MAKE SUCCESS
                            check = 1;
                            int blen = b.length;
                            // The same 4-byte length header as in step 0 is placed in front of the
                            // step 1 request.
                            byte[] src = MessageCodec.padBytes(Integer.toString(blen).getBytes(), 1, 4);
                            System.arraycopy(src, 0, result, 0, 4);
                            System.arraycopy(b, 0, result, 4, blen);
                            // getDataD7 is read here only for the debug log.
                            byte[] x = session.codec.getDataD7();
                            CardReaderSession.logDebug("data_d7 : " + MessageCodec.bytesToString(x, x.length));
                        } else {  // MESSAGE MAKE FAIL
                            check = 0;
                            byte[] result2 = session.buildErrorMessage("KE01", "MESSAGE MAKE FAIL");
                            System.arraycopy(result2, 0, result, 0, result2.length);
                        }
                    }
                }

                if (check == 1) {     // 메시지 생성 성공
                    // The header is read back to copy exactly len request bytes, and these are
                    // sent as step 1.
                    int len = Integer.parseInt(new String(result, 0, 4));
                    byte[] req = new byte[len];
                    System.arraycopy(result, 4, req, 0, len);

                    // 메시지를 워킹쓰레드에 포스트.
                    session.connector.startWithPayload(1, req);
                } else if (check == -1) {   // 카드 읽기 실패
                    session.statusCode = "MM72";
                    session.statusMessage = "카드 읽기 오류";
                    session.postMessage(-1, -1, 0, null);
                } else {   // 메시지 생성 실패
                    session.statusCode = "MM71";
                    session.statusMessage = "서버 통신 오류";
                    session.postMessage(-1, -1, 0, null);
                }
            } else if (msg.arg1 == 2) {
                // Step 2 goes on only when block 1's first byte, read in step 1, is 51 or 53, and
                // any other value gives MM80. If step 1 never stored block1, this line throws
                // NullPointerException.
                if (session.codec.block1[0] == 51 || session.codec.block1[0] == 53) {
                    byte[] response = (byte[]) msg.obj;
                    int check = 0;
                    // Step 2 uses the same check values as step 1, but only check decides the
                    // status that is posted.
                    if (!NfcState.readerReady) {
                        check = -2;
                    } else if (!NfcState.tagDetected) {
                        check = -3;
                    } else if (!session.codec.parseResponse(1, response)) {
                        check = 0;
                        session.buildErrorMessage("KE02", "MESSAGE PARSING FAIL");
                    } else if (session.codec.resultFlag.equals("N")) {
                        check = 0;
                        session.buildErrorMessage(session.codec.resultCode, session.codec.resultMessage);
                    } else {
                        // card read
                        int nfc_read = 1;
                        if (!session.connectCard()) {
                            nfc_read = -1;
                        } else {
                            // Sector 12 starts at block 48 when each sector has 4 blocks (12 × 4 =
                            // 48), so blocks 48 to 50 are its first three blocks.
                            boolean aresult = session.authenticateSector(12, session.codec.sectorKey12);
                            CardReaderSession.logDebug("set key 2 ------------------------------------- " + aresult);
                            if (!aresult) {
                                nfc_read = -1;
                            } else {
                                // read block 48
                                session.codec.block48 = session.readBlock(48);
                                if (session.codec.block48 == null) {
                                    nfc_read = -1;
                                } else {
                                    CardReaderSession.logDebug("block48 = " + MessageCodec.bytesToString(session.codec.block48, session.codec.block48.length));
                                    // read block 49
                                    session.codec.block49 = session.readBlock(49);
                                    if (session.codec.block49 == null) {
                                        nfc_read = -1;
                                    } else {
                                        CardReaderSession.logDebug("block49 = " + MessageCodec.bytesToString(session.codec.block49, session.codec.block49.length));
                                        // read block 50
                                        session.codec.block50 = session.readBlock(50);
                                        if (session.codec.block50 == null) {
                                            nfc_read = -1;
                                        } else {
                                            CardReaderSession.logDebug("block50 = " + MessageCodec.bytesToString(session.codec.block50, session.codec.block50.length));
                                        }
                                    }
                                }
                            }
                        }
                        // Like step 1, this disconnects before reporting, so a failed read still
                        // frees the tag.
                        session.disconnectCard();
                        if (nfc_read == -1) { // CARD READ FAIL FOR TYPE 2
                            check = -1;
                            session.buildErrorMessage("KE03", "NFC READ FAIL");
                        } else {
                            // prepareCardData runs only after all three reads succeed, so
                            // buildCardDataRequest below always has blocks 48 to 50.
                            session.codec.prepareCardData();
                            check = 1;
                        }
                    }
                    if (check == 1) {     // 메시지 생성 성공
                        // Unlike steps 0 and 1, this request is sent without a length header.
                        byte[] req = session.codec.buildCardDataRequest();

                        // 메시지를 워킹쓰레드에 포스트.
                        session.connector.startWithPayload(2, req);
                    } else if (check == -1) {   // 카드 읽기 실패
                        session.statusCode = "MM72";
                        session.statusMessage = "카드 읽기 오류";
                        session.postMessage(-1, -1, 0, null);
                    } else {   // 메시지 생성 실패
                        session.statusCode = "MM71";
                        session.statusMessage = "서버 통신 오류";
                        session.postMessage(-1, -1, 0, null);
                    }
                } else {
                    session.statusCode = "MM80";
                    session.statusMessage = "타사카드는 등록이 안됩니다";
                    session.postMessage(-1, -1, 0, null);
                }
            } else if (msg.arg1 == 3) {
                // "코드+데이터" 형식의 문자열을 나누어 저장한다.
                String s = new String((byte[]) msg.obj);
                // Splits at the first "+". For example, "A100+xyz" gives code "A100" and data
                // "xyz". Without a "+", pos is -1 and substring throws. After the split, the
                // caller gets what 1, arg1 1 so that it can take the pending values.
                int pos = s.indexOf("+");
                String code = s.substring(0, pos);
                String native_data = s.substring(pos + 1);
                session.pendingCode = code;
                session.pendingData = native_data;
                session.postMessage(1, 1, 0, null);
            } else if (msg.arg1 == 10) {
                // The result is passed to the caller as what 1, arg1 3, with arg2 set to 1 on
                // success and to -1 for any other value.
                if (msg.arg2 == 1) {
                    // A registered app may start reading (Lib_startRead).
                    NfcState.initialized = true;
                    session.postMessage(1, 3, 1, null);
                } else {
                    session.postMessage(1, 3, -1, null);
                }
            }
        } else {
            if (msg.what == -1) {
                // Uses the same first-"+" split as step 3, but stores the parts as the status code
                // and message before passing what -1 to the caller.
                String s = new String((byte[]) msg.obj);
                int pos = s.indexOf("+");
                session.statusCode = s.substring(0, pos);
                session.statusMessage = s.substring(pos + 1);
                session.postMessage(-1, -1, 0, null);
            }
        }
    }
}
