/*
 * Holds a fixed table of 30 symbol configurations and looks one up by its total and data codeword
 * counts. Each row pairs a version number with codeword counts and a SymbolInfo made of block
 * groups. The table is built once into a static array when the class initializes. getVersion scans
 * that array and throws the shared AppDefaults instance when either count is odd or no row
 * matches. Each instance sums an aggregate codeword count from its block groups at construction,
 * so getECCodewords only returns a stored value.
 */
package app.payment;

public final class ErrorCorrectionVersion {
    /**
     * Filled once at class load. Entry i has version number i + 1, and no two rows share the same
     * total and data pair, so a lookup can match at most one row.
     */
    private static final ErrorCorrectionVersion[] VERSIONS = buildVersions();
    private final int versionNumber;
    private final int totalCodewords;
    private final int dataCodewords;
    private final int ecCodewordsPerBlock;
    private final int extraBits;
    private final SymbolInfo ecBlocks;
    /**
     * Sum over all block groups of (data codewords per block + the SymbolInfo per-block value)
     * times the group's block count, fixed at construction.
     */
    private final int totalEcCodewords;

    /**
     * symbolInfo and its getBlockGroups result must be non-null, or the derivation below throws a
     * NullPointerException. An empty group array leaves totalEcCodewords at 0.
     */
    private ErrorCorrectionVersion(int versionNumber, int totalCodewords,
            int dataCodewords, int extraBits, int ecCodewordsPerBlock,
            SymbolInfo symbolInfo) {
        this.versionNumber = versionNumber;
        this.totalCodewords = totalCodewords;
        this.dataCodewords = dataCodewords;
        this.ecCodewordsPerBlock = extraBits;
        this.extraBits = ecCodewordsPerBlock;
        this.ecBlocks = symbolInfo;
        // The per-block value comes from SymbolInfo, not from the constructor's own int arguments,
        // and the same value is added for every group.
        int ecBlocksPerGroup = symbolInfo.getEcCodewordsPerBlock();
        int total = 0;
        BlockGroup[] blockGroups = symbolInfo.getBlockGroups();
        for (BlockGroup blockGroup : blockGroups) {
            int count = blockGroup.getCount();
            int dataCodewordsPerBlock = blockGroup
                    .getDataCodewordsPerBlock();
            // Example: a group with getCount 2 and getDataCodewordsPerBlock 10, under a per-block
            // value of 5, adds (10 + 5) * 2 = 30 to the total.
            total += (dataCodewordsPerBlock + ecBlocksPerGroup) * count;
        }
        this.totalEcCodewords = total;
    }

    public int getVersionNumber() {
        return this.versionNumber;
    }

    public SymbolInfo getEcBlocks() {
        return this.ecBlocks;
    }

    public int getTotalCodewords() {
        return this.totalCodewords;
    }

    public int getDataCodewords() {
        return this.dataCodewords;
    }

    public int getCodewordsPerBlock() {
        return this.ecCodewordsPerBlock;
    }

    public int getECCodewordsPerBlock() {
        return this.extraBits;
    }

    /**
     * The returned sum counts each block's data codewords together with the per-block SymbolInfo
     * value, so it is not the error-correction count alone.
     */
    public int getECCodewords() {
        return this.totalEcCodewords;
    }

    public static ErrorCorrectionVersion getVersion(int actualCodeWords,
            int numDataCodewords) throws AppDefaults {
        // The low-bit test rejects any odd argument before the table is scanned. For example, (9,
        // 9) throws without any row being checked.
        if ((actualCodeWords & 1) != 0 || (numDataCodewords & 1) != 0) {
            throw AppDefaults.getInstance();
        }
        // Linear scan in table order that needs both counts to match. (10, 10) returns version 1,
        // and (8, 18) returns version 25, whose counts differ from each other.
        for (ErrorCorrectionVersion version : VERSIONS) {
            if (version.totalCodewords == actualCodeWords
                    && version.dataCodewords == numDataCodewords) {
                return version;
            }
        }
        // This is the same shared instance thrown for odd input, so a caller cannot tell a
        // rejected argument from a missing row.
        throw AppDefaults.getInstance();
    }

    @Override
    public String toString() {
        // Yields only the number, for example "25" for the row built with version number 25.
        return String.valueOf(this.versionNumber);
    }

