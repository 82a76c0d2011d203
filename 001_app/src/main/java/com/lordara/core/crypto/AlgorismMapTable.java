/*
 * Translates between algorithm names and packed integer codes. A cipher code is a 16-bit value:
 * the top byte selects the algorithm, bits 4 to 7 the block mode, and bits 0 to 3 the padding. A
 * hash code is an 8-bit value: the upper four bits select the digest and the lower four the HMAC.
 * The decoding methods slice a code's binary digits and look up each slice in a switch. The value
 * methods match names without regard to case and add up the matching constants. Names, separators
 * and message text all come from decodeString reading the shared codeTable.
 */
package com.lordara.core.crypto;

public class AlgorismMapTable {

	/**
	 * Zero marks an empty slice. Both cipherNameFromCode and mappingHashName map it to the same
	 * decoded name, so an all-zero mode, padding or HMAC slice still gives a string.
	 */
	public static final int NONE = 0;

	//cipher mode
	public static final int ECB = 16;
	/**
	 * Mode flags take bits 4 to 7 (16 through 128), so they overlap neither the padding flags nor
	 * the cipher values, which use only the top byte.
	 */
	public static final int CBC = 32;
	public static final int CFB = 64;
	public static final int OFB = 128;

	//padding
	public static final int OAEPPadding = 1;
	/**
	 * Padding flags take bits 0 to 3, the four low digits that cipherAlgorizmAttributes reads as
	 * its padding slice.
	 */
	public static final int PKCS1Padding = 2;
	public static final int PKCS5Padding = 4;
	public static final int NoPadding = 8;

	//hash
	public static final int SHA1 = 128;
	/**
	 * Digest flags take the upper four bits of an 8-bit hash code and reuse the mode numbers: SHA1
	 * and OFB are both 128, and SHA512 and ECB are both 16. A number only makes sense together
	 * with the method that reads it.
	 */
	public static final int SHA256 = 64;
	public static final int SHA384 = 32;
	public static final int SHA512 = 16;

	//hmac
	public static final int HMACwithSHA1 = 1;
	/**
	 * HMAC flags take the low four bits and reuse the padding values, so the hash code 66 reads as
	 * SHA256 (64) plus HMACwithSHA256 (2).
	 */
	public static final int HMACwithSHA256 = 2;
	public static final int HMACwithSHA384 = 4;
	public static final int HMACwithSHA512 = 8;

	//cipher
	public static final int RSA = 16384;
	/**
	 * Each cipher value sets only top-byte bits. For example, SEED 34816 is binary 10001000
	 * followed by eight zeros, so adding a mode and a padding never carries into it.
	 */
	public static final int AES = 49152;
	public static final int SEED = 34816;
	public static final int DESede = 36864;
	public static final int DES = 40960;
	public static final int ARIA = 33792;
	public static final int RC2 = 33280;
	public static final int RC5 = 33024;



	/**
	 * Positions in the array returned by cipherAlgorizmAttributes; HASH_IDX and HMAC_IDX below
	 * index the array from hashAlgorizmName.
	 */
	public static final int CIPHER_NAME_IDX = 0;
	public static final int CIPHER_MODE_IDX = 1;
	public static final int CIPHER_PADDING_IDX = 2;

	public static final int HASH_IDX = 0;
	public static final int HMAC_IDX = 1;

	/**
	 * Masked with fixed constants to form the third decodeString argument for several names.
	 * Inside decodeString, a parameter with the same name shadows this field.
	 */
	private static int seed = 113;

