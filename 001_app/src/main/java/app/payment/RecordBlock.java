/*
 * Gives named accessors over the tag-keyed map inherited from TlvMap, where each field lives under
 * a one-byte tag from 1 to 21. Setters write and getters read by tag, so a getter returns whatever
 * the setter sharing its tag stored, which need not be the setter with the matching name; for
 * example, setBlockV and getBlockA both use tag 5. The full constructor fills tags 1 to 11 through
 * setters, while tags 12 to 21 are only filled by the separate block setters.
 */
package app.payment;

public class RecordBlock extends TlvMap {

    /**
     * The constant values are the stored keys, so renumbering one changes which stored field every
     * accessor using it reaches.
     */
    private final static byte TAG_1 = 1;
    private final static byte TAG_2 = 2;
    private final static byte TAG_3 = 3;
    private final static byte TAG_4 = 4;
    private final static byte TAG_5 = 5;
    private final static byte TAG_6 = 6;
    private final static byte TAG_7 = 7;
    private final static byte TAG_8 = 8;
    private final static byte TAG_9 = 9;
    private final static byte TAG_10 = 10;
    private final static byte TAG_11 = 11;
    private final static byte TAG_12 = 12;
    private final static byte TAG_13 = 13;
    private final static byte TAG_14 = 14;
    private final static byte TAG_15 = 15;
    private final static byte TAG_16 = 16;
    private final static byte TAG_17 = 17;
    private final static byte TAG_18 = 18;
    private final static byte TAG_19 = 19;
    private final static byte TAG_20 = 20;
    private final static byte TAG_21 = 21;


    /**
     * Starts with no tags set; fields are added later through the setters.
     */
    public RecordBlock() {
    }

    /**
     * Writes tags 1 to 11 in order. blockB lands in tag 5 and blockA in tag 6, so getBlockA
     * returns the blockB argument and getBlockG returns blockA. With NO_ALGORITHM, tag 7 is never
     * written, and getMode then reads back NO_ALGORITHM.
     */
    public RecordBlock(int version, byte[] hash, String label, String directionName, byte[] blockB, byte[] blockA,
                       ErrorCode2 problemCode, int indows, int indowsCount, long date1, long date2) {
        setVersion(version);
        setBlockC(hash);
        setLabel(label);
        setName(directionName);
        setBlockV(blockB);
        setBlockR(blockA);
        setMode(problemCode);
        setWindow(indows);
        setLimit(indowsCount);

        setStamp(date1);
        setSpan(date2);

    }

    /**
     * Reads tag 5, which setBlockV writes.
     */
    public byte[] getBlockA() {
        return getRaw(TAG_5);
    }

    /**
     * Writes tag 13, which getBlockP reads back.
     */
    public void setBlockA(byte[] blockA) {
        put(TAG_13, blockA);
    }

    /**
     * Writes tag 19, which getBlockT reads back.
     */
    public void setBlockB(byte[] blockB) {
        put(TAG_19, blockB);
    }

    /**
     * Reads tag 9, which setLimit writes.
     */
    public int getCount() {
        return getInt2(TAG_9);
    }

    /**
     * Writes tag 2, which getBlockS reads back.
     */
    public void setBlockC(byte[] hash) {
        put(TAG_2, hash);
    }

    /**
     * Reads tag 14, which setBlockZ writes.
     */
    public byte[] getBlockD() {
        return getRaw(TAG_14);
    }

    // Stores the mode as a one-byte code; NO_ALGORITHM is not stored
    public void setMode(ErrorCode2 mode) {
        // A null mode throws NullPointerException at this switch. NO_ALGORITHM writes nothing, so any
        // code stored earlier under tag 7 stays in place.
        switch (mode) {
            case SHA1:
                putByte(TAG_7, (byte) 0x01);
                break;
            case SHA256:
                putByte(TAG_7, (byte) 0x02);
                break;
            case SHA512:
                putByte(TAG_7, (byte) 0x03);
                break;
        }
    }

    /**
     * Writes tag 1, which getWindowTag reads back.
     */
    public void setVersion(int version) {
        putInt(TAG_1, version);
    }

    /**
     * Reads tag 17, which setBlockY writes.
     */
    public byte[] getBlockE() {
        return getRaw(TAG_17);
    }