    /**
     * In rows 1 to 24 the total and data counts are equal. In rows 25 to 30 they differ, for
     * example 8 and 18 in row 25. Row 24 is the only one whose SymbolInfo has two block groups.
     */
    private static ErrorCorrectionVersion[] buildVersions() {
        ErrorCorrectionVersion[] versions = new ErrorCorrectionVersion[30];
        // Arguments in order are the version number, the total codewords, the data codewords, two
        // further ints, then the SymbolInfo.
        versions[0] = new ErrorCorrectionVersion(1, 10, 10, 8, 8,
                new SymbolInfo(5, new BlockGroup(1, 3)));
        versions[1] = new ErrorCorrectionVersion(2, 12, 12, 10, 10,
                new SymbolInfo(7, new BlockGroup(1, 5)));
        versions[2] = new ErrorCorrectionVersion(3, 14, 14, 12, 12,
                new SymbolInfo(10, new BlockGroup(1, 8)));
        versions[3] = new ErrorCorrectionVersion(4, 16, 16, 14, 14,
                new SymbolInfo(12, new BlockGroup(1, 12)));
        versions[4] = new ErrorCorrectionVersion(5, 18, 18, 16, 16,
                new SymbolInfo(14, new BlockGroup(1, 18)));
        versions[5] = new ErrorCorrectionVersion(6, 20, 20, 18, 18,
                new SymbolInfo(18, new BlockGroup(1, 22)));
        versions[6] = new ErrorCorrectionVersion(7, 22, 22, 20, 20,
                new SymbolInfo(20, new BlockGroup(1, 30)));
        versions[7] = new ErrorCorrectionVersion(8, 24, 24, 22, 22,
                new SymbolInfo(24, new BlockGroup(1, 36)));
        versions[8] = new ErrorCorrectionVersion(9, 26, 26, 24, 24,
                new SymbolInfo(28, new BlockGroup(1, 44)));
        versions[9] = new ErrorCorrectionVersion(10, 32, 32, 14, 14,
                new SymbolInfo(36, new BlockGroup(1, 62)));
        versions[10] = new ErrorCorrectionVersion(11, 36, 36, 16, 16,
                new SymbolInfo(42, new BlockGroup(1, 86)));
        versions[11] = new ErrorCorrectionVersion(12, 40, 40, 18, 18,
                new SymbolInfo(48, new BlockGroup(1, 114)));
        versions[12] = new ErrorCorrectionVersion(13, 44, 44, 20, 20,
                new SymbolInfo(56, new BlockGroup(1, 144)));
        versions[13] = new ErrorCorrectionVersion(14, 48, 48, 22, 22,
                new SymbolInfo(68, new BlockGroup(1, 174)));
        versions[14] = new ErrorCorrectionVersion(15, 52, 52, 24, 24,
                new SymbolInfo(42, new BlockGroup(2, 102)));
        versions[15] = new ErrorCorrectionVersion(16, 64, 64, 14, 14,
                new SymbolInfo(56, new BlockGroup(2, 140)));
        versions[16] = new ErrorCorrectionVersion(17, 72, 72, 16, 16,
                new SymbolInfo(36, new BlockGroup(4, 92)));
        versions[17] = new ErrorCorrectionVersion(18, 80, 80, 18, 18,
                new SymbolInfo(48, new BlockGroup(4, 114)));
        versions[18] = new ErrorCorrectionVersion(19, 88, 88, 20, 20,
                new SymbolInfo(56, new BlockGroup(4, 144)));
        versions[19] = new ErrorCorrectionVersion(20, 96, 96, 22, 22,
                new SymbolInfo(68, new BlockGroup(4, 174)));
        versions[20] = new ErrorCorrectionVersion(21, 104, 104, 24, 24,
                new SymbolInfo(56, new BlockGroup(6, 136)));
        versions[21] = new ErrorCorrectionVersion(22, 120, 120, 18, 18,
                new SymbolInfo(68, new BlockGroup(6, 175)));
        versions[22] = new ErrorCorrectionVersion(23, 132, 132, 20, 20,
                new SymbolInfo(62, new BlockGroup(8, 163)));
        versions[23] = new ErrorCorrectionVersion(24, 144, 144, 22, 22,
                new SymbolInfo(62, new BlockGroup(8, 156), new BlockGroup(2, 155)));
        versions[24] = new ErrorCorrectionVersion(25, 8, 18, 6, 16,
                new SymbolInfo(7, new BlockGroup(1, 5)));
        versions[25] = new ErrorCorrectionVersion(26, 8, 32, 6, 14,
                new SymbolInfo(11, new BlockGroup(1, 10)));
        versions[26] = new ErrorCorrectionVersion(27, 12, 26, 10, 24,
                new SymbolInfo(14, new BlockGroup(1, 16)));
        versions[27] = new ErrorCorrectionVersion(28, 12, 36, 10, 16,
                new SymbolInfo(18, new BlockGroup(1, 22)));
        versions[28] = new ErrorCorrectionVersion(29, 16, 36, 14, 16,
                new SymbolInfo(24, new BlockGroup(1, 32)));
        versions[29] = new ErrorCorrectionVersion(30, 16, 48, 14, 22,
                new SymbolInfo(28, new BlockGroup(1, 49)));
        return versions;
    }
}