	/**
	 * Read by decodeString as a run of deltas. Elements 1 and 2 are also passed as plain numbers,
	 * as a length or as a window offset.
	 */
	private static final short[] codeTable = {94, 7, 64, 17, 2371, 2367, 2376, 2361, 2359, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2355, 2372, 2358, 2308, 2374, 2349, 2372, 2381, 2371, 2367, 2375, 2357, 2359, 2359, 2346, 2342, 2361, 2359, 2369, 2364, 2355, 2372, 2358, 2308, 2374, 2349, 2372, 2381, 2371, 2367, 2372, 2364, 2359, 2359, 2361, 2369, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2360, 2371, 2367, 2374, 2355, 2364, 2327, 2391, 2343, 2357, 2360, 2355, 2355, 2367, 2360, 2360, 2360, 2374, 2360, 2361, 2343, 2369, 2368, 2363, 17412, -1964, -8368, 17420, 8612, -916, -1716, -11600, 14348, 6112, -1756, 2375, 2377, 2359, 2378, 2363, 13284, 7120, -13324, 17420, 8612, -916, -1716, -11600, 14348, 6112, -1756, 2365, 2368, 2344, 2394, 2329, 2343, 2357, 2360, 2355, 2355, 2367, 2375, 2374, 2362, 2361, 2374, 2356, 2349, 2360, 2343, 2357, 2360, 2355, 2355, 2367, 3112, -1360, 5328, -11560, 17422, 7150, -17492, 17412, -1964, 2332, -8340, 17420, 8612, -916, -1716, -11600, 16851, 7669, 2332, -17426, 2374, 2332, 2355, 2372, 2358, 2308, 2374, 2349, 2372, 2381, 2371, 2367, 2376, 2355, 2372, 2358, 2308, 2374, 2349, 2372, 2381, 2371, 2367, 2374, 2355, 2364, 2356, 2346, 2371, 2367, 2375, 2357, 2359, 3112, -1360, 5328, -11560, 17422, 7150, -17492, 2320, 2335, 2342, 2371, 17492, 8612, -916, -1716, -11600, 16851, 7669, 2332, -17426, 2374, 2332, 2359, 2346, 2365, 2368, 2344, 2390, 2333, 2343, 2357, 2360, 2355, 2355, 2367, 2371, 2367, 2372, 2364, 2359, 2374, 2360, 2361, 2381, 2328, 2369, 2364, 2379, 2328, 2374, 2356, 2349, 2360, 2343, 2357, 2360, 2355, 2355, 2367, 2357, 2364};

	/**
	 * One switch serves all three slices of a cipher code. This works because the algorithm, mode
	 * and padding values are all distinct. A value with no case throws an Exception whose message
	 * carries the number.
	 */
	private static String cipherNameFromCode(int cipherCode) throws Exception{
		String cipherName = null;
		switch(cipherCode){
			case NONE:
				cipherName = decodeString(3, 237, 75);
				break;
			case OAEPPadding:
				cipherName = decodeString(10, 122, 44);
				break;
			case PKCS1Padding:
				cipherName = decodeString(11, 137, 45);
				break;
			case PKCS5Padding:
				cipherName = decodeString(11, 35, 45);
				break;
			case NoPadding:
				cipherName = decodeString(codeTable[1] + 1, 182, 43);
				break;
			case ECB:		//대칭형 암호 알고리즘 블록 운영 모드
				cipherName = decodeString(2, 124, 34);
				break;
			case CBC:		//대칭형 암호 알고리즘 블록 운영 모드
				cipherName = decodeString(2, 279, seed & 0xa8);
				break;
			case CFB:		//대칭형 암호 알고리즘 블록 운영 모드
				cipherName = decodeString(2, 0, 32);
				break;
			case OFB:		//대칭형 암호 알고리즘 블록 운영 모드
				cipherName = decodeString(2, 252, 44);
				break;
			case RSA:
				cipherName = decodeString(2, 151, 47);
				break;
			case RC5:
				cipherName = decodeString(2, 126, 47);
				break;
			case RC2:
				cipherName = decodeString(2, 153, 47);
				break;
			case ARIA:
				cipherName = decodeString(3, 168, 30);
				break;
			case SEED:
				cipherName = decodeString(3, 171, seed & 0xbc);
				break;
			case DESede:
				cipherName = decodeString(5, 257, seed & 0xaf);
				break;
			case DES:
				cipherName = decodeString(2, 37, 33);
				break;
			case AES:
				cipherName = decodeString(2, 66, 30);
				break;
			default:
				throw new Exception(decodeString(22, seed - 1, -13923) + cipherCode + decodeString(0, 0, 27));
		}

		return cipherName;
	}
	
