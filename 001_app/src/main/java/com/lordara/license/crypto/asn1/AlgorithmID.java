/*
 * Models an ASN.1 AlgorithmIdentifier, which is an object ID paired with an optional ASN.1
 * parameter, and supplies a set of predefined shared instances. Each predefined instance is built
 * from three strings that decodeString assembles out of the shared charTable, and the constructor
 * it uses records an implementation name in the static implementations table that
 * getImplementationName reads later. Instances can also come from an ASN1 structure or a DER
 * stream, and toASN1 turns them back into a SEQUENCE. Static fields initialize in textual order,
 * so charTable, keyBase and implementations must stay above the predefined instances that read
 * them.
 */
package com.lordara.license.crypto.asn1;

import com.lordara.license.crypto.CryptoException;

import java.io.IOException;
import java.util.Hashtable;

/**
 * ASN.1 AlgorithmIdentifier: an algorithm object ID with optional parameters.
 */
public class AlgorithmID implements ASN1Structure { 

    /**
     * Every string decodeString returns comes from a run of consecutive entries in this table,
     * chosen by the caller's offset and size. Editing one entry changes every string whose run
     * covers it. Some initializers below also read entries directly as offsets or sizes (indexes
     * 1, 33, 35, 39, 43, 71, 91 and 1276), so the table must keep at least 1277 entries or class
     * initialization fails.
     */
    private static final short[] charTable = {127, 25, -85, 109, -17295, -2835, 4953, 2061, 16573, -10623, 1073, 11638, 679,
            696, 711, 711, 704, 681, 666, 684, 678, 705, 738, 683, 661, 694, 707, 697, 653, 736, 719, 713, 637, 731,
            704, 680, 693, 701, 685, 702, 699, 679, 696, 743, 679, 704, 681, 666, 684, 675, 740, 706, 683, 661, 694,
            707, 655, 715, 692, 694, 678, 678, 688, 715, 691, 692, 674, 726, 688, 685, 709, 663, 720, 710, 696, 693,
            698, 698, 686, 679, 696, 743, 679, 704, 681, 672, 682, 686, 725, 706, 683, 645, 689, 711, 732, 704, 659,
            678, 676, 688, 715, 692, 694, 694, 675, 678, 678, 15201, -20479, 11085, -7991, 5201, 15649, -13795, 1261,
            14613, -14369, 32, -3384, 721, 20479, 711, 688, 661, 696, 676, 726, 736, 688, 701, 696, 684, 704, 681, 698,
            657, 688, 657, -11435, -1670, 676, 15201, -14245, -92, -3384, 721, 20479, 679, 696, 711, 711, 704, 681, 672,
            682, 686, 693, 738, 683, 676, 679, 693, 692, 690, 698, 688, 696, 696, 687, 702, 684, 697, 689, 696, 690,
            698, 679, 696, 711, 711, 704, 681, 672, 682, 686, 677, 709, 738, 683, 676, 679, 693, 692, 713, 679, 696,
            743, 679, 704, 681, 672, 682, 686, 677, 741, 706, 683, 676, 679, 693, 692, 670, 715, 692, 694, 671, 731,
            681, 694, 707, 657, 713, 692, 694, 673, 726, 688, 685, 709, 663, 720, 710, 696, 693, 698, 698, 686, 690,
            698, 688, 696, 696, 687, 702, 684, 697, 689, 696, 690, 696, 691, 711, 694, 662, 685, 715, 692, 694, 682,
            686, 677, 763, 679, 704, 681, 671, 694, 675, 660, 730, 734, 682, 708, 700, 684, 697, 682, 699, 692, 690,
            697, 689, 699, 690, 692, 691, 697, 691, 693, 693, 693, 697, 687, 696, 690, 696, 697, 686, 711, 659, 698,
            687, 691, 711, 694, 662, 687, 713, 692, 694, 673, 726, 688, 685, 709, 663, 720, 710, 696, 693, 698, 698,
            686, 689, 700, 686, 703, 683, 696, 690, 696, 679, 696, 711, 711, 704, 681, 666, 684, 675, 708, 738, 683,
            661, 694, 707, 690, 697, 689, 703, 689, 689, 691, 696, 693, 695, 695, 692, 698, 682, 696, 690, 696, 690,
            696, 690, 697, 689, 703, 689, 689, 691, 696, 693, 695, 695, 692, 698, 682, 696, 690, 696, 690, 697, 690,
            697, 689, 703, 689, 689, 691, 696, 693, 695, 695, 692, 698, 682, 696, 690, 696, 690, 700, 690, 697, 689,
            703, 689, 689, 691, 696, 693, 695, 695, 692, 698, 682, 696, 690, 700, 686, 696, 690, 697, 689, 703, 689,
            689, 691, 696, 693, 695, 695, 692, 698, 682, 696, 690, 696, 690, 699, 690, 697, 689, 703, 689, 689, 691,
            696, 693, 695, 695, 692, 698, 682, 696, 690, 700, 686, 698, 679, 696, 743, 679, 704, 681, 672, 682, 686,
            677, 741, 706, 683, 676, 679, 693, 692, 670, 715, 692, 694, 684, 675, 762, 679, 704, 681, 671, 694, 675,
            660, 730, 734, 682, 708, 700, 684, 697, 682, 699, 692, 685, 694, 708, 675, 684, 675, 694, 675, 660, 730,
            734, 682, 708, 700, 684, 697, 682, 699, 692, 684, 677, 684, 678, 697, 690, 697, 689, 699, 690, 692, 691,
            697, 691, 693, 693, 693, 697, 687, 696, 695, 688, 696, 690, 700, 690, 697, 689, 699, 690, 692, 691, 697,
            691, 693, 693, 693, 697, 687, 696, 690, 696, 690, 697, 689, 699, 690, 692, 691, 697, 691, 693, 693, 693,
            697, 687, 696, 690, 697, 682, 686, 679, 693, 692, 672, 713, 692, 694, 673, 726, 688, 685, 709, 663, 720,
            710, 696, 693, 698, 698, 686, 690, 697, 689, 699, 690, 692, 691, 697, 691, 693, 693, 693, 697, 687, 696,
            690, 699, 708, 675, 747, 679, 704, 681, 672, 682, 686, 690, 697, 689, 703, 689, 689, 691, 696, 693, 695,
            695, 692, 698, 682, 696, 690, 696, 694, 689, 696, 690, 698, 708, 675, 679, 696, 711, 711, 704, 681, 672,
            682, 686, 693, 738, 683, 644, 710, 694, 707, 679, 696, 711, 711, 704, 681, 672, 682, 686, 677, 709, 738,
            683, 676, 679, 693, 692, 690, 697, 689, 703, 689, 689, 691, 696, 693, 695, 695, 692, 698, 682, 696, 690,
            696, 694, 689, 696, 690, 701, 679, 696, 743, 679, 704, 681, 672, 682, 686, 725, 706, 683, 644, 717, 719,
            713, 656, 723, 684, 700, 689, 686, 660, 694, 707, 655, 715, 692, 694, 685, 694, 708, 675, 747, 679, 704,
            681, 672, 682, 686, 677, 690, 697, 689, 703, 689, 689, 691, 696, 693, 695, 695, 692, 698, 682, 698, 688,
            702, 708, 675, 747, 679, 704, 681, 672, 682, 686, 677, 690, 697, 689, 699, 690, 692, 691, 697, 691, 693,
            693, 693, 697, 687, 696, 690, 696, 697, 686, 696, 679, 696, 743, 679, 704, 681, 666, 684, 678, 737, 706,
            683, 661, 694, 707, 655, 715, 692, 694, -5559, 3969, 4769, 14653, -17287, -2835, 4953, 2061, 16573, -16502,
            7160, 721, 11393, -14151, -2583, 18814, 684, 678, 727, 711, 704, 681, 671, 694, 675, 660, 730, 734, 682,
            708, 700, 684, 697, 682, 699, 692, 690, 698, 688, 696, 696, 687, 698, 688, 697, 689, 702, 690, 697, 689,
            703, 689, 689, 691, 696, 693, 695, 695, 692, 698, 682, 698, 688, 697, 690, 697, 689, 703, 689, 689, 691,
            696, 693, 695, 695, 692, 698, 682, 698, 688, 699, 690, 698, 688, 696, 696, 687, 698, 688, 697, 689, 696,
            695, 690, 697, 689, 699, 690, 692, 691, 697, 691, 693, 693, 693, 697, 687, 696, 690, 703, 690, 697, 689,
            699, 690, 692, 691, 697, 691, 693, 693, 693, 697, 687, 696, 690, 704, 690, 698, 688, 696, 696, 687, 698,
            688, 697, 689, 696, 694, 679, 696, 711, 711, 704, 681, 661, 686, 711, 659, 698, 687, 710, 738, 683, 676,
            679, 693, 692, 684, 675, 762, 679, 704, 681, 671, 694, 675, 679, 696, 743, 679, 704, 681, 661, 686, 711,
            659, 698, 687, 742, 706, 683, 676, 679, 693, 692, 670, 715, 692, 694, 682, 686, 677, 763, 679, 704, 681,
            658, 732, 656, 719, 705, 681, 704, 678, 676, 690, 713, 692, 694, 673, 726, 688, 685, 709, 663, 720, 710,
            696, 693, 698, 698, 686, 679, 693, 692, 670, 715, 692, 694, 690, 698, 688, 696, 696, 687, 698, 688, 697,
            689, 697, 700, 690, 698, 688, 696, 696, 687, 698, 688, 697, 689, 697, 698, 690, 698, 688, 696, 696, 687,
            698, 688, 697, 689, 697, 697, 679, 696, 743, 679, 704, 681, 672, 682, 686, 725, 706, 683, 676, 679, 693,
            692, 670, 715, 692, 694, 682, 686, 677, 763, 679, 704, 681, 671, 694, 675, 679, 696, 711, 711, 704, 681,
            672, 682, 686, 693, 738, 683, 645, 689, 711, 732, 704, 659, 678, 676, 732, 656, 719, 705, 681, 704, 690,
            697, 689, 703, 689, 689, 691, 696, 693, 695, 695, 691, 693, 688, 702, 684, 701, 693, 685, 696, 692, 685,
            694, 708, 675, 747, 679, 704, 681, 661, 686, 711, 659, 698, 687, 694, 707, 655, 715, 692, 694, 690, 697,
            689, 703, 689, 689, 691, 696, 693, 695, 695, 692, 698, 682, 697, 689, 697, 694, 707, 711, 692, 694, 639,
            713, 692, 694, 673, 726, 688, 685, 709, 663, 720, 710, 696, 693, 698, 698, 686, 690, 697, 689, 703, 689,
            689, 691, 696, 693, 695, 695, 692, 698, 682, 697, 689, 699, 690, 697, 689, 703, 689, 689, 691, 696, 693,
            695, 695, 692, 698, 682, 697, 689, 700, 678, 676, 688, 715, 692, 694, 690, 697, 689, 703, 689, 689, 691,
            696, 693, 695, 695, 692, 698, 682, 696, 690, 698, 688, 696, 684, 678, 759, 679, 704, 681, 671, 694, 675,
            732, 656, 719, 705, 681, 704, 672, 711, 704, 681, 672, 682, 686, 677, 694, 707, 655, 717, 692, 694, 675,
            687, 715, 692, 694};

