/*
 * Checks a fixed list of byte ranges inside archive entries against three stored totals and
 * reports the result through a static flag and a SecurityGuard call. The static initializer loads
 * the seed, the three expected totals and the XOR-chained slice table. verifyResource then gets
 * the entries from ArchiveReader and passes them to computeChecksum, which walks the table one
 * triple at a time: it opens an entry's stream only when the entry index changes, skips forward to
 * each slice and folds the slice's bytes into three running sums. verifyResource compares those
 * sums in a fixed order; a mismatch or an IOException ends in markInitialized or a stalled thread,
 * and only a full match reaches resetInitialized.
 */
package app.payment;

import app.text.StringDecoder;
import app.dialog.SecurityGuard;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The class holds only static state and its constructor does nothing, so callers use the static
 * verifyResource and never need an instance.
 */
public class IntegrityVerifier2 {

    /**
     * XOR key for the first table entry only: every later entry is decoded against the raw entry
     * before it, so the seed changes just the first slice's start offset.
     */
    private static long seed;
    /**
     * Flat array of XOR-chained triples that computeChecksum reads three entries at a time. The
     * static initializer fills it once and then assigns it whole.
     */
    private static long[] checksumTable;
    /**
     * Compared against result[1], which is the negated sum of the bytes at every slice offset
     * divisible by 4. A mismatch is raised as an IOException inside verifyResource.
     */
    private static long expectedDelta;
    /**
     * Compared against result[2], the position-weighted running total. A mismatch stalls the
     * calling thread instead of setting the flag.
     */
    private static long expectedChecksum;
    /**
     * Compared first, against result[0], the signed sum of every byte in every slice. A mismatch
     * leads straight to markInitialized.
     */
    private static long expectedSum;
    /**
     * markInitialized sets this to true on the failure and IOException paths, and resetInitialized
     * sets it to false after a full match.
     */
    private static boolean initialized;

    /**
     * Each init method below assigns one static field. The static initializer calls all of them
     * before verifyResource can run, so no comparison ever sees the default zero.
     */
    private static void initSeed() {
        seed = -6410291253503284218L;
    }

    private static void initExpectedSum() {
        expectedSum = 238586538L;
    }

    private static void initExpectedDelta() {
        expectedDelta = -56906505L;
    }

    private static void initExpectedChecksum() {
        expectedChecksum = 572812353218045L;
    }