	/**
	 * Builds a string of code + 1 characters. The first character is seed + 35. Character k is the
	 * previous character minus codeTable[285 - count + k] plus 2360. For example, code 7 with
	 * count 277 gives eight characters that draw on table entries 9 through 15.
	 */
	private static String decodeString(int code, int count, int seed) {
		short[] table = codeTable;
		int length = code + 1;
		int cnt = 285 - count;
		int code2 = seed + 35;

		char[] decoded = new char[length];
		int last = length - 1;
		int i;

		if(table == null) {
			i = -1;
			code2 = last - code2 + 2360;
		} else {
			i = -1;
		}

		while(true) {
			++cnt;
			++i;
			decoded[i] = (char)code2;
			if(i == last) {
				return new String(decoded);
			}

			// The arithmetic is done in int and cast to char when stored on the next pass, so
			// results wrap to 16 bits.
			code2 = code2 - table[cnt] + 2360;
		}
	}


	/**
	 * Prepends a decoded one-character filler until src reaches len. A longer src is returned
	 * unchanged, so a code above 65535, or a negative one with 32 binary digits, shifts every
	 * slice taken after it.
	 */
	private static String padLeft(String src, int len) {

		int diff = src.length();
		if(diff < len){
			for(int i=0; i < len-diff; i++){ src = decodeString(0, codeTable[2], 13) + src;		}
		}
		return src;
	}

	public static String[] cipherAlgorizmAttributes(int cipherAlgName) throws Exception{

		// For 34945 the binary string is 1000100010000001, exactly 16 digits, so no filler is
		// added.
		String cipher = padLeft(Integer.toBinaryString(cipherAlgName), 16);

		// A decoded suffix is appended to the top eight digits before parsing in base 2. A result
		// with no case in cipherNameFromCode throws.
		Integer name = Integer.parseInt(cipher.substring(0, 8) + decodeString(codeTable[1], 277, 13), 2);
		Integer mode = Integer.parseInt(cipher.substring(8, 12)+
					decodeString(3, 174, 13), 2);
		// The last four digits, 0001 for 34945, parse to 1 and map to OAEPPadding. 34945 is SEED +
		// OFB + OAEPPadding.
		Integer padding = Integer.parseInt(cipher.substring(12), 2);

 		String[] cipherAttrString = new String[3];
		cipherAttrString[CIPHER_NAME_IDX] = cipherNameFromCode(name);
		cipherAttrString[CIPHER_MODE_IDX] = cipherNameFromCode(mode);
		cipherAttrString[CIPHER_PADDING_IDX] = cipherNameFromCode(padding);

		return cipherAttrString;
	}

	/**
	 * Joins the three names with the same decoded separator that cipherAlgorizmInfoValue splits
	 * on.
	 */
	public static String cipherAlgorizmInfo(int cipher) throws Exception{

		String[] split = cipherAlgorizmAttributes(cipher);

		return	split[0] + decodeString(0, codeTable[2], 12) +
				split[1] + decodeString(0, codeTable[2], 12) + split[2];

	}

	/**
	 *
	 * 문자열로 표시되는 복합 알고리즘 정보에서 알고리즘 값을 합산한다.
	 * @param algorizmStr 복합 알고리즘 문자열
	 * @return 알고리즘 값의 합
	 * @throws Exception 알 수 없는 알고리즘일 경우
	 */
	public static int cipherAlgorizmInfoValue(String algorizmStr) throws Exception{

		// String.split treats the separator as a regular expression. An empty input gives one
		// empty part, which matches no name and throws.
		String[] modeName = algorizmStr.split(decodeString(0, codeTable[2], 12));

		int algorizm = 0;

		// Parts are added, not OR-ed, so a repeated name counts twice: two OAEPPadding names (1
		// each) sum to 2, the PKCS1Padding value.
		for(String algName : modeName){
			algorizm += cipherAlgorizmValue(algName);
		}

		return algorizm;
	}