    /**
     * Mixed into several offsets and sizes below, for example 102 | 0x191 = 503 and 503 & 0x18 =
     * 16. It is declared above the predefined instances so it already holds 102 when they are
     * built; moved below them it would still read 0 during their initialization.
     */
    private static int keyBase = 102;

    /**
     * Maps each registered ObjectID to its implementation name. The map is filled by the
     * three-string constructor while the static instances initialize, so it must be created before
     * them or the first put throws a NullPointerException.
     */
    private static Hashtable implementations = new Hashtable();

    /**
     * Each predefined instance passes three decoded strings to the three-string constructor: the
     * object ID, the algorithm name and the implementation name. A non-null third string registers
     * the instance in implementations.
     */
    static public AlgorithmID dhKeyAgreement = new AlgorithmID(decodeString(1251, 10, -14525),
                                                               decodeString(23, 15, -14544),
                                                               decodeString(520, 28, -14544));

    /**
     * The second string's offset is 102 | 0x191 = 503 and its size is 503 & 0x18 = 16, so it
     * yields 30 - 16 = 14 characters.
     */
    static public AlgorithmID rsaEncryption = new AlgorithmID(decodeString(342,10,-14525),
                                                              decodeString(keyBase | 0x191,(keyBase | 0x191) & 0x18,-14558),
                                                              decodeString(keyBase - 3,27,-14558));