    // Each triple of entries, XOR-chained with the previous value, encodes
    // an offset, a length and an entry index; an all -1 triple ends the list.
    private static void fillChecksumTable(long[] table) {
        // Decoding pairs each entry with the one before it, so changing one value here changes two
        // decoded numbers: its own field and the next field in order. Keep the value count equal
        // to the array size in initChecksumTable and a multiple of three.
        table[0] = -6410291253503284186L;
        table[1] = -6410291253503284106L;
        table[2] = -6410291253503284106L;
        table[3] = -6410291253503284218L;
        table[4] = -6410291253503589258L;
        table[5] = -6410291253503589258L;
        table[6] = -6410291253503283930L;
        table[7] = -6410291253503324242L;
        table[8] = -6410291253503324242L;
        table[9] = -6410291253503507338L;
        table[10] = -6410291253503387214L;
        table[11] = -6410291253503387214L;
        table[12] = -6410291253503283154L;
        table[13] = -6410291253503127714L;
        table[14] = -6410291253503127714L;
        table[15] = -6410291253502777774L;
        table[16] = -6410291253502823678L;
        table[17] = -6410291253502823678L;
        table[18] = -6410291253501981346L;
        table[19] = -6410291253501805794L;
        table[20] = -6410291253501805794L;
        table[21] = -6410291253499959486L;
        table[22] = -6410291253499959450L;
        table[23] = -6410291253499959450L;
        table[24] = -6410291253501805626L;
        table[25] = -6410291253501805618L;
        table[26] = -6410291253501805618L;
        table[27] = -6410291253499959434L;
        table[28] = -6410291253499959450L;
        table[29] = -6410291253499959450L;
        table[30] = -6410291253501805634L;
        table[31] = -6410291253501805646L;
        table[32] = -6410291253501805646L;
        table[33] = -6410291253499959626L;
        table[34] = -6410291253499959646L;
        table[35] = -6410291253499959646L;
        table[36] = -6410291253501785062L;
        table[37] = -6410291253501785078L;
        table[38] = -6410291253501785078L;
        table[39] = -6410291253499959598L;
        table[40] = -6410291253499960862L;
        table[41] = -6410291253499960862L;
        table[42] = -6410291253501783118L;
        table[43] = -6410291253501783366L;
        table[44] = -6410291253501783366L;
        table[45] = -6410291253499960978L;
        table[46] = -6410291253499960962L;
        table[47] = -6410291253499960962L;
        table[48] = -6410291253501783414L;
        table[49] = -6410291253501783416L;
        table[50] = -6410291253501783416L;
        table[51] = -6410291253499959680L;
        table[52] = -6410291253499959666L;
        table[53] = -6410291253499959666L;
        table[54] = -6410291253501783386L;
        table[55] = -6410291253501783370L;
        table[56] = -6410291253501783370L;
        table[57] = -6410291253500733522L;
        table[58] = -6410291253500733562L;
        table[59] = -6410291253500733562L;
        table[60] = -6410291253501783318L;
        table[61] = -6410291253501783326L;
        table[62] = -6410291253501783326L;
        table[63] = -6410291253500710050L;
        table[64] = -6410291253500710066L;
        table[65] = -6410291253500710066L;
        table[66] = -6410291253501783406L;
        table[67] = -6410291253501783418L;
        table[68] = -6410291253501783418L;
        table[69] = -6410291253500710778L;
        table[70] = -6410291253500710762L;
        table[71] = -6410291253500710762L;
        table[72] = -6410291253501783370L;
        table[73] = -6410291253501783414L;
        table[74] = -6410291253501783414L;
        table[75] = -6410291253500710666L;
        table[76] = -6410291253500710668L;
        table[77] = -6410291253500710668L;
        table[78] = -6410291253501783452L;
        table[79] = -6410291253501783436L;
        table[80] = -6410291253501783436L;
        table[81] = -6410291253500710716L;
        table[82] = -6410291253500710702L;
        table[83] = -6410291253500710702L;
        table[84] = -6410291253501783514L;
        table[85] = -6410291253501783498L;
        table[86] = -6410291253501783498L;
        table[87] = -6410291253500710622L;
        table[88] = -6410291253500709266L;
        table[89] = -6410291253500709266L;
        table[90] = -6410291253501780826L;
        table[91] = -6410291253501780872L;
        table[92] = -6410291253501780872L;
        table[93] = -6410291253501257096L;
        table[94] = -6410291253501256968L;
        table[95] = -6410291253501256968L;
        table[96] = -6410291253501780888L;
        table[97] = -6410291253501780892L;
        table[98] = -6410291253501780892L;
        table[99] = -6410291253501257000L;
        table[100] = -6410291253501257016L;
        table[101] = -6410291253501257016L;
        table[102] = -6410291253501780972L;
        table[103] = -6410291253501780900L;
        table[104] = -6410291253501780900L;
        table[105] = -6410291253501256948L;
        table[106] = -6410291253501256946L;
        table[107] = -6410291253501256946L;
        table[108] = -6410291253501780886L;
        table[109] = -6410291253501781214L;
        table[110] = -6410291253501781214L;
        table[111] = -6410291253501258738L;
        table[112] = -6410291253501258442L;
        table[113] = -6410291253501258442L;
        table[114] = -6410291253501786666L;
        table[115] = -6410291253501786682L;
        table[116] = -6410291253501786682L;
        table[117] = -6410291253501258554L;
        table[118] = -6410291253501258538L;
        table[119] = -6410291253501258538L;
        table[120] = -6410291253501786634L;
        table[121] = -6410291253501786650L;
        table[122] = -6410291253501786650L;
        table[123] = -6410291253501258566L;
        table[124] = -6410291253501258578L;
        table[125] = -6410291253501258578L;
        table[126] = -6410291253501762450L;
        table[127] = -6410291253501762434L;
        table[128] = -6410291253501762434L;
        table[129] = -6410291253501279258L;
        table[130] = -6410291253501279286L;
        table[131] = -6410291253501279286L;
        table[132] = -6410291253501760570L;
        table[133] = -6410291253501760554L;
        table[134] = -6410291253501760554L;
        table[135] = -6410291253501279330L;
        table[136] = -6410291253501279332L;
        table[137] = -6410291253501279332L;
        table[138] = -6410291253501760576L;
        table[139] = -6410291253501760560L;
        table[140] = -6410291253501760560L;
        table[141] = -6410291253501279316L;
        table[142] = -6410291253501279252L;
        table[143] = -6410291253501279252L;
        table[144] = -6410291253501760736L;
        table[145] = -6410291253501760720L;
        table[146] = -6410291253501760720L;
        table[147] = -6410291253501279268L;
        table[148] = -6410291253501279020L;
        table[149] = -6410291253501279020L;
        table[150] = -6410291253501758372L;
        table[151] = -6410291253501758278L;
        table[152] = -6410291253501758278L;
        table[153] = -6410291253501278570L;
        table[154] = -6410291253501278590L;
        table[155] = -6410291253501278590L;
        table[156] = -6410291253501758254L;
        table[157] = -6410291253501758270L;
        table[158] = -6410291253501758270L;
        table[159] = -6410291253501278542L;
        table[160] = -6410291253501278530L;
        table[161] = -6410291253501278530L;
        table[162] = -6410291253501758430L;
        table[163] = -6410291253501758414L;
        table[164] = -6410291253501758414L;
        table[165] = -6410291253501033910L;
        table[166] = -6410291253501088898L;
        table[167] = -6410291253501088898L;
        table[168] = -6410291253502004014L;
        table[169] = -6410291253503294343L;
        table[170] = -6410291253503294343L;
        table[171] = -6410291253496450891L;
        table[172] = -6410291253496634207L;
        table[173] = -6410291253496634207L;
        table[174] = -6410291253496634239L;
        table[175] = -6410291253496634159L;
        table[176] = -6410291253496634160L;
        table[177] = -6410291253496634208L;
        table[178] = -6410291253496648724L;
        table[179] = -6410291253496648723L;
        table[180] = -6410291253496628287L;
        table[181] = -6410291253496595255L;
        table[182] = -6410291253496595256L;
        table[183] = -6410291253496321028L;
        table[184] = -6410291253496311880L;
        table[185] = -6410291253496311879L;
        table[186] = -6410291253496695615L;
        table[187] = -6410291253496623391L;
        table[188] = -6410291253496623392L;
        table[189] = -6410291253497037960L;
        table[190] = -6410291253496912616L;
        table[191] = -6410291253496912615L;
        table[192] = -6410291253496629535L;
        table[193] = -6410291253496721471L;
        table[194] = -6410291253496721472L;
        table[195] = -6410291253492664000L;
        table[196] = -6410291253492664064L;
        table[197] = -6410291253492664063L;
        table[198] = -6410291253496721455L;
        table[199] = -6410291253496721421L;
        table[200] = -6410291253496721422L;
        table[201] = -6410291253492664110L;
        table[202] = -6410291253492664100L;
        table[203] = -6410291253492664099L;
        table[204] = -6410291253496756503L;
        table[205] = -6410291253496756523L;
        table[206] = -6410291253496756524L;
        table[207] = -6410291253492664252L;
        table[208] = -6410291253492664312L;
        table[209] = -6410291253492664311L;
        table[210] = -6410291253496756507L;
        table[211] = -6410291253496756659L;
        table[212] = -6410291253496756660L;
        table[213] = -6410291253491422812L;
        table[214] = -6410291253491443470L;
        table[215] = -6410291253491443469L;
        table[216] = -6410291253496530483L;
        table[217] = -6410291253496077424L;
        table[218] = -6410291253496077423L;
        table[219] = -6410291253490959072L;
        table[220] = -6410291253490643889L;
        table[221] = -6410291253490643890L;
        table[222] = 6410291253490643889L;
        table[223] = -6410291253490643890L;
        table[224] = 6410291253490643889L;
        table[225] = -6410291253503283992L;
        table[226] = -6410291253503283991L;
        table[227] = -6410291253503283990L;
        table[228] = -6410291253503283989L;
        table[229] = -6410291253503283988L;
        table[230] = -6410291253503283987L;
        table[231] = -6410291253503283986L;
        table[232] = -6410291253503283985L;
        table[233] = -6410291253503283984L;
        table[234] = -6410291253503283983L;
        table[235] = -6410291253503283982L;
        table[236] = -6410291253503283981L;
        table[237] = -6410291253503283980L;
        table[238] = -6410291253503283979L;
        table[239] = -6410291253503283978L;
        table[240] = -6410291253503283977L;
        table[241] = -6410291253503283976L;
        table[242] = -6410291253503283975L;
        table[243] = -6410291253503283974L;
        table[244] = -6410291253503283973L;
        table[245] = -6410291253503283972L;
        table[246] = -6410291253503283971L;
        table[247] = -6410291253503283970L;
        table[248] = -6410291253503283969L;
        table[249] = -6410291253503283968L;
        table[250] = -6410291253503283967L;
        table[251] = -6410291253503283966L;
        table[252] = -6410291253503283965L;
        table[253] = -6410291253503283964L;
        table[254] = -6410291253503283963L;
        table[255] = -6410291253503283962L;
        table[256] = -6410291253503283961L;
        table[257] = -6410291253503283960L;
        table[258] = -6410291253503283959L;
        table[259] = -6410291253503283958L;
        table[260] = -6410291253503283957L;
        table[261] = -6410291253503283956L;
        table[262] = -6410291253503283955L;
        table[263] = -6410291253503283954L;
        table[264] = -6410291253503283953L;
        table[265] = -6410291253503283952L;
        table[266] = -6410291253503283951L;
        table[267] = -6410291253503283950L;
        table[268] = -6410291253503283949L;
        table[269] = -6410291253503283948L;
        table[270] = -6410291253503283947L;
        table[271] = -6410291253503283946L;
        table[272] = -6410291253503283945L;
        table[273] = -6410291253503283944L;
        table[274] = -6410291253503283943L;
        table[275] = -6410291253503283942L;
        table[276] = -6410291253503283941L;
        table[277] = -6410291253503283940L;
        table[278] = -6410291253503283939L;
        table[279] = -6410291253503283938L;
        table[280] = -6410291253503283937L;
        table[281] = -6410291253503283936L;
        table[282] = -6410291253503283935L;
        table[283] = -6410291253503283934L;
        table[284] = -6410291253503283933L;
        table[285] = -6410291253503283932L;
        table[286] = -6410291253503283931L;
        table[287] = -6410291253503283930L;
        table[288] = -6410291253503283929L;
        table[289] = -6410291253503283928L;
        table[290] = -6410291253503283927L;
        table[291] = -6410291253503283926L;
        table[292] = -6410291253503283925L;
        table[293] = -6410291253503283924L;
        table[294] = -6410291253503283923L;
        table[295] = -6410291253503283922L;
        table[296] = -6410291253503283921L;
        table[297] = -6410291253503283920L;
        table[298] = -6410291253503283919L;
        table[299] = -6410291253503283918L;
        table[300] = -6410291253503283917L;
        table[301] = -6410291253503283916L;
        table[302] = -6410291253503283915L;
        table[303] = -6410291253503283914L;
        table[304] = -6410291253503283913L;
        table[305] = -6410291253503283912L;
        table[306] = -6410291253503283911L;
        table[307] = -6410291253503283910L;
        table[308] = -6410291253503283909L;
        table[309] = -6410291253503283908L;
        table[310] = -6410291253503283907L;
        table[311] = -6410291253503283906L;
        table[312] = -6410291253503283905L;
        table[313] = -6410291253503283904L;
        table[314] = -6410291253503283903L;
        table[315] = -6410291253503283902L;
        table[316] = -6410291253503283901L;
        table[317] = -6410291253503283900L;
        table[318] = -6410291253503283899L;
        table[319] = -6410291253503283898L;
        table[320] = -6410291253503283897L;
        table[321] = -6410291253503283896L;
        table[322] = -6410291253503283895L;
        table[323] = -6410291253503283894L;
        table[324] = -6410291253503283893L;
        table[325] = -6410291253503283892L;
        table[326] = -6410291253503283891L;
        table[327] = -6410291253503283890L;
        table[328] = -6410291253503283889L;
        table[329] = -6410291253503283888L;
        table[330] = -6410291253503283887L;
        table[331] = -6410291253503283886L;
        table[332] = -6410291253503283885L;
        table[333] = -6410291253503283884L;
        table[334] = -6410291253503283883L;
        table[335] = -6410291253503283882L;
        table[336] = -6410291253503283881L;
        table[337] = -6410291253503283880L;
        table[338] = -6410291253503283879L;
        table[339] = -6410291253503283878L;
        table[340] = -6410291253503283877L;
        table[341] = -6410291253503283876L;
        table[342] = -6410291253503283875L;
        table[343] = -6410291253503283874L;
        table[344] = -6410291253503283873L;
        table[345] = -6410291253503283872L;
        table[346] = -6410291253503283871L;
        table[347] = -6410291253503283870L;
        table[348] = -6410291253503283869L;
        table[349] = -6410291253503283868L;
        table[350] = -6410291253503283867L;
        table[351] = -6410291253503283866L;
        table[352] = -6410291253503283865L;
        table[353] = -6410291253503283864L;
        table[354] = -6410291253503283863L;
        table[355] = -6410291253503283862L;
        table[356] = -6410291253503283861L;
        table[357] = -6410291253503283860L;
        table[358] = -6410291253503283859L;
        table[359] = -6410291253503283858L;
        table[360] = -6410291253503283857L;
        table[361] = -6410291253503283856L;
        table[362] = -6410291253503283855L;
        table[363] = -6410291253503283854L;
        table[364] = -6410291253503283853L;
        table[365] = -6410291253503283852L;
        table[366] = -6410291253503283851L;
        table[367] = -6410291253503283850L;
        table[368] = -6410291253503283849L;
        table[369] = -6410291253503283848L;
        table[370] = -6410291253503283847L;
        table[371] = -6410291253503283846L;
        table[372] = -6410291253503283845L;
        table[373] = -6410291253503283844L;
        table[374] = -6410291253503283843L;
        table[375] = -6410291253503283842L;
        table[376] = -6410291253503283841L;
        table[377] = -6410291253503283840L;
        table[378] = -6410291253503283839L;
        table[379] = -6410291253503283838L;
        table[380] = -6410291253503283837L;
        table[381] = -6410291253503283836L;
        table[382] = -6410291253503283835L;
        table[383] = -6410291253503283834L;
        table[384] = -6410291253503283833L;
        table[385] = -6410291253503283832L;
        table[386] = -6410291253503283831L;
        table[387] = -6410291253503283830L;
        table[388] = -6410291253503283829L;
        table[389] = -6410291253503283828L;
        table[390] = -6410291253503283827L;
        table[391] = -6410291253503283826L;
        table[392] = -6410291253503283825L;
        table[393] = -6410291253503283824L;
        table[394] = -6410291253503283823L;
        table[395] = -6410291253503283822L;
        table[396] = -6410291253503283821L;
        table[397] = -6410291253503283820L;
        table[398] = -6410291253503283819L;
        table[399] = -6410291253503283818L;
        table[400] = -6410291253503283817L;
        table[401] = -6410291253503283816L;
        table[402] = -6410291253503283815L;
        table[403] = -6410291253503283814L;
        table[404] = -6410291253503283813L;
        table[405] = -6410291253503283812L;
        table[406] = -6410291253503283811L;
        table[407] = -6410291253503283810L;
        table[408] = -6410291253503283809L;
        table[409] = -6410291253503283808L;
        table[410] = -6410291253503283807L;
        table[411] = -6410291253503283806L;
        table[412] = -6410291253503283805L;
        table[413] = -6410291253503283804L;
        table[414] = -6410291253503283803L;
        table[415] = -6410291253503283802L;
        table[416] = -6410291253503283801L;
        table[417] = -6410291253503283800L;
        table[418] = -6410291253503283799L;
        table[419] = -6410291253503283798L;
        table[420] = -6410291253503283797L;
        table[421] = -6410291253503283796L;
        table[422] = -6410291253503283795L;
        table[423] = -6410291253503283794L;
        table[424] = -6410291253503283793L;
        table[425] = -6410291253503283792L;
        table[426] = -6410291253503283791L;
        table[427] = -6410291253503283790L;
        table[428] = -6410291253503283789L;
        table[429] = -6410291253503283788L;
        table[430] = -6410291253503283787L;
        table[431] = -6410291253503283786L;
        table[432] = -6410291253503283785L;
        table[433] = -6410291253503283784L;
        table[434] = -6410291253503283783L;
        table[435] = -6410291253503283782L;
        table[436] = -6410291253503283781L;
        table[437] = -6410291253503283780L;
        table[438] = -6410291253503283779L;
        table[439] = -6410291253503283778L;
        table[440] = -6410291253503283777L;
        table[441] = -6410291253503283776L;
        table[442] = -6410291253503283775L;
        table[443] = -6410291253503283774L;
        table[444] = -6410291253503283773L;
        table[445] = -6410291253503283772L;
        table[446] = -6410291253503283771L;
        table[447] = -6410291253503283770L;
        table[448] = -6410291253503283769L;
        table[449] = -6410291253503283768L;
        table[450] = -6410291253503283767L;
        table[451] = -6410291253503283766L;
        table[452] = -6410291253503283765L;
        table[453] = -6410291253503283764L;
        table[454] = -6410291253503283763L;
        table[455] = -6410291253503283762L;
        table[456] = -6410291253503283761L;
        table[457] = -6410291253503283760L;
        table[458] = -6410291253503283759L;
        table[459] = -6410291253503283758L;
        table[460] = -6410291253503283757L;
        table[461] = -6410291253503283756L;
    }