	/**
	 *  문자형태의 알고리즘의 해당 값을 전달.
	 *
	 * @param algorizm 알고리즘 이름
	 * @return 알고리즘 값
	 * @throws Exception 알 수 없는 알고리즘일 경우
	 */
	public static int cipherAlgorizmValue(String algorizm) throws Exception{

		// Checks run in a fixed order and stop at the first match. A null name matches nothing,
		// because equalsIgnoreCase returns false for null, so it reaches the exception.
		int value = NONE;

		if(decodeString(2, 252, 44).equalsIgnoreCase(algorizm)){
			value = AlgorismMapTable.OFB;
		}else if(decodeString(2, 66, 30).equalsIgnoreCase(algorizm)){
			value = AlgorismMapTable.AES;
		}else if(decodeString(5, 257, seed & 0xaf).equalsIgnoreCase(algorizm)){
			value = AlgorismMapTable.DESede;
		}else if(decodeString(2, 37, 33).equalsIgnoreCase(algorizm)){
			value = AlgorismMapTable.DES;
		}else if(decodeString(3, 171, seed & 0xbc).equalsIgnoreCase(algorizm)){
			value = AlgorismMapTable.SEED;
		}else if(decodeString(codeTable[1] + 1, 182, 43).equalsIgnoreCase(algorizm)){
			value = AlgorismMapTable.NoPadding;
		}else if(decodeString(10, 122, 44).equalsIgnoreCase(algorizm)){
			value = AlgorismMapTable.OAEPPadding;
		}else if(decodeString(11, 35, 45).equalsIgnoreCase(algorizm)){
			value = AlgorismMapTable.PKCS5Padding;
		}else if(decodeString(11, 137, 45).equalsIgnoreCase(algorizm)){
			value = AlgorismMapTable.PKCS1Padding;
		}else if(decodeString(2, 279, seed & 0xa8).equalsIgnoreCase(algorizm)){
			value = AlgorismMapTable.CBC;
		}else if(decodeString(2, 0, 32).equalsIgnoreCase(algorizm)){
			value = AlgorismMapTable.CFB;
		}else if(decodeString(2, 124, 34).equalsIgnoreCase(algorizm)){
			value = AlgorismMapTable.ECB;
		}else if(decodeString(3, 168, 30).equalsIgnoreCase(algorizm)){
			value = AlgorismMapTable.ARIA;
		}else if(decodeString(2, 126, 47).equalsIgnoreCase(algorizm)){
			value = AlgorismMapTable.RC5;
		}else if(decodeString(2, 153, 47).equalsIgnoreCase(algorizm)){
			value = AlgorismMapTable.RC2;
		}else if(decodeString(2, 151, 47).equalsIgnoreCase(algorizm)){
			value = AlgorismMapTable.RSA;
		}else{
			throw new Exception(decodeString(22, seed - 1, -13923) +
					algorizm + decodeString(0, 0, 27));
		}

		return value;
	}

	/**
	 *  복합 알고리즘 값을 처리하기 위해.
	 *
	 * @param encModel 첫 번째 알고리즘 이름
	 * @param hashName 두 번째 알고리즘 이름
	 * @param hmacName 세 번째 알고리즘 이름
	 * @return 알고리즘 값의 합
	 * @throws Exception 알 수 없는 알고리즘일 경우
	 */
	public static int cipherAlgorizmValue(String encModel, String hashName, String hmacName) throws Exception{

		// Each name goes through the single-name lookup, so an unknown name in any position throws
		// before any sum is returned.
		return cipherAlgorizmValue(encModel) + cipherAlgorizmValue(hashName) + cipherAlgorizmValue(hmacName);
	}


	public static String[] hashAlgorizmName(int algCode)throws Exception{

		// For SHA256 (64) the binary string 1000000 is padded to eight digits. The HMAC slice, the
		// last four digits 0000, parses to 0 and maps to the NONE name.
		String hShalgName = padLeft(Integer.toBinaryString(algCode), 8);

		// The upper four digits get a decoded suffix before base-2 parsing, as the mode slice does
		// in cipherAlgorizmAttributes.
		int hash = Integer.parseInt(hShalgName.substring(0, 4)+decodeString(3, 174, 13), 2);
		int hmac = Integer.parseInt(hShalgName.substring(4), 2);

		String[] hashHmacAlgrism = new String[2];
		hashHmacAlgrism[HASH_IDX] = mappingHashName(hash);
		hashHmacAlgrism[HMAC_IDX] = mappingHashName(hmac);

		return hashHmacAlgrism;
	}