    /**
     * The name and implementation strings come from different table runs, at offsets 477 and 967.
     */
    static public AlgorithmID md2WithRSAEncryption = new AlgorithmID(decodeString(361,10,-14525),
                                                                     decodeString(477,9,-14553),
                                                                     decodeString(967,20,-14553));
    /**
     * The third offset is 102 | 0x490 = 1270, and its size is 1270 & 0x1d = 20, giving a
     * 10-character string.
     */
    static public AlgorithmID md5WithRSAEncryption = new AlgorithmID(decodeString(418,10,-14525),
                                                                     decodeString(825,9,-14553),
                                                                     decodeString(keyBase | 0x490,(keyBase | 0x490) & 0x1d,-14553));
    /**
     * The second offset is 102 | 0x98 = 254 and the size is 254 & 8 = 8, so the name is 22
     * characters long.
     */
    static public AlgorithmID sha1WithRSAEncryption = new AlgorithmID(decodeString(380,10,-14525),
                                                                      decodeString(keyBase | 0x98,(keyBase | 0x98) & 8,-14559),
                                                                      decodeString(1095,19,-14559));
    /**
     * Passes exactly the same name and implementation arguments as sha1WithRSAEncryption; only the
     * object-ID argument differs.
     */
    static public AlgorithmID shaWithRSAEncryption = new AlgorithmID(decodeString(1039,17,-14525),
                                                                     decodeString(keyBase | 0x98,(keyBase | 0x98) & 8,-14559),
                                                                     decodeString(1095,19,-14559));