    /**
     * The size 462 must match the number of assignments above, or class initialization fails with
     * ArrayIndexOutOfBoundsException. Because 462 is a multiple of three, computeChecksum's reads
     * at i + 1 and i + 2 stay in bounds for every i the loop reaches.
     */
    private static void initChecksumTable() {
        long[] table = new long[462];
        fillChecksumTable(table);
        // The field is assigned only after filling is complete, so computeChecksum never sees a
        // partly filled table.
        checksumTable = table;
    }

    private static void doNothing() {
    }

    /**
     * Used on the empty-list, sum-mismatch and IOException paths of verifyResource. It sets the
     * flag first and then calls SecurityGuard.AqwsxzCxsdfvDswerfvcx.
     */
    private static void markInitialized() {
        initialized = true;
        SecurityGuard.AqwsxzCxsdfvDswerfvcx();
    }

    /**
     * Called only from the last line of verifyResource, which runs only after all three totals
     * have matched.
     */
    private static void resetInitialized() {
        initialized = false;
    }

    /**
     * Runs one complete check for the given version string, which is passed unchanged to
     * ArchiveReader.readEntries. The outcome shows only in the static flag and the SecurityGuard
     * call, never in a return value or a checked exception. The comparisons run in the order
     * result[0], result[1], result[2], so a later total is looked at only if the earlier ones
     * matched.
     */
    public static void verifyResource(String version) {
        ArchiveReader reader = new ArchiveReader();
        try {
            ArrayList<IndexedZipEntry> entries = reader.readEntries(version);
            // A null or empty entry list counts as a failure, not a pass, so the check cannot
            // succeed without any data to read.
            if (entries == null || entries.size() <= 0) {
                markInitialized();
                return;
            }

            // Any read error or entry shorter than the table expects comes out of this call as an
            // IOException, which the catch block below turns into markInitialized.
            long[] values = computeChecksum(entries);
            if (values[0] != expectedSum) {
                markInitialized();
                return;
            }

            // A result[1] mismatch is thrown as an IOException so that it takes the same
            // markInitialized path in the catch block as a real read error.
            if (values[1] - expectedDelta != 0L) {
                throw new IOException("");
            }

            // A checksum mismatch hangs the calling thread for good
            if ((values[2] ^ expectedChecksum) != 0L) {
                while (true) {
                }
            }
        } catch (IOException ignored) {
            // Handles IOExceptions from readEntries, from computeChecksum and from the explicit
            // throw above. Returning here still runs the finally block first.
            markInitialized();
            return;
        } finally {
            // Runs on every exit except the stalled loop, including the early returns inside the
            // try. A failing close is swallowed so it cannot change the outcome that has already
            // been chosen.
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }

        // Reached only when no branch above returned, threw or stalled, which means all three
        // totals matched.
        resetInitialized();
    }

