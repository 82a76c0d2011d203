/*
 * Switches the security provider between a proven and a non-proven mode and reports each switch on
 * standard output. Loading the class registers LordaraProvider with both flags false and clears
 * INISAFECore.cryptoMode. isProvenMode reads the current state by reflection, choosing a method or
 * a field by LordaraProvider.VERSION_DOUBLE. The two change methods consult it and act only when
 * the state must flip. Reflected names and messages are rebuilt at run time from encodedTable by
 * decodeString, with some arguments derived from flagMask.
 */
package com.lordara.core.crypto;

import com.lordara.core.INISAFECore;
import com.lordara.provider.crypto.LordaraProvider;

/**
* <p> 암호에 대한 검증
*/
public class CryptoVerification {

    static {
    	// Runs once at class load, so every caller starts in non-proven mode until
    	// changeProvenMode is called.
    	LordaraProvider.addAsProvider(false, false);
        INISAFECore.cryptoMode = false;
    }
	
    // 인코딩된 테이블에서 문자열을 복원
    private static String decodeString(int start, int seed, int count) {
    	short[] table = CryptoVerification.encodedTable;
        // The result always has count + 4 characters, so count 0 still yields four characters read
        // from three table entries.
        int dec = count + 4;
        int code = seed + 67;
        int base = start + 4;
        char[] buffer = new char[dec];
        int pos = 0;
        int index = base;

        if(table == null) {
            index = index + 1;
            code = dec + base - 840;
        }

        while(true) {
            buffer[pos] = ((char)code);
            pos = pos + 1;
            // Breaking before reading the table means only dec - 1 entries are used, starting at
            // start + 4.
            if(pos == dec) {
                break;
            }

            // Each character is the previous code plus the table entry minus 840, so every entry
            // is a delta and not a character by itself.
            code = table[index] + code - 840;
            index = index + 1;
        }

        return new String(buffer);
    }

    /**
     * <pre>
	 * 검증 모드 사용 여부 확인
     * @return 검증 모드 사용 여부
     */
    private static boolean isProvenMode() {
        boolean proven = false;
        try {
        	// Any reflection failure is caught below and leaves proven false.
        	Class<?> providerClass = Class.forName(CryptoVerification.decodeString(50, 32, 39));

        	// Exact double comparison: any version other than 4.1 or 4.0 reports non-proven.
        	if(LordaraProvider.VERSION_DOUBLE == 4.1) {
        		// With flagMask 31 this decodes from start 26 with count 8, giving a 12-character
        		// method name.
        		proven = (Boolean) providerClass.getMethod(CryptoVerification.decodeString(flagMask - 5, 38, flagMask & 0x28), null).invoke(null, null);
                System.out.println(decodeString(251, 0, 27) + proven);
            }
            else if(LordaraProvider.VERSION_DOUBLE == 4.0) {
                // getBoolean(null) reads the value as a static field.
                proven = providerClass.getField(CryptoVerification.decodeString(37, 42, 0)).getBoolean(null);
                System.out.println(decodeString(92, 0, 48) + proven);
            }
            else {
            	proven = false;
            }
        }
        catch(Exception e) {
            // Errors are only printed, never rethrown, so callers see non-proven.
            e.printStackTrace();
        }

       return proven;
    }

    /**
     * <pre>
	 * 검증 알고리즘 사용하지 않도록 설정
     */
    protected static void changeNoProvenMode() {
        // Skipped when already non-proven, so repeated calls do not re-register the provider.
        if(CryptoVerification.isProvenMode()) {
            try {
                LordaraProvider.addAsProvider(false, false);
                INISAFECore.cryptoMode = false;
                System.out.println(CryptoVerification.decodeString(0, -10815, flagMask & 0x77));
            }
            catch(java.lang.NoSuchMethodError e) {
                System.out.println("");
                // flagMask >>> 2 is 7 here, so this message has 11 characters.
                System.out.println(CryptoVerification.decodeString(40, flagMask & 0x78, flagMask >>> 2));
                System.out.println(CryptoVerification.decodeString(168, flagMask & 0x2a, 44));
                System.out.println(CryptoVerification.decodeString(215, flagMask & 0x2a, flagMask + 2));
                System.out.println("");
            }
        }
    }