    /**
     * The offset comes from charTable[91], so editing that entry moves where both of these strings
     * are read from. dsa, dsaWithSHA and dsaWithSHA1 share this implementation argument.
     */
    static public AlgorithmID dsa = new AlgorithmID(decodeString(936,17,-14525),
                                                    decodeString(charTable[91],27,-14544),
                                                    decodeString(charTable[91],27,-14544));
    /**
     * The name offset is 102 | 0x200 = 614, with size 20 giving 10 characters.
     */
    static public AlgorithmID dsaWithSHA = new AlgorithmID(decodeString(890,17,-14525),
                                                           decodeString(keyBase | 0x200,20,-14544),
                                                           decodeString(charTable[91],27,-14544));
    /**
     * The offset is read from charTable[1276] plus one, so this line is what requires the table to
     * have at least 1277 entries.
     */
    static public AlgorithmID dsaWithSHA1 = new AlgorithmID(decodeString(1051,17,-14525),
                                                            decodeString(charTable[1276] + 1,19,-14544),
                                                            decodeString(charTable[91],27,-14544));

    /**
     * The size is charTable[1], which is 25, so both strings have 30 - 25 = 5 characters and are
     * read from the same run.
     */
    static public AlgorithmID kcdsa = new AlgorithmID(decodeString(541,12,-14525),
                                                      decodeString(497,charTable[1],-14551),
                                                      decodeString(497,charTable[1], -14551));

    static public AlgorithmID kcdsaWithHAS160 = new AlgorithmID(decodeString(902,12,-14525),
                                                                decodeString(1152,15, -14551),
                                                                decodeString(1152,15, -14551));


    /**
     * The offset is charTable[33] (731), and the size is that entry masked, 731 & 0x35 = 17,
     * giving 13 characters.
     */
    static public AlgorithmID kcdsaWithSHA1 = new AlgorithmID(decodeString(919,12,-14525),
                                                              decodeString(charTable[33],charTable[33] & 0x35,-14551),
                                                              decodeString(charTable[33],charTable[33] & 0x35,-14551));

    static public AlgorithmID pbeWithMD2AndDES_CBC = new AlgorithmID(decodeString(399,10,-14525),
                                                                     decodeString(37,10,-14556),
                                                                     decodeString(327,14,-14556));
    static public AlgorithmID pbeWithMD5AndDES_CBC = new AlgorithmID(decodeString(437,10,-14525),
                                                                     decodeString(790,10,-14556),
                                                                     decodeString(8,14,-14556));
    /**
     * The name size is 102 & 0x1f = 6, so the name is 24 characters long.
     */
    static public AlgorithmID pbeWithHAS160AndSEED_CBC = new AlgorithmID(decodeString(521,9,-14525), 
                                                                         decodeString(976,keyBase & 0x1f,-14556),
                                                                         decodeString(948,10,-14556));
    /**
     * The last offset is taken from charTable[71], so editing that entry moves this implementation
     * string.
     */
    static public AlgorithmID pbeWithSHA1AndSEED_CBC = new AlgorithmID(decodeString(275,11,-14525),
                                                                       decodeString(456,8,-14556),
                                                                       decodeString(charTable[71],12,-14556));