	public static int hashAlgorizmValue(String hashName) throws Exception{

		int hash = NONE;

		// Digest names are tried first, then the HMAC names. An unmatched or null name throws.
		if(decodeString(3, 282, seed & 0xbc).equalsIgnoreCase(hashName)){
			hash = SHA1;
		}else if(decodeString(5, codeTable[2], seed & 0xbc).equalsIgnoreCase(hashName)){
			hash = SHA256;
		}else if(decodeString(5, 187, 48).equalsIgnoreCase(hashName)){
			hash = SHA384;
		}else if(decodeString(5, 24, 48).equalsIgnoreCase(hashName)){
			hash = SHA512;
		}
		else if(decodeString(11, 90, 37).equalsIgnoreCase(hashName)){
			hash = HMACwithSHA1;
		}else if(decodeString(13, 270, 37).equalsIgnoreCase(hashName)){
			hash = HMACwithSHA256;
		}else if(decodeString(13, 79, 37).equalsIgnoreCase(hashName)){
			hash = HMACwithSHA384;
		}else if(decodeString(13, 250, 37).equalsIgnoreCase(hashName)){
			hash = HMACwithSHA512;
		}else{
			throw new Exception(decodeString(22, 59, -13923) +
					hashName + decodeString(0, 0, 27));
		}

		return hash;
	}

	/**
	 * Adding a digest value and an HMAC value gives the 8-bit code that hashAlgorizmName reads;
	 * SHA256 plus HMACwithSHA256 is 66.
	 */
	public static int hashAlgorizmValue(String hSName, String hMName) throws Exception{

		return hashAlgorizmValue(hSName) + hashAlgorizmValue(hMName);
	}

	/**
	 * Serves both slices of a hash code. Only zero and the listed powers of two have cases, so a
	 * slice with two bits set, such as 3, throws.
	 */
	public static String mappingHashName(int hashName) throws Exception{

		String mappingName = null;
		switch(hashName){
			case AlgorismMapTable.NONE :
				mappingName = decodeString(3, 237, 75);
				break;
			case AlgorismMapTable.SHA1 :
				mappingName = decodeString(3, 282, seed & 0xbc);
				break;
			case AlgorismMapTable.SHA256 :
				mappingName = decodeString(5, codeTable[2], seed & 0xbc);
				break;
			case AlgorismMapTable.SHA384 :
				mappingName = decodeString(5, 187, 48);
				break;
			case AlgorismMapTable.SHA512 :
				mappingName = decodeString(5, 24, 48);
				break;
			case AlgorismMapTable.HMACwithSHA1 :
				mappingName = decodeString(11, 90, 37);
				break;
			case AlgorismMapTable.HMACwithSHA256 :
				mappingName = decodeString(13, 270, 37);
				break;
			case AlgorismMapTable.HMACwithSHA384 :
				mappingName = decodeString(13, 79, 37);
				break;
			case AlgorismMapTable.HMACwithSHA512 :
				mappingName = decodeString(13, 250, 37);
				break;
			default :
				throw new Exception(decodeString(22, 59, -13923) + hashName + decodeString(0, 0, 27));
		}

		return mappingName;
	}

	/**
	 * Prints sample conversions in both directions between decoded header lines. Any call can
	 * throw on an unknown code or name.
	 */
	public static void main(String[] args) throws Exception{

		System.out.println(decodeString(12, 149, 0));
		System.out.println(hashAlgorizmName(SHA256)[HASH_IDX]);
		System.out.println(hashAlgorizmName(SHA256)[HMAC_IDX]);
		System.out.println(decodeString(12, 165, 0));
		System.out.println(cipherAlgorizmAttributes(34945)[CIPHER_NAME_IDX]);
		System.out.println(cipherAlgorizmAttributes(34945)[CIPHER_MODE_IDX]);
		System.out.println(cipherAlgorizmAttributes(34945)[CIPHER_PADDING_IDX]);
		System.out.println(decodeString(47, 234, 10));
		System.out.println(hashAlgorizmValue(decodeString(5, codeTable[2], seed & 0xbc), decodeString(13, 270, 37)));
		System.out.println(hashAlgorizmValue(decodeString(5, codeTable[2], seed & 0xbc)));
		System.out.println(hashAlgorizmValue(decodeString(13, 270, 37)));
		System.out.println(cipherAlgorizmValue( decodeString(3, 171, seed & 0xbc),
				decodeString(2, 252, 44),
				decodeString(10, 122, 44)));
		System.out.println(decodeString(47, 234, 10));
		System.out.println( cipherAlgorizmInfo(34945));
		System.out.println(decodeString(47, 234, 10));
		System.out.println(cipherAlgorizmInfoValue(decodeString(19, 19, seed & 0xbc)));
	}

}
