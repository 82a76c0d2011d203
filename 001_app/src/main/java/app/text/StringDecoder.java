package app.text;

/**
 * The decoder that the screens and libraries name as StringDecoder or StringCodec (under several
 * packages). Each call form is joined to CipherFacade's written one with the same arguments: a key
 * and a version go to decodeWithKey, two keys and a version go to decodeWithTwoKeys.
 */
public class StringDecoder extends CipherFacade {

    public static String decode(String in, char key, char version) { return decodeWithKey(in, key, version); }
    public static String decodeCompact(String in, char key, char version) { return decodeWithKey(in, key, version); }
    public static String decodeInterned(String in, char key, char version) { return decodeWithKey(in, key, version); }
    public static String decodePair(String in, char key, char version) { return decodeWithKey(in, key, version); }
    public static String decodeShort(String in, char key, char version) { return decodeWithKey(in, key, version); }
    public static String decodeString(String in, char key, char version) { return decodeWithKey(in, key, version); }
    public static String decodeTwoKeys(String in, char key, char version) { return decodeWithKey(in, key, version); }
    public static String decodeWithTwoKeys(String in, char key, char version) { return decodeWithKey(in, key, version); }
    public static String decrypt(String in, char key, char version) { return decodeWithKey(in, key, version); }
    public static String decryptString(String in, char key, char version) { return decodeWithKey(in, key, version); }
    public static String transform(String in, char key, char version) { return decodeWithKey(in, key, version); }
    public static String transformInterned(String in, char key, char version) { return decodeWithKey(in, key, version); }
    public static String transformText(String in, char key, char version) { return decodeWithKey(in, key, version); }
    public static String unscramble(String in, char key, char version) { return decodeWithKey(in, key, version); }
    public static String bю044Eю044Eюю044E(String in, char key, char version) { return decodeWithKey(in, key, version); }

    public static String decode(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String b044Eюю044Eюю044E(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeAlternate(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeExtended(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeKeyed(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeMixed(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeName(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeShifted(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeString(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeWithFlag(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeText(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeThreeKeys(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeTriple(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeWithKey(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeWithKeyPair(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeWithKeys(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeWithMode(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeWithOffset(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decodeWithThreeKeys(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decryptWithKey(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decryptWithShift(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String decryptWithOffset(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String transformInterned(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String transformInternedTwoKeys(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String transformKeyed(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String transformShifted(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String transformWithKey(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
    public static String unscramble(String in, char key1, char key2, char version) { return decodeWithTwoKeys(in, key1, key2, version); }
}