    /**
     * Uses the same object-ID arguments as pbeWithSHA1AndSEED_CBC, while the name and
     * implementation runs differ.
     */
    static public AlgorithmID pbeWithSHAAndSEED_CBC = new AlgorithmID(decodeString(275,11,-14525),
                                                                      decodeString(1075,9,-14556),
                                                                      decodeString(143,13,-14556));
    static public AlgorithmID pbeWithSHA1AndSEED_CBC_SG = new AlgorithmID(decodeString(770,9,-14525),
                                                                          decodeString(190,5,-14556),
                                                                          decodeString(172,11,-14556));
    /**
     * The object-ID offset is 102 | 0x209 = 623 and its size is 623 & 0x17 = 7, giving 23
     * characters. The name's size of 0 gives the full 30 characters, read from the offset in
     * charTable[39].
     */
    static public AlgorithmID pbeWithSHAAnd3_KeyTripleDES_CBC = new AlgorithmID(decodeString(keyBase | 0x209,(keyBase | 0x209) & 0x17,-14525),
                                                                                decodeString(charTable[39],0,-14556),
                                                                                decodeString(647,13,-14556));
    static public AlgorithmID pbeWithSHAAnd40BitRC2_CBC = new AlgorithmID(decodeString(charTable[35],7,-14525),
                                                                          decodeString(75,5,-14556),
                                                                          decodeString(1105,9,-14556));

    /**
     * Passes key_diff -14526 for the object ID instead of the -14525 most instances use. That
     * shifts every character of this string by one relative to a -14525 call over the same run.
     */
    static public AlgorithmID rsa = new AlgorithmID(decodeString(319,21,-14526),
                                                    decodeString(keyBase - 3,27,-14558),
                                                    decodeString(keyBase - 3,27,-14558));
    static public AlgorithmID elgamal = new AlgorithmID(decodeString(233,16,-14525),
                                                        decodeString(1125,23,-14545),
                                                        decodeString(1125,23,-14545));

    /**
     * The name offset is 102 | 0x499 = 1279 and its size is 1279 & 0xf = 15. Its key_diff is 15 |
     * 0xffffc720, which is the int -14545. The implementation offset is 102 | 0x381 = 999.
     */
    static public AlgorithmID elgamalWithSHA1 = new AlgorithmID(decodeString(159,16,-14525),
                                                                decodeString(keyBase | 0x499,(keyBase | 0x499) & 0xf,((keyBase | 0x499) & 0xf) | 0xffffc720),
                                                                decodeString(keyBase | 0x381,15,-14559));

    static public AlgorithmID rc2_CBC = new AlgorithmID(decodeString(856,12,-14525),
                                                        decodeString(1245,23,-14558),
                                                        decodeString(1013,10,-14558));
    /**
     * The name offset keyBase - 1 = 101 sits next to the keyBase - 3 = 99 run used for RSA.
     */
    static public AlgorithmID rc4 = new AlgorithmID(decodeString(873,12,-14525),
                                                    decodeString(keyBase - 1,27,-14558),
                                                    decodeString(56,10,-14558));
    /**
     * The object-ID offset is taken from charTable[43].
     */
    static public AlgorithmID des_EDE3_CBC = new AlgorithmID(decodeString(charTable[43],12,-14525),
                                                             decodeString(1293,18,-14544),
                                                             decodeString(1189,7,-14544));
    static public AlgorithmID des_CBC = new AlgorithmID(decodeString(845,18,-14525),
                                                        decodeString(1166,23,-14544),
                                                        decodeString(214,10,-14544));
    /**
     * The name offset is 102 | 0x90 = 246.
     */
    static public AlgorithmID cast5_CBC = new AlgorithmID(decodeString(1131,8,-14525),
                                                          decodeString(keyBase | 0x90,21,-14543),
                                                          decodeString(298,8,-14543));