    /**
     * Returns {sum, delta, checksum}, accumulated over all slices of all entries in table order.
     * Java bytes are signed, so each byte adds a value from -128 to 127. Within one entry, slices
     * must be listed in ascending, non-overlapping order, because the stream only ever moves
     * forward. The totals do not reset between slices or entries; only the position counter does.
     */
    private static long[] computeChecksum(ArrayList<IndexedZipEntry> entries)
            throws IOException {
        BufferedInputStream in = null;
        long[] result = new long[3];
        // -1 means no stream is open yet, so the first real triple always opens one.
        long currentFile = -1L;
        // baseOffset and prevSlice hold the start and byte count of the last slice read from the
        // current entry; their sum is the stream's position after that slice.
        long baseOffset = 0L;
        long prevSlice = 0L;

        try {
            // Advances one triple per pass and stops either at the all -1 triple or when the array
            // runs out.
            for (int i = 0; i < checksumTable.length; i += 3) {
                // Each field is decoded from raw neighbouring table values rather than from
                // decoded ones, so no decoded value depends on an earlier decoding step.
                long sliceStart = i == 0
                        ? checksumTable[i] ^ seed
                        : checksumTable[i] ^ checksumTable[i - 1];
                long sliceEnd = checksumTable[i + 1] ^ checksumTable[i];
                long fileIndex = checksumTable[i + 2] ^ checksumTable[i + 1];

                // All three fields must equal -1 to end the walk. A triple with only some fields
                // at -1 is treated as a normal slice.
                if (sliceStart == -1L && sliceEnd == -1L && fileIndex == -1L) {
                    break;
                }

                // A new index closes the old stream and opens the new entry from byte 0, so
                // returning to an earlier index later reads that entry again from its start.
                if (fileIndex != currentFile) {
                    if (in != null) {
                        in.close();
                    }
                    // An index above Integer.MAX_VALUE would wrap in the int cast below, so it is
                    // turned into an IOException before the list is indexed.
                    if (fileIndex > Integer.MAX_VALUE) {
                        throw new IOException(StringDecoder.decode("",
                                (char) 0x77, (char) 0xb1, (char) 0x03));
                    }
                    IndexedZipEntry entry = entries.get((int) fileIndex);
                    in = new BufferedInputStream(entry.zipFile.getInputStream(entry));
                    currentFile = fileIndex;
                    // Offsets are counted within the entry, so a fresh stream starts both at zero,
                    // matching its actual position of 0.
                    prevSlice = 0L;
                    baseOffset = 0L;
                }

                // sliceEnd is used as the slice's byte count, not as an end offset. It is cast to
                // int, and a new buffer is allocated for every slice.
                byte[] buf = new byte[(int) sliceEnd];
                // Skip forward from the end of the previous slice
                long skip = sliceStart - (baseOffset + prevSlice);
                while (skip > 0L) {
                    // skip may move fewer bytes than requested, or none at all. A zero result is
                    // resolved by reading one byte, which also reveals end of stream as -1.
                    long s = in.skip(skip);
                    if (s == 0L) {
                        int b = in.read();
                        if (b == -1) {
                            throw new IOException();
                        }
                        s = 1L;
                    } else if (s < 0L) {
                        throw new IOException();
                    }
                    skip -= s;
                }

                int toRead = (int) sliceEnd;
                int readOffset = 0;
                // read may fill only part of the buffer, so the loop continues until the full byte
                // count is in buf. A -1 before that means the entry is shorter than the table
                // says.
                while (toRead > 0) {
                    int n = in.read(buf, readOffset, toRead);
                    if (n < 0) {
                        throw new IOException();
                    }
                    toRead -= n;
                    readOffset += n;
                }

                // idx always equals pos within a slice and restarts at 0 for each slice, so the
                // position term in result[2] is measured from the slice start, not from the entry
                // start.
                long idx = 0L;
                int pos = 0;

                // This unrolled loop handles complete 16-byte blocks: pos + 15 < sliceEnd holds
                // exactly when bytes pos through pos + 15 exist. For a 37-byte slice it covers
                // bytes 0 to 31 and leaves bytes 32 to 36 to the tail loop.
                while (pos + 15 < sliceEnd) {
                    // At every multiple of 4 the byte is also subtracted from result[1]. result[1]
                    // * 4 stands in for adding result[1] once for each byte of the 4-byte group,
                    // because result[1] does not change inside the group.
                    result[0] += buf[pos];
                    result[1] -= buf[pos];
                    result[2] += result[0] + result[1] * 4;

                    result[0] += buf[pos + 1];
                    result[2] += result[0];
                    result[0] += buf[pos + 2];
                    result[2] += result[0];
                    result[0] += buf[pos + 3];
                    result[2] += result[0];

                    result[0] += buf[pos + 4];
                    result[1] -= buf[pos + 4];
                    result[2] += result[0] + result[1] * 4;

                    result[0] += buf[pos + 5];
                    result[2] += result[0];
                    result[0] += buf[pos + 6];
                    result[2] += result[0];
                    result[0] += buf[pos + 7];
                    result[2] += result[0];

                    result[0] += buf[pos + 8];
                    result[1] -= buf[pos + 8];
                    result[2] += result[0] + result[1] * 4;

                    result[0] += buf[pos + 9];
                    result[2] += result[0];
                    result[0] += buf[pos + 10];
                    result[2] += result[0];
                    result[0] += buf[pos + 11];
                    result[2] += result[0];

                    result[0] += buf[pos + 12];
                    result[1] -= buf[pos + 12];
                    result[2] += result[0] + result[1] * 4;

                    result[0] += buf[pos + 13];
                    result[2] += result[0];
                    result[0] += buf[pos + 14];
                    result[2] += result[0];
                    result[0] += buf[pos + 15];
                    // 16 * idx + 120 equals idx + (idx + 1) + ... + (idx + 15), the position terms
                    // the tail loop would subtract one by one. For idx 16 this gives 256 + 120 =
                    // 376, which is 16 + 17 + ... + 31. This keeps the two loops equivalent.
                    result[2] += result[0] - (16L * idx + 120L);

                    pos += 16;
                    idx += 16L;
                }

                // Handles the 0 to 15 leftover bytes with the same per-byte rule: add the byte to
                // result[0], subtract it from result[1] when pos is a multiple of 4, then add
                // result[0] + result[1] - idx to result[2].
                while (pos < sliceEnd) {
                    result[0] += buf[pos];
                    // pos & 3 is pos mod 4. Since the blocks always end on a multiple of 16, the
                    // tail's groups of four line up with those of the unrolled loop.
                    if ((pos & 3) == 0) {
                        result[1] -= buf[pos];
                    }
                    result[2] += result[0] + result[1] - idx;
                    pos++;
                    idx++;
                }

                // Records where this slice ends, so the next slice from the same entry measures
                // its skip from this point.
                baseOffset = sliceStart;
                prevSlice = sliceEnd;
            }
        } finally {
            // Closes the last open stream, including when an exception leaves the loop. Earlier
            // streams were already closed when the entry index changed.
            if (in != null) {
                in.close();
            }
        }

        // The array is never null, and its totals are still zero if the first triple is the
        // terminator.
        return result;
    }

    public IntegrityVerifier2() {
    }

    static {
        // Runs once when the class initializes, before verifyResource can execute. The five calls
        // each set a different field, so their order among themselves does not matter.
        initSeed();
        initExpectedSum();
        initExpectedDelta();
        initExpectedChecksum();
        initChecksumTable();
    }
}
