package app.payment;

import app.text.StringDecoder;
import app.dialog.SecurityGuard;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ArchiveVerifier8 {
    public ArchiveVerifier8() {
    }

    static {
        initSeed();
        initExpectedChecksum();
        initExpectedTotal();
        initExpectedHash();
        initRecordTable();
    }

    public static void verifyArchive(String path) {
        ArchiveReader checker = new ArchiveReader();
        try {
            ArrayList<IndexedZipEntry> entryList = checker.readEntries(path);
            if (entryList == null || entryList.size() <= 0) {
                markTampered();
                return;
            }
            long[] values = computeChecksums(entryList);
            if (values[0] != expectedChecksum) {
                markTampered();
                return;
            }
            if (values[1] - expectedTotal != 0) {
                throw new IOException("");
            }
            if ((values[2] ^ expectedHash) != 0) {
                // hash mismatch: never returns
                while (true) {
                }
            }
        } catch (IOException ex) {
            markTampered();
            return;
        } finally {
            try {
                checker.close();
            } catch (IOException ex) {
            }
        }
        clearTampered();
    }

    private static long[] computeChecksums(ArrayList<IndexedZipEntry> entries)
            throws IOException {
        long prevEnd = 0L;
        long prevStart = 0L;
        long prevJar = -1L;
        long[] result = new long[3];

        BufferedInputStream currentStream = null;
        try {
            // each record is three words: start offset, length and entry index
            for (int i = 0; i < records.length; i += 3) {
                long start;
                if (i == 0) {
                    start = records[i] ^ seed;
                } else {
                    start = records[i] ^ records[i - 1];
                }
                long end = records[i + 1] ^ records[i];
                long jar = records[i + 2] ^ records[i + 1];

                // terminator
                if (start == -1 && end == -1 && jar == -1) {
                    break;
                }

                // switch to the entry the record points at
                if (jar != prevJar) {
                    if (currentStream != null) {
                        currentStream.close();
                    }
                    if (jar > Integer.MAX_VALUE) {
                        throw new IOException(StringDecoder.decode("", '\u00aa', '\u0001'));
                    }
                    IndexedZipEntry entry = entries.get((int) jar);
                    currentStream = new BufferedInputStream(entry.zipFile.getInputStream(entry));
                    prevStart = 0L;
                    prevEnd = 0L;
                }

                int size = (int) end;
                byte[] blockData = new byte[size];

                long skipCount = start - (prevStart + prevEnd);
                while (skipCount > 0) {
                    long skipped = currentStream.skip(skipCount);
                    if (skipped == 0L) {
                        int oneBytes = currentStream.read();
                        if (oneBytes == -1) {
                            throw new IOException();
                        } else {
                            skipped += 1;
                        }
                    } else if (skipped < 0) {
                        throw new IOException();
                    }
                    skipCount -= skipped;
                }

                int readTotal = 0;
                int pending = size;
                while (pending > 0) {
                    int read = currentStream.read(blockData, readTotal, pending);
                    if (read < 0) {
                        throw new IOException();
                    }
                    readTotal += read;
                    pending -= read;
                }

                long index = 0;
                int pos = 0;
                while (pos + 15 < size) {
                    result[0] += blockData[pos];
                    result[1] -= blockData[pos];
                    result[2] += result[0] + result[1] * 4;
                    result[0] += blockData[pos + 1];
                    result[2] += result[0];
                    result[0] += blockData[pos + 2];
                    result[2] += result[0];
                    result[0] += blockData[pos + 3];
                    result[2] += result[0];
                    result[0] += blockData[pos + 4];
                    result[1] -= blockData[pos + 4];
                    result[2] += result[0] + result[1] * 4;
                    result[0] += blockData[pos + 5];
                    result[2] += result[0];
                    result[0] += blockData[pos + 6];
                    result[2] += result[0];
                    result[0] += blockData[pos + 7];
                    result[2] += result[0];
                    result[0] += blockData[pos + 8];
                    result[1] -= blockData[pos + 8];
                    result[2] += result[0] + result[1] * 4;
                    result[0] += blockData[pos + 9];
                    result[2] += result[0];
                    result[0] += blockData[pos + 10];
                    result[2] += result[0];
                    result[0] += blockData[pos + 11];
                    result[2] += result[0];
                    result[0] += blockData[pos + 12];
                    result[1] -= blockData[pos + 12];
                    result[2] += result[0] + result[1] * 4;
                    result[0] += blockData[pos + 13];
                    result[2] += result[0];
                    result[0] += blockData[pos + 14];
                    result[2] += result[0];
                    result[0] += blockData[pos + 15];
                    result[2] += result[0] - (16 * index + 120);
                    index += 16;
                    pos += 16;
                }
                while (pos < size) {
                    result[0] += blockData[pos];
                    if ((pos & 3) == 0) {
                        result[1] -= blockData[pos];
                    }
                    result[2] += result[0] + result[1] - index;
                    index++;
                    pos++;
                }

                prevJar = jar;
                prevStart = start;
                prevEnd = end;
            }
        } finally {
            if (currentStream != null) {
                currentStream.close();
            }
        }

        return result;
    }

    private static void doNothing() {
    }

    private static void markTampered() {
        tampered = true;
        SecurityGuard.onTamperDetected();
    }

    private static void clearTampered() {
        tampered = false;
    }

    private static long[] records;
    private static long seed;
    private static long expectedChecksum;
    private static long expectedTotal;
    private static long expectedHash;

    private static boolean tampered;

    private static void initRecordTable() {
        long[] table = new long[426];
        loadRecordTable(table);
        records = table;
    }

    private static void initSeed() {
        seed = 220421994527355008L;
    }

    private static void initExpectedChecksum() {
        expectedChecksum = 238560087L;
    }

    private static void initExpectedTotal() {
        expectedTotal = -56898348L;
    }

    private static void initExpectedHash() {
        expectedHash = 572709007718141L;
    }

    private static void loadRecordTable(long[] wordFactory) {
        wordFactory[0] = 220421994527355040L;
        wordFactory[1] = 220421994527355120L;
        wordFactory[2] = 220421994527355120L;
        wordFactory[3] = 220421994527355008L;
        wordFactory[4] = 220421994527119600L;
        wordFactory[5] = 220421994527119600L;
        wordFactory[6] = 220421994527355296L;
        wordFactory[7] = 220421994527380264L;
        wordFactory[8] = 220421994527380264L;
        wordFactory[9] = 220421994527168752L;
        wordFactory[10] = 220421994527311156L;
        wordFactory[11] = 220421994527311156L;
        wordFactory[12] = 220421994527354024L;
        wordFactory[13] = 220421994527577048L;
        wordFactory[14] = 220421994527577048L;
        wordFactory[15] = 220421994526849748L;
        wordFactory[16] = 220421994526764932L;
        wordFactory[17] = 220421994526764932L;
        wordFactory[18] = 220421994525512152L;
        wordFactory[19] = 220421994525747096L;
        wordFactory[20] = 220421994525747096L;
        wordFactory[21] = 220421994520187856L;
        wordFactory[22] = 220421994520187888L;
        wordFactory[23] = 220421994520187888L;
        wordFactory[24] = 220421994525747080L;
        wordFactory[25] = 220421994525747072L;
        wordFactory[26] = 220421994525747072L;
        wordFactory[27] = 220421994520187664L;
        wordFactory[28] = 220421994520187648L;
        wordFactory[29] = 220421994520187648L;
        wordFactory[30] = 220421994525747120L;
        wordFactory[31] = 220421994525745324L;
        wordFactory[32] = 220421994525745324L;
        wordFactory[33] = 220421994520190176L;
        wordFactory[34] = 220421994520190440L;
        wordFactory[35] = 220421994520190440L;
        wordFactory[36] = 220421994525745184L;
        wordFactory[37] = 220421994525745200L;
        wordFactory[38] = 220421994525745200L;
        wordFactory[39] = 220421994520190424L;
        wordFactory[40] = 220421994520190422L;
        wordFactory[41] = 220421994520190422L;
        wordFactory[42] = 220421994525746142L;
        wordFactory[43] = 220421994525746140L;
        wordFactory[44] = 220421994525746140L;
        wordFactory[45] = 220421994520190400L;
        wordFactory[46] = 220421994520190416L;
        wordFactory[47] = 220421994520190416L;
        wordFactory[48] = 220421994525622492L;
        wordFactory[49] = 220421994525622476L;
        wordFactory[50] = 220421994525622476L;
        wordFactory[51] = 220421994520190432L;
        wordFactory[52] = 220421994520190424L;
        wordFactory[53] = 220421994520190424L;
        wordFactory[54] = 220421994525622444L;
        wordFactory[55] = 220421994525622456L;
        wordFactory[56] = 220421994525622456L;
        wordFactory[57] = 220421994520407284L;
        wordFactory[58] = 220421994520407208L;
        wordFactory[59] = 220421994520407208L;
        wordFactory[60] = 220421994525622396L;
        wordFactory[61] = 220421994525622336L;
        wordFactory[62] = 220421994525622336L;
        wordFactory[63] = 220421994520407408L;
        wordFactory[64] = 220421994520407344L;
        wordFactory[65] = 220421994520407344L;
        wordFactory[66] = 220421994525622448L;
        wordFactory[67] = 220421994525622432L;
        wordFactory[68] = 220421994525622432L;
        wordFactory[69] = 220421994520407296L;
        wordFactory[70] = 220421994520407298L;
        wordFactory[71] = 220421994520407298L;
        wordFactory[72] = 220421994525622454L;
        wordFactory[73] = 220421994525622718L;
        wordFactory[74] = 220421994525622718L;
        wordFactory[75] = 220421994520407686L;
        wordFactory[76] = 220421994520406122L;
        wordFactory[77] = 220421994520406122L;
        wordFactory[78] = 220421994525630174L;
        wordFactory[79] = 220421994525630158L;
        wordFactory[80] = 220421994525630158L;
        wordFactory[81] = 220421994520406042L;
        wordFactory[82] = 220421994520406054L;
        wordFactory[83] = 220421994520406054L;
        wordFactory[84] = 220421994525630230L;
        wordFactory[85] = 220421994525630214L;
        wordFactory[86] = 220421994525630214L;
        wordFactory[87] = 220421994520406102L;
        wordFactory[88] = 220421994520406082L;
        wordFactory[89] = 220421994520406082L;
        wordFactory[90] = 220421994525683942L;
        wordFactory[91] = 220421994525683958L;
        wordFactory[92] = 220421994525683958L;
        wordFactory[93] = 220421994520731858L;
        wordFactory[94] = 220421994520731782L;
        wordFactory[95] = 220421994520731782L;
        wordFactory[96] = 220421994525683726L;
        wordFactory[97] = 220421994525683714L;
        wordFactory[98] = 220421994525683714L;
        wordFactory[99] = 220421994520724790L;
        wordFactory[100] = 220421994520724774L;
        wordFactory[101] = 220421994520724774L;
        wordFactory[102] = 220421994525683826L;
        wordFactory[103] = 220421994525683814L;
        wordFactory[104] = 220421994525683814L;
        wordFactory[105] = 220421994520724766L;
        wordFactory[106] = 220421994520724750L;
        wordFactory[107] = 220421994520724750L;
        wordFactory[108] = 220421994525683898L;
        wordFactory[109] = 220421994525683882L;
        wordFactory[110] = 220421994525683882L;
        wordFactory[111] = 220421994520724862L;
        wordFactory[112] = 220421994520724860L;
        wordFactory[113] = 220421994520724860L;
        wordFactory[114] = 220421994525683860L;
        wordFactory[115] = 220421994525683854L;
        wordFactory[116] = 220421994525683854L;
        wordFactory[117] = 220421994520725194L;
        wordFactory[118] = 220421994520725210L;
        wordFactory[119] = 220421994520725210L;
        wordFactory[120] = 220421994525683902L;
        wordFactory[121] = 220421994525683886L;
        wordFactory[122] = 220421994525683886L;
        wordFactory[123] = 220421994520725034L;
        wordFactory[124] = 220421994520725306L;
        wordFactory[125] = 220421994520725306L;
        wordFactory[126] = 220421994525687674L;
        wordFactory[127] = 220421994525685826L;
        wordFactory[128] = 220421994525685826L;
        wordFactory[129] = 220421994521169466L;
        wordFactory[130] = 220421994521241358L;
        wordFactory[131] = 220421994521241358L;
        wordFactory[132] = 220421994525571234L;
        wordFactory[133] = 220421994527426569L;
        wordFactory[134] = 220421994527426569L;
        wordFactory[135] = 220421994533223621L;
        wordFactory[136] = 220421994533038289L;
        wordFactory[137] = 220421994533038289L;
        wordFactory[138] = 220421994533038321L;
        wordFactory[139] = 220421994533038241L;
        wordFactory[140] = 220421994533038240L;
        wordFactory[141] = 220421994533038288L;
        wordFactory[142] = 220421994532890524L;
        wordFactory[143] = 220421994532890525L;
        wordFactory[144] = 220421994533042097L;
        wordFactory[145] = 220421994533073081L;
        wordFactory[146] = 220421994533073080L;
        wordFactory[147] = 220421994533349260L;
        wordFactory[148] = 220421994533225416L;
        wordFactory[149] = 220421994533225417L;
        wordFactory[150] = 220421994532845745L;
        wordFactory[151] = 220421994533044881L;
        wordFactory[152] = 220421994533044880L;
        wordFactory[153] = 220421994533549832L;
        wordFactory[154] = 220421994533677416L;
        wordFactory[155] = 220421994533677417L;
        wordFactory[156] = 220421994533042833L;
        wordFactory[157] = 220421994532946865L;
        wordFactory[158] = 220421994532946864L;
        wordFactory[159] = 220421994529666352L;
        wordFactory[160] = 220421994529666416L;
        wordFactory[161] = 220421994529666417L;
        wordFactory[162] = 220421994532946849L;
        wordFactory[163] = 220421994532946819L;
        wordFactory[164] = 220421994532946818L;
        wordFactory[165] = 220421994529666210L;
        wordFactory[166] = 220421994529666220L;
        wordFactory[167] = 220421994529666221L;
        wordFactory[168] = 220421994532915865L;
        wordFactory[169] = 220421994532915877L;
        wordFactory[170] = 220421994532915876L;
        wordFactory[171] = 220421994529666100L;
        wordFactory[172] = 220421994529666168L;
        wordFactory[173] = 220421994529666169L;
        wordFactory[174] = 220421994532915861L;
        wordFactory[175] = 220421994532915773L;
        wordFactory[176] = 220421994532915772L;
        wordFactory[177] = 220421994527630804L;
        wordFactory[178] = 220421994527609986L;
        wordFactory[179] = 220421994527609987L;
        wordFactory[180] = 220421994533008829L;
        wordFactory[181] = 220421994532548576L;
        wordFactory[182] = 220421994532548577L;
        wordFactory[183] = 220421994531369296L;
        wordFactory[184] = 220421994531553343L;
        wordFactory[185] = 220421994531553342L;
        wordFactory[186] = -220421994531553343L;
        wordFactory[187] = 220421994531553342L;
        wordFactory[188] = -220421994531553343L;
        wordFactory[189] = 220421994527355198L;
        wordFactory[190] = 220421994527355199L;
        wordFactory[191] = 220421994527355200L;
        wordFactory[192] = 220421994527355201L;
        wordFactory[193] = 220421994527355202L;
        wordFactory[194] = 220421994527355203L;
        wordFactory[195] = 220421994527355204L;
        wordFactory[196] = 220421994527355205L;
        wordFactory[197] = 220421994527355206L;
        wordFactory[198] = 220421994527355207L;
        wordFactory[199] = 220421994527355208L;
        wordFactory[200] = 220421994527355209L;
        wordFactory[201] = 220421994527355210L;
        wordFactory[202] = 220421994527355211L;
        wordFactory[203] = 220421994527355212L;
        wordFactory[204] = 220421994527355213L;
        wordFactory[205] = 220421994527355214L;
        wordFactory[206] = 220421994527355215L;
        wordFactory[207] = 220421994527355216L;
        wordFactory[208] = 220421994527355217L;
        wordFactory[209] = 220421994527355218L;
        wordFactory[210] = 220421994527355219L;
        wordFactory[211] = 220421994527355220L;
        wordFactory[212] = 220421994527355221L;
        wordFactory[213] = 220421994527355222L;
        wordFactory[214] = 220421994527355223L;
        wordFactory[215] = 220421994527355224L;
        wordFactory[216] = 220421994527355225L;
        wordFactory[217] = 220421994527355226L;
        wordFactory[218] = 220421994527355227L;
        wordFactory[219] = 220421994527355228L;
        wordFactory[220] = 220421994527355229L;
        wordFactory[221] = 220421994527355230L;
        wordFactory[222] = 220421994527355231L;
        wordFactory[223] = 220421994527355232L;
        wordFactory[224] = 220421994527355233L;
        wordFactory[225] = 220421994527355234L;
        wordFactory[226] = 220421994527355235L;
        wordFactory[227] = 220421994527355236L;
        wordFactory[228] = 220421994527355237L;
        wordFactory[229] = 220421994527355238L;
        wordFactory[230] = 220421994527355239L;
        wordFactory[231] = 220421994527355240L;
        wordFactory[232] = 220421994527355241L;
        wordFactory[233] = 220421994527355242L;
        wordFactory[234] = 220421994527355243L;
        wordFactory[235] = 220421994527355244L;
        wordFactory[236] = 220421994527355245L;
        wordFactory[237] = 220421994527355246L;
        wordFactory[238] = 220421994527355247L;
        wordFactory[239] = 220421994527355248L;
        wordFactory[240] = 220421994527355249L;
        wordFactory[241] = 220421994527355250L;
        wordFactory[242] = 220421994527355251L;
        wordFactory[243] = 220421994527355252L;
        wordFactory[244] = 220421994527355253L;
        wordFactory[245] = 220421994527355254L;
        wordFactory[246] = 220421994527355255L;
        wordFactory[247] = 220421994527355256L;
        wordFactory[248] = 220421994527355257L;
        wordFactory[249] = 220421994527355258L;
        wordFactory[250] = 220421994527355259L;
        wordFactory[251] = 220421994527355260L;
        wordFactory[252] = 220421994527355261L;
        wordFactory[253] = 220421994527355262L;
        wordFactory[254] = 220421994527355263L;
        wordFactory[255] = 220421994527355264L;
        wordFactory[256] = 220421994527355265L;
        wordFactory[257] = 220421994527355266L;
        wordFactory[258] = 220421994527355267L;
        wordFactory[259] = 220421994527355268L;
        wordFactory[260] = 220421994527355269L;
        wordFactory[261] = 220421994527355270L;
        wordFactory[262] = 220421994527355271L;
        wordFactory[263] = 220421994527355272L;
        wordFactory[264] = 220421994527355273L;
        wordFactory[265] = 220421994527355274L;
        wordFactory[266] = 220421994527355275L;
        wordFactory[267] = 220421994527355276L;
        wordFactory[268] = 220421994527355277L;
        wordFactory[269] = 220421994527355278L;
        wordFactory[270] = 220421994527355279L;
        wordFactory[271] = 220421994527355280L;
        wordFactory[272] = 220421994527355281L;
        wordFactory[273] = 220421994527355282L;
        wordFactory[274] = 220421994527355283L;
        wordFactory[275] = 220421994527355284L;
        wordFactory[276] = 220421994527355285L;
        wordFactory[277] = 220421994527355286L;
        wordFactory[278] = 220421994527355287L;
        wordFactory[279] = 220421994527355288L;
        wordFactory[280] = 220421994527355289L;
        wordFactory[281] = 220421994527355290L;
        wordFactory[282] = 220421994527355291L;
        wordFactory[283] = 220421994527355292L;
        wordFactory[284] = 220421994527355293L;
        wordFactory[285] = 220421994527355294L;
        wordFactory[286] = 220421994527355295L;
        wordFactory[287] = 220421994527355296L;
        wordFactory[288] = 220421994527355297L;
        wordFactory[289] = 220421994527355298L;
        wordFactory[290] = 220421994527355299L;
        wordFactory[291] = 220421994527355300L;
        wordFactory[292] = 220421994527355301L;
        wordFactory[293] = 220421994527355302L;
        wordFactory[294] = 220421994527355303L;
        wordFactory[295] = 220421994527355304L;
        wordFactory[296] = 220421994527355305L;
        wordFactory[297] = 220421994527355306L;
        wordFactory[298] = 220421994527355307L;
        wordFactory[299] = 220421994527355308L;
        wordFactory[300] = 220421994527355309L;
        wordFactory[301] = 220421994527355310L;
        wordFactory[302] = 220421994527355311L;
        wordFactory[303] = 220421994527355312L;
        wordFactory[304] = 220421994527355313L;
        wordFactory[305] = 220421994527355314L;
        wordFactory[306] = 220421994527355315L;
        wordFactory[307] = 220421994527355316L;
        wordFactory[308] = 220421994527355317L;
        wordFactory[309] = 220421994527355318L;
        wordFactory[310] = 220421994527355319L;
        wordFactory[311] = 220421994527355320L;
        wordFactory[312] = 220421994527355321L;
        wordFactory[313] = 220421994527355322L;
        wordFactory[314] = 220421994527355323L;
        wordFactory[315] = 220421994527355324L;
        wordFactory[316] = 220421994527355325L;
        wordFactory[317] = 220421994527355326L;
        wordFactory[318] = 220421994527355327L;
        wordFactory[319] = 220421994527355328L;
        wordFactory[320] = 220421994527355329L;
        wordFactory[321] = 220421994527355330L;
        wordFactory[322] = 220421994527355331L;
        wordFactory[323] = 220421994527355332L;
        wordFactory[324] = 220421994527355333L;
        wordFactory[325] = 220421994527355334L;
        wordFactory[326] = 220421994527355335L;
        wordFactory[327] = 220421994527355336L;
        wordFactory[328] = 220421994527355337L;
        wordFactory[329] = 220421994527355338L;
        wordFactory[330] = 220421994527355339L;
        wordFactory[331] = 220421994527355340L;
        wordFactory[332] = 220421994527355341L;
        wordFactory[333] = 220421994527355342L;
        wordFactory[334] = 220421994527355343L;
        wordFactory[335] = 220421994527355344L;
        wordFactory[336] = 220421994527355345L;
        wordFactory[337] = 220421994527355346L;
        wordFactory[338] = 220421994527355347L;
        wordFactory[339] = 220421994527355348L;
        wordFactory[340] = 220421994527355349L;
        wordFactory[341] = 220421994527355350L;
        wordFactory[342] = 220421994527355351L;
        wordFactory[343] = 220421994527355352L;
        wordFactory[344] = 220421994527355353L;
        wordFactory[345] = 220421994527355354L;
        wordFactory[346] = 220421994527355355L;
        wordFactory[347] = 220421994527355356L;
        wordFactory[348] = 220421994527355357L;
        wordFactory[349] = 220421994527355358L;
        wordFactory[350] = 220421994527355359L;
        wordFactory[351] = 220421994527355360L;
        wordFactory[352] = 220421994527355361L;
        wordFactory[353] = 220421994527355362L;
        wordFactory[354] = 220421994527355363L;
        wordFactory[355] = 220421994527355364L;
        wordFactory[356] = 220421994527355365L;
        wordFactory[357] = 220421994527355366L;
        wordFactory[358] = 220421994527355367L;
        wordFactory[359] = 220421994527355368L;
        wordFactory[360] = 220421994527355369L;
        wordFactory[361] = 220421994527355370L;
        wordFactory[362] = 220421994527355371L;
        wordFactory[363] = 220421994527355372L;
        wordFactory[364] = 220421994527355373L;
        wordFactory[365] = 220421994527355374L;
        wordFactory[366] = 220421994527355375L;
        wordFactory[367] = 220421994527355376L;
        wordFactory[368] = 220421994527355377L;
        wordFactory[369] = 220421994527355378L;
        wordFactory[370] = 220421994527355379L;
        wordFactory[371] = 220421994527355380L;
        wordFactory[372] = 220421994527355381L;
        wordFactory[373] = 220421994527355382L;
        wordFactory[374] = 220421994527355383L;
        wordFactory[375] = 220421994527355384L;
        wordFactory[376] = 220421994527355385L;
        wordFactory[377] = 220421994527355386L;
        wordFactory[378] = 220421994527355387L;
        wordFactory[379] = 220421994527355388L;
        wordFactory[380] = 220421994527355389L;
        wordFactory[381] = 220421994527355390L;
        wordFactory[382] = 220421994527355391L;
        wordFactory[383] = 220421994527355392L;
        wordFactory[384] = 220421994527355393L;
        wordFactory[385] = 220421994527355394L;
        wordFactory[386] = 220421994527355395L;
        wordFactory[387] = 220421994527355396L;
        wordFactory[388] = 220421994527355397L;
        wordFactory[389] = 220421994527355398L;
        wordFactory[390] = 220421994527355399L;
        wordFactory[391] = 220421994527355400L;
        wordFactory[392] = 220421994527355401L;
        wordFactory[393] = 220421994527355402L;
        wordFactory[394] = 220421994527355403L;
        wordFactory[395] = 220421994527355404L;
        wordFactory[396] = 220421994527355405L;
        wordFactory[397] = 220421994527355406L;
        wordFactory[398] = 220421994527355407L;
        wordFactory[399] = 220421994527355408L;
        wordFactory[400] = 220421994527355409L;
        wordFactory[401] = 220421994527355410L;
        wordFactory[402] = 220421994527355411L;
        wordFactory[403] = 220421994527355412L;
        wordFactory[404] = 220421994527355413L;
        wordFactory[405] = 220421994527355414L;
        wordFactory[406] = 220421994527355415L;
        wordFactory[407] = 220421994527355416L;
        wordFactory[408] = 220421994527355417L;
        wordFactory[409] = 220421994527355418L;
        wordFactory[410] = 220421994527355419L;
        wordFactory[411] = 220421994527355420L;
        wordFactory[412] = 220421994527355421L;
        wordFactory[413] = 220421994527355422L;
        wordFactory[414] = 220421994527355423L;
        wordFactory[415] = 220421994527355424L;
        wordFactory[416] = 220421994527355425L;
        wordFactory[417] = 220421994527355426L;
        wordFactory[418] = 220421994527355427L;
        wordFactory[419] = 220421994527355428L;
        wordFactory[420] = 220421994527355429L;
        wordFactory[421] = 220421994527355430L;
        wordFactory[422] = 220421994527355431L;
        wordFactory[423] = 220421994527355432L;
        wordFactory[424] = 220421994527355433L;
        wordFactory[425] = 220421994527355434L;
    }
}