    static public AlgorithmID seed_CBC = new AlgorithmID(decodeString(597,12,-14525),
                                                         decodeString(1032,22,-14559),
                                                         decodeString(577,9,-14559));
    /**
     * The size is charTable[1] - 1 = 24, so both strings have 6 characters.
     */
    static public AlgorithmID has160 = new AlgorithmID(decodeString(558,12,-14525),
                                                       decodeString(293,charTable[1] - 1,-14548),
                                                       decodeString(293,charTable[1] - 1,-14548));
    static public AlgorithmID md2 = new AlgorithmID(decodeString(1172,12,-14525),
                                                    decodeString(501,27,-14553),
                                                    decodeString(501,27,-14553));
    /**
     * The null implementation name skips registration, so getImplementationName on md4 always
     * throws CryptoException.
     */
    static public AlgorithmID md4 = new AlgorithmID(decodeString(1211,12,-14525),
                                                    decodeString(516,27,-14553),
                                                    null);
    static public AlgorithmID md5 = new AlgorithmID(decodeString(1228,12,-14525),
                                                    decodeString(518,27,-14553),
                                                    decodeString(518,27,-14553));

    /**
     * The sha field that follows is assigned this same object, so the two compare identical by
     * reference.
     */
    static public AlgorithmID sha1 = new AlgorithmID(decodeString(1063,17,-14525),
                                                     decodeString(575,27,-14559),
                                                     decodeString(575,27,-14559));

    // sha is the same instance as sha1
    static public AlgorithmID sha = AlgorithmID.sha1;

    /**
     * Null for objects made by the no-argument or three-string constructors, until setParameter or
     * toASN1 assigns it.
     */
    private ASN1 parameter;
    /**
     * Null only after the no-argument constructor. While it is null, equals, getName, getOID and
     * toString all throw NullPointerException.
     */
    private ObjectID algorithm;


    /**
     * Used by clone, which fills both fields directly; other callers need decode before using the
     * object.
     */
    public AlgorithmID() {
        parameter = null;
        algorithm = null;
    }

    /**
     * All validation happens in decode, so a malformed structure surfaces here as an
     * ASN1Exception.
     */
    public AlgorithmID(ASN1 algorithmID) throws ASN1Exception {
        decode(algorithmID);
    }

    /**
     * Reads a SEQUENCE holding the OID followed by one element taken as the parameter. ASN1
     * decoding failures are rethrown as an IOException with a fixed message, so this constructor
     * declares only IOException.
     */
    public AlgorithmID(DERInputStream der) throws IOException {
        // Later reads go to the stream returned by readSequence rather than the caller's stream.
        der = der.readSequence();
        algorithm = der.readOid();
        // parameter
        try {
            // Whatever element follows the OID inside the sequence becomes the parameter, decoded
            // by DERCoder.
            parameter = new DERCoder().decode(der);
        } catch (ASN1Exception e) {
            throw new IOException(decodeString(809, 13, 552));
        }
    }

    /**
     * Stores both references as given. A null param is encoded as an ASN.1 NULL by toASN1.
     */
    public AlgorithmID(ObjectID oid, ASN1 param) {
        algorithm   = oid;
        parameter = param;
    }

    /**
     * Builds the ObjectID from the OID string and name. Registration goes into the shared static
     * table, so any instance made this way at runtime also adds an entry or replaces the value
     * stored under an equal key.
     */
    public AlgorithmID(String oid, String alg_name, String impl_name) {
        algorithm = new ObjectID(oid,alg_name);
        if(impl_name != null)
            implementations.put(algorithm, impl_name);
        parameter = null;
    }

