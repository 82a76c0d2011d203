/*
 * Splits the raw codeword stream read from a symbol into its error-correction blocks. deinterleave
 * sizes one DataBlock per block from the version's block groups, then fills them round-robin: the
 * data codewords first, one per block in turn, then the error-correction codewords the same way.
 * Each block records how many of its codewords are data.
 */
package app.payment;

public final class DataBlock {
    private final int numDataCodewords;
    private final byte[] codewords;

    private DataBlock(int numDataCodewords, byte[] codewords) {
        this.numDataCodewords = numDataCodewords;
        this.codewords = codewords;
    }

    /**
     * Every raw codeword must land in a block; leftover input throws IllegalArgumentException, and
     * too little input runs past the array end.
     */
    public static DataBlock[] deinterleave(byte[] rawCodewords, ErrorCorrectionVersion version) {
        try {
            SymbolInfo symbolInfo = version.getSymbolInfo();
            BlockGroup[] groups = symbolInfo.getBlockGroups();
            int numBlocks = 0;

            int index;
            for(int i = 0; i < groups.length; ++i) {
                numBlocks += groups[i].getNumBlocks();
            }

            DataBlock[] blocks = new DataBlock[numBlocks];
            numBlocks = 0;

            int numDataCodewords;
            for(index = 0; index < groups.length; ++index) {
                BlockGroup group = groups[index];

                for(int j = 0; j < group.getNumBlocks(); ++j) {
                    numDataCodewords = group.getDataCodewords();
                    // Every block gets the same error-correction count, so block lengths differ
                    // only by their data counts.
                    int numBlockCodewords = symbolInfo.getEcCodewordsPerBlock() + numDataCodewords;
                    blocks[numBlocks++] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
                }
            }

            // Block 0's length sets the index range that the loops below use for every block.
            numDataCodewords = blocks[0].codewords.length - symbolInfo.getEcCodewordsPerBlock();
            int rawOffset = 0;
            index = 0;

            int blockIndex;
            int length;
            // Fills every data position but the last, one codeword per block in turn; with two
            // blocks, raw 0 goes to block0[0], raw 1 to block1[0] and raw 2 to block0[1].
            while(index < numDataCodewords - 1) {
                for(blockIndex = 0; blockIndex < numBlocks; ++blockIndex) {
                    blocks[blockIndex].codewords[index] = rawCodewords[rawOffset++];
                }

                ++index;
            }

            // In version 24 only the first eight blocks carry the last data codeword.
            boolean specialVersion = version.getVersionNumber() == 24;
            int numLongerBlocks = specialVersion ? 8 : numBlocks;

            for(int i = 0; i < numLongerBlocks; ++i) {
                blocks[i].codewords[numDataCodewords - 1] = rawCodewords[rawOffset++];
            }

            length = blocks[0].codewords.length;

            for(int codewordIndex = numDataCodewords; codewordIndex < length; ++codewordIndex) {
                blockIndex = 0;

                while(blockIndex < numBlocks) {
                    // In version 24, blocks after the eighth got no last data codeword, so their
                    // error-correction codewords are written one slot earlier.
                    int target = specialVersion && blockIndex > 7 ? codewordIndex - 1 : codewordIndex;
                    blocks[blockIndex].codewords[target] = rawCodewords[rawOffset++];
                    ++blockIndex;
                }
            }

            // The offset must match the input length exactly, so extra codewords are rejected.
            if (rawOffset != rawCodewords.length) {
                throw new IllegalArgumentException();
            }

            return blocks;
        } catch (Exception e) {
            throw e;
        }
    }

    public int getNumDataCodewords() {
        try {
            return this.numDataCodewords;
        } catch (Exception e) {
            throw e;
        }
    }

    public byte[] getCodewords() {
        try {
            return this.codewords;
        } catch (Exception e) {
            throw e;
        }
    }
}