    /**
     * <pre>
	 * 검증 알고리즘 사용하도록 설정
     */
    protected static void changeProvenMode() {
        // Mirror of changeNoProvenMode: acts only when not proven, and turns cryptoMode
        // on.
        if(!CryptoVerification.isProvenMode()) {
            try {
            	// Both flags true, the reverse of the registration made at class load.
            	LordaraProvider.addAsProvider(true, true);
                INISAFECore.cryptoMode = true;
                System.out.println(CryptoVerification.decodeString(143, -10815, flagMask & 0x76));
            }
            catch(java.lang.NoSuchMethodError e) {
                System.out.println("");
                System.out.println(CryptoVerification.decodeString(40, flagMask & 0x78, flagMask >>> 2));
                System.out.println(CryptoVerification.decodeString(168, flagMask & 0x2a, 44));
                System.out.println(CryptoVerification.decodeString(215, flagMask & 0x2a, flagMask + 2));
                System.out.println("");
            }
        }
    }
    
    /**
     * Static initializers run in textual order, so this field and encodedTable are assigned after
     * the static block; decodeString must not be called from that block.
     */
    private static int flagMask = 0x1F;
    
    /**
     * Holds the deltas for every decoded string, each one located by its start offset.
     */
    private static final short[] encodedTable = {
        20, 121, -4, -9, -2832, 15292, 875, 887, 847, 831, 844, 835, -17323, 18924, 899,
        -16079, -3708, 8293, 14795, -16944, -644, 20169, -17593, 19212, -13524, 4508, 601, -8025, 868, 20626, 850,
        805, 874, 837, 847, 823, 849, 807, 874, 829, 841, 842, 829, 841, 816, 877, 837, 838, 848, 841, 837, 850,
        841, 817, 852, 838, 777, 899, 845, 835, 851, 825, 838, 845, 782, 906, 842, 837, 847, 827, 835, 841, 853,
        772, 893, 855, 847, 831, 844, 835, 775, 867, 877, 835, 851, 825, 838, 845, 816, 874, 837, 847, 827, 835,
        841, 853, 887, 847, 831, 844, 835, 761, 926, 823, 853, 841, 830, 846, 839, 762, 860, 834, 842, 838, 914,
        752, -20568, 8293, -2989, -644, 20108, -15383, 4963, 12948, 902, 835, 851, 847, 826, 800, -16049, -3708,
        8293, 14807, 828, 924, 838, 843, 824, 800, -20597, 8293, 14804, 831, 840, 866, 814, -2832, 15292, 875, 887,
        847, 831, 844, 835, -17323, 18924, 899, -20627, 8293, 14795, -16944, -644, 20169, -17593, 19212, -13524,
        4508, 601, -8025, 868, 20626, 880, 838, 841, 756, 905, 855, 840, 836, 853, 751, 919, 847, 823, 853, 758,
        926, 823, 853, 841, 830, 846, 839, 762, 860, 834, 842, 838, 846, 820, 919, 831, 770, 881, 845, 835, 850,
        822, 845, 839, 803, 875, 887, 847, 831, 844, 835, 775, 880, 838, 841, 756, 925, 838, 826, 771, 919, 847,
        823, 853, 758, 926, 823, 853, 841, 830, 846, 839, 762, 857, 837, 846, 820, 919, 831, 770, 882, 834, 847,
        812, 867, 848, 827, 817, 887, 847, 831, 844, 835, 761, 926, 823, 853, 841, 830, 846, 839, 762, 860, 834,
        843, 837, 914, 752, -20568, 8293, -2989, -644, 20108, -15383, 4963, 12940, 866, 814
    };
    
}