    //----------------------------------------------------------------------
    // Builds a string of (30 - size) chars from the character table,
    // starting at off; each table entry adjusts the previous char.
    //----------------------------------------------------------------------
    private static String decodeString(int off, int size, int key_diff) {
        short[] key_base = charTable;
        // The first character is -14476 - key_diff. Because each later character is built by
        // adding to the previous one, key_diff shifts every character of the result by the same
        // amount.
        int     key = -14476 - key_diff;
        // Reading starts four entries past off, so off 1251 with size 10 reads entries 1255
        // through 1273.
        int     idx = off + 4;
        // size must be below 30. At 30 the empty array's first write throws, and above 30 the
        // array creation throws.
        int     len = 30 - size;
        char[]  res = new char[len];
        if (key_base == null) {
            key = len + idx - 693;
            idx++;
        }

        // The loop writes before it checks, so a string of len characters consumes len - 1 table
        // entries. The cast to char keeps the low 16 bits of the running sum.
        for (int i = 0;;) {
            res[i++] = (char)key;
            if (i == len) {
                break;
            }
            // Each entry minus 693 is the step from one character to the next, so an entry of 693
            // repeats the previous character.
            key = key_base[idx++] + key - 693;
        }
        return new String(res);
    }

    /**
     * Shallow copy without super.clone: the copy shares the same ObjectID and parameter objects,
     * so mutating a shared parameter affects both.
     */
    public Object clone() {
        AlgorithmID ret = new AlgorithmID();
        ret.parameter = parameter;
        ret.algorithm = algorithm;
        return ret;
    }

    /**
     * Decodes the given ASN1 data.
     */
    public void decode(ASN1 algorithmID) throws ASN1Exception {
        // Any failure, whether a missing component or a first component that is not an ObjectID,
        // becomes an ASN1Exception. Because the fields are assigned in order, a failure at index 1
        // leaves algorithm already replaced while parameter keeps its previous value.
        try {
            algorithm   = (ObjectID)algorithmID.getComponentAt(0);
            parameter = algorithmID.getComponentAt(1);
        } catch (Exception e) {
            throw new ASN1Exception(decodeString(117, 3, -14541));
        }
    }

    /**
     * Object equality comparison. Two AlgorithmIDs are equal if their oids are
     * same.
     */
    public boolean equals(Object o) {
        // Only the algorithm IDs are compared and parameters are ignored, so two instances with
        // different parameters compare equal.
        if(!(o instanceof AlgorithmID)) return false;
        else return algorithm.equals(((AlgorithmID)o).algorithm);
    }

    /**
     * @return object ID of this AlgorithmIdentifier
     */
    public ObjectID getAlgorithm() { return algorithm; }

    /**
     * Returns a concrete implementation's name for this AlgorithmIdentifier.
     * @return      an implementation name of this ID
     * @exception   CryptoException     if implementation not found for the ID.
     */
    public String getImplementationName() throws CryptoException {
        // Looks up this instance's ObjectID in the static table. A decoded ID finds an entry only
        // if ObjectID equality matches a registered key.
        String alg_name = (String)implementations.get(algorithm);
        // The message is the algorithm name followed by a fixed suffix.
        if(alg_name == null) throw new CryptoException(getName() + decodeString(103, 15, 0));
        return alg_name;
    }

    /**
     * @return name of this AlgorithmIdentifier.
     */
    public String getName()               { return algorithm.getName(); }

    /**
     * @return object-identier of this AlgorithmIdentifier.
     */
    public String getOID()                { return algorithm.getID();   }

    /**
     * Returns the parameter of this AlgorithmIdentifier
     */
    public ASN1 getParameter()          { return parameter;         }

    /**
     * Sets the parameter of this AlgorithmIdentifier
     */
    public void setParameter(ASN1 obj)  { parameter = obj;        }

    /**
     * Converts into ASN.1 structure. 
     */
    public ASN1 toASN1() {
        // Components are added in the order OID then parameter, which is the order that decode and
        // the DER constructor read back.
        SEQUENCE ret = new SEQUENCE();
        ret.addComponent(algorithm);
        // Replaces a null parameter with a NULL object on this instance, so after the first call
        // getParameter returns that object rather than null.
        if(parameter == null) parameter = new NULL();
        ret.addComponent(parameter);
        return ret;
    }

    /**
     * @return string representation of this AlgorithmIdentifier.
     */
    public String toString() {
        StringBuffer ret = new StringBuffer();
        ret.append(algorithm.getName());
        // The suffix is appended only for a parameter that is present and not an ASN.1 NULL, so
        // the NULL stored by toASN1 still prints as the bare name. The parameter's contents are
        // never printed.
        if(parameter != null && !parameter.instanceOf(ASN1Type.Null))
            ret.append(decodeString(0, 21, -14516));
        return ret.toString();
    }

} // end of AlgorithmID
