package com.dranerio.samlib;

import java.nio.charset.StandardCharsets;

/**
 * Builds the requests of the card flow and reads the SAM's answers. Requests are text:
 * "REQ<step>|<tag id hex>[|<card blocks hex>]"; answers to steps 0 and 1 are
 * "<Y|N>|<code>|<message>|<sector key hex>"; the answer to the card data request (step 2) is
 * "<transaction number>+<encrypted card data>", which NfcMessageHandler splits.
 */
final class MessageCodec {

    public byte[] block0;
    public byte[] block1;
    public byte[] block2;
    public byte[] block48;
    public byte[] block49;
    public byte[] block50;

    /** MIFARE key A of sector 0 and sector 12, from the SAM's answers to steps 0 and 1. */
    public byte[] sectorKey0;
    public byte[] sectorKey12;

    public byte cardType;

    public String resultFlag = "";
    public String resultCode = "";
    public String resultMessage = "";

    private byte[] cardData;

    /** Step 0 names the tag; step 1 adds blocks 0 to 2 of the card. null when a block is missing. */
    public byte[] buildRequest(int step) {
        String tagId = toHex(NfcState.tagId);
        if (step == 0) {
            return ("REQ0|" + tagId).getBytes(StandardCharsets.US_ASCII);
        }
        if (step == 1) {
            byte[] data = getDataD7();
            return (data == null) ? null : ("REQ1|" + tagId + "|" + toHex(data)).getBytes(StandardCharsets.US_ASCII);
        }
        return null;
    }

    /** Reads the SAM's answer to step 0 or 1; false when it is not in the codec's form. */
    public boolean parseResponse(int step, byte[] response) {
        if (response == null) {
            return false;
        }
        String[] fields = new String(response, StandardCharsets.US_ASCII).split("\\|", -1);
        if (fields.length != 4 || !(fields[0].equals("Y") || fields[0].equals("N"))) {
            return false;
        }
        resultFlag = fields[0];
        resultCode = fields[1];
        resultMessage = fields[2];
        if (resultFlag.equals("Y")) {
            if (fields[3].length() != 12) {
                return false;
            }
            byte[] key = fromHex(fields[3]);
            if (step == 0) {
                sectorKey0 = key;
            } else {
                sectorKey12 = key;
            }
        }
        return true;
    }

    /** Blocks 0 to 2 as read, 48 bytes. */
    public byte[] getDataD7() {
        return join(block0, block1, block2);
    }

    /** Takes blocks 48 to 50 as the card data. */
    public void prepareCardData() {
        cardData = join(block48, block49, block50);
    }

    public byte[] buildCardDataRequest() {
        return ("REQ2|" + toHex(NfcState.tagId) + "|" + toHex(cardData)).getBytes(StandardCharsets.US_ASCII);
    }

    /** value right-aligned in length bytes, filled with '0' (fill 1) or zero bytes. */
    public static byte[] padBytes(byte[] value, int fill, int length) {
        byte[] out = new byte[length];
        int start = Math.max(0, length - value.length);
        for (int i = 0; i < start; i++) {
            out[i] = (fill == 1) ? (byte) '0' : 0;
        }
        System.arraycopy(value, Math.max(0, value.length - length), out, start, Math.min(length, value.length));
        return out;
    }

    /** A length as four digits: "22" gives "0022". */
    public static String padString(String value) {
        return new String(padBytes(value.getBytes(StandardCharsets.US_ASCII), 1, 4), StandardCharsets.US_ASCII);
    }

    public static String bytesToString(byte[] data, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(String.format("%02X", data[i] & 0xff));
        }
        return sb.toString();
    }

    private static byte[] join(byte[]... blocks) {
        byte[] out = new byte[blocks.length * 16];
        for (int i = 0; i < blocks.length; i++) {
            if (blocks[i] == null) {
                return null;
            }
            System.arraycopy(blocks[i], 0, out, i * 16, 16);
        }
        return out;
    }

    static String toHex(byte[] data) {
        return bytesToString(data, data.length);
    }

    static byte[] fromHex(String text) {
        byte[] out = new byte[text.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