    /**
     * Reads tag 20, which setBlockX writes.
     */
    public byte[] getBlockF() {
        return getRaw(TAG_20);
    }

    /**
     * Reads tag 6, which setBlockR writes.
     */
    public byte[] getBlockG() {
        return getRaw(TAG_6);
    }

    public void setLimit(int indowsCount) {
        putInt(TAG_9, indowsCount);
    }

    /**
     * Writes tag 4, which getTitle reads back.
     */
    public void setName(String directionName) {
        putString(TAG_4, directionName);
    }

    /**
     * Reads tag 12, which setBlockQ writes.
     */
    public byte[] getBlockH() {
        return getRaw(TAG_12);
    }

    /**
     * Reads tag 11, which setSpan writes.
     */
    public long getTimestamp() {
        return getLong2(TAG_11);
    }

    /**
     * Writes tag 10, which getTimestampValue reads back.
     */
    public void setStamp(long date1) {
        putLong(TAG_10, date1);
    }

    // Codes other than 1..3 fall back to NO_ALGORITHM
    public ErrorCode2 getMode() {
        // Only the first byte of tag 7 is checked. For example, setMode(SHA256) stores 0x02, which
        // maps back to SHA256 here.
        switch (getFirstByte(TAG_7)) {
            case 1:
                return ErrorCode2.SHA1;
            case 2:
                return ErrorCode2.SHA256;
            case 3:
                return ErrorCode2.SHA512;
            default:
                return ErrorCode2.NO_ALGORITHM;
        }
    }


    /**
     * Writes tag 16, which getBlockW reads back.
     */
    public void setBlockJ(byte[] requiredDifference) {
        put(TAG_16, requiredDifference);
    }

    /**
     * Writes tag 18, which getBlockU reads back.
     */
    public void setBlockK(byte[] blockK) {
        put(TAG_18, blockK);
    }

    /**
     * Reads tag 15, which setBlockO writes.
     */
    public byte[] getBlockL() {
        return getRaw(TAG_15);
    }

    /**
     * Reads tag 21, the same tag that setBlockN writes.
     */
    public byte[] getBlockM() {
        return getRaw(TAG_21);
    }

    /**
     * Reads tag 1, the version written by setVersion.
     */
    public int getWindowTag() {
        return getInt2(TAG_1);
    }

    public void setLabel(String label) {
        putString(TAG_3, label);
    }

    public void setBlockN(byte[] blockN) {
        put(TAG_21, blockN);
    }

    /**
     * Reads tag 8, which setWindow writes.
     */
    public int getWindowValue() {
        return getInt2(TAG_8);
    }

    public void setBlockO(byte[] blockO) {
        put(TAG_15, blockO);
    }

    /**
     * Writes tag 11, which getTimestamp reads back.
     */
    public void setSpan(long date2) {
        putLong(TAG_11, date2);
    }

    public byte[] getBlockP() {
        return getRaw(TAG_13);
    }

    public void setBlockQ(byte[] blockQ) {
        put(TAG_12, blockQ);
    }

    public void setBlockR(byte[] blockR) {
        put(TAG_6, blockR);
    }

    public byte[] getBlockS() {
        return getRaw(TAG_2);
    }

    public byte[] getBlockT() {
        return getRaw(TAG_19);
    }

    public byte[] getBlockU() {
        return getRaw(TAG_18);
    }

    public void setWindow(int indows) {
        putInt(TAG_8, indows);
    }

    public void setBlockV(byte[] blockV) {
        put(TAG_5, blockV);
    }

    public byte[] getBlockW() {
        return getRaw(TAG_16);
    }

    public long getTimestampValue() {
        return getLong2(TAG_10);
    }

    public void setBlockX(byte[] blockX) {
        put(TAG_20, blockX);
    }

    /**
     * Reads tag 3, which setLabel writes.
     */
    public String getLabel() {
        return getString(TAG_3);
    }

    public void setBlockY(byte[] blockY) {
        put(TAG_17, blockY);
    }

    public void setBlockZ(byte[] blockZ) {
        put(TAG_14, blockZ);
    }

    /**
     * Reads tag 4, the name written by setName.
     */
    public String getTitle() {
        return getString(TAG_4);
    }

}
