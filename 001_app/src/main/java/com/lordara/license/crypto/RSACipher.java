/*
 * Implements RSA encryption and decryption with PKCS#1 v1.5 style block padding of types 0, 1 and
 * 2, or raw RSA with no padding. Callers first pick a mode and padding with engineSetMode and
 * engineSetPadding, then call engineInit with a public or private key, then engineDoFinal.
 * engineInit's key-versus-block-type checks only see the settings made before it runs. In padded
 * mode the input is split into chunks. Each chunk is padded to the modulus length and passed
 * through rsaCrypt; decryption reverses this block by block and joins the recovered chunks. Every
 * error message is built at run time by decodeString from encodedTable.
 */
package com.lordara.license.crypto;

import com.lordara.license.crypto.asn1.ASN1Util;

import java.math.BigInteger;

/**
 *  RSA 암호화 및 복호화를 수행하는 Cipher 클래스로, PKCS#1 v1.5 형식의 블록 패딩
 *  (블록 타입 0, 1, 2)을 지원한다.
 */
public class RSACipher {

    /**
     * Cipher의 모드를 ENCRYPT로 설정한다.
     */
    public static final int ENCRYPT_MODE = 1;
    /**
     * Cipher의 모드를 DECRYPT로 설정한다.
     */
    public static final int DECRYPT_MODE = 2;

    /**
     * Table of signed deltas that decodeString sums to produce the exception messages and the mode
     * and padding names compared in engineSetMode and engineSetPadding.
     */
    private static final short[] encodedTable = { 41, -7, -54, -5, -14, -17, 7, -60, -6, 5,
        -26, -16917, -1584, 18474, -12137, -2372, 14482, 7, -14585, 14551,
        -16869, -589, 5275, 12147, -17204, 6458, 19, -4237, 14919,
        -17065, 2680, -5393, 8807, -8874, 19, 19777, -1584, 18474,
        -12137, -2372, 14482, 9, -14563, 14527, -17204, 6458, 19,
        -9161, 19843, -16869, -589, 5275, -5937, 18075, -16253, 1524,
        3778, -4097, 15003, -10944, -8874, 19, 19777, 67, 3191, 18075,
        -21523, 529, 6039, 14919, -17317, 5871, -10117, 21527, -20257,
        2595, 17635, -14488, -1253, -4086, 19, 19777, 2680, -5393,
        8794, 10939, 39, -14, -17, 7, -60, -6, 5, -26, -11521, -7688,
        19208, -35, -16137, -3289, 19399, 7, -14533, 14499, -14947,
        -794, -4086, 19, 19777, -8, -27, -42, -12165, -9389, 21527,
        -15077, -4724, -26, 19, 19777, -7688, 19182, -17429, 2903, 2875,
        11615, -8, -27, -42, -12165, -5937, 18075, -13089, -7905, 10267,
        -253, 10935, -15889, 15871, -14947, -794, -4086, 19, 19789, -35,
        -7688, 19182, -17649, 3151, -421, 323, 14551, -14376, -598,
        -4601, 19539, 15, -33, -14852, 2846, 355, 11615, -20977, 6451,
        -7037, 21527, -19473, 4499, -65, 15003, -10944, -8874, 19,
        19777, -1584, 18474, -12137, -2372, 14482, -1584, 18474, -12137,
        -2372, 14482, 9, -14563, 14527, -15061, 4315, 19, -9161, 19843,
        -21300, -226, 9343, -5937, 18075, -16253, 1524, 3778, -4097,
        15003, -10944, -8874, 19, 19777, -761, -4801, 5535, 13911,
        -15071, -4799, 19843, -17877, 1839, -3257, 4768, -5318, 19,
        19777, -1584, 18474, -12137, -2372, 14482, 7, -25, -18969, -901,
        19843, 8, -14562, 14527, -15061, 4315, 19, -9161, 19843,
        -16869, -589, 5275, -5937, 18075, -16253, 1524, 3778, -4097,
        15003, -10944, -8874, 19, 19777, 24, -40, 8, -6, -9, -4, -4,
        -16, -14, -17, 7, -43, 22, 8, -6, -9, -4, -4, -16, -11, -10,
        -1584, 18474, -12137, -2372, 14482, 7, -25, -18969, -901, 19843,
        8, -14562, 14527, -15061, 4315, 19, -9161, 19843, -21300, -226,
        9343, -5937, 18075, -16253, 1524, 3778, -4097, 15003, -10944,
        -8874, 19, 19777, -1584, 18474, -12137, -2372, -26, 14499, 7,
        -14533, -3337, 17827, -19641, 5115, 2483, -7845, 19843, 7,
        -14533, 14499, -15077, -4737, 19787, -21527, 6945, -3817, 18363,
        -15693, 1196, -4994, 4499, -65, 15003, -10944, -8874, 19, 19777,
        -1513, 795, 18475, -13929, -1969, 152, 15710, -15685, 4155, 4315,
        19, 10691, -16917, -1584, 3914, 14551, -17065, 2680, -5393, 8794,
        10939, -11325, -6654, 3396, 14547, -21523, 193, 21303, -14497,
        -1244, -4086, 19, 19777, -14, -17, 7, -43, 22, 8, -6, -9, -4,
        -4, -16, -15008, 14919, -17995, 4057, 13911, -15071, -4799,
        19843, -16917, -1584, 18474, -12137, -2372, -9, -5318, 19, 19777,
        -1584, 18474, -12137, -2372, -78, 14551, 7, -13, -21, 8, -14,
        -21, 9, -27, -14104, 14086, -10961, -9417, -1185, 21527, -19473,
        4499, -65, 15003, -10944, -8874, 19, 19777, 19843, 39, -14, -17,
        7, -60, -6, 5, -26, -16917, -1584, 18474, -12137, -2372, -82,
        -3817, 18363, -17065, 2680, -5393, 8807, -8874, 19, 19777, -14,
        -17, 7, -60, -6, 5, -26, -16917, -1584, 18474, -12137, -2372,
        14482, 9, -19879, 19843, -21300, -226, 9343, 12147, -17204, 6458,
        19, -4237, 14919, -17065, 2680, -5393, 8807, -8874, 19, 19777,
        4315, 19, -8769, 19451, -17877, 2175, 1755, -7625, 21527, -14376,
        -2, 3403, 10939, -20977, 6451, -37, 14527, -14852, 2846, 355,
        -6469, 18075, -21523, 7585, 13911, -15071, -670, -4086, 19,
        19777, -12, -75, 64, 1, -92, 69, -2, -18, -9, 0, -20, 6, -2,
        -18, -5, -24, -10, -77, 59, -12, 10, -28, -74, 64, 1, -92, 69,
        -2, -18, -9, 15051, -15889, 15871, -14947, -4923, 19843, -11521,
        -7688, 19208, -35, -14, -17, 7, -60, -6, 5, -26, -11521, -7688,
        19182, -12137, -2372, -26, 14499, -17828, 2126, -3785, 19451,
        -12137, -2372, -6802, 21275, -14509, 1747, 1783, -2977, 13911,
        -15071, -670, -4086, 19, 19777, -14, -17, 7, -60, -6, 5, -26,
        -16917, -1584, 18474, -12137, -2372, 14482, 8, -14586, 14551,
        -16869, -589, 5275, 12147, -17204, 6458, 19, -4237, 14919,
        -17065, 2680, -5393, 8807, -8874, 19, 19777, 19843, -16917,
        -1584, 18474, -12137, -2372, 14482, 8, -14954, 14919, -17065,
        2680, -5393, 8807, -8874, 19, 19777, -1513, 795, 2735, 15739,
        60, -7, -20, 8, -18, 0, -11, -83, -19870, 19843, -14376, -598,
        -4601, 19539, 10, -10, -3, -33, -16869, 5227, 11615, -14517,
        -1724, 1706, -457, -65, 15003, -10944, -8874, 19, 19777 };

    /**
     * At most one of publicKey and privateKey is non-null after engineInit, and which one is set
     * decides the default block type and which block types decryption accepts.
     */
    private RSAPublicKey publicKey;
    private RSAPrivateKey privateKey;
    /**
     * Random source for type 2 padding; when null, encryption creates a java.security.SecureRandom
     * instead.
     */
    private SecureRandom random;
    private int paddingMode = 1;      // 1 : 블록 패딩 사용, 2 : 패딩 없이 RSA 연산만 수행
    /**
     * A fixed value of 0, 1 or 2 forces that block type on encryption and restricts which types
     * decryption accepts.
     */
    private int cipherMode = -1;     // -1 : 키 종류에 따라 블록 타입을 정한다
    /**
     * Compared only against ENCRYPT_MODE; any other value, including the initial 0, takes the
     * decrypt path.
     */
    private int opMode;

    /**
     * 한번 RSA 블럭 암호의 연산을 수행하기 위한 블럭의 크기를 구한다.
     * 예를들면 RSA 1024비트 키를 사용하는 경우 암호화 및 복호화를 위한 한번의 RSA
     * 블럭 암호 연산을 수행하게 된다. 즉, 128바이트의 평문 암호화를 수행하게 된다.
     *
     * @return 블럭 암호 연산을 수행하기 위한 블럭의 길이(in bytes).
     */
    private int blockSize() {
        // With no key set the modulus stays zero, so the block size is 0.
        BigInteger n = BigInteger.ZERO;
        if (publicKey != null) {
            n = publicKey.getModulus();
        } else if (privateKey != null) {
            n = privateKey.getModulus();
        }
        // Rounds the modulus bit length up to whole bytes: 1024 bits gives (1024 + 7) / 8 = 128,
        // and 1025 bits gives 129.
        return (n.bitLength() + 7) / 8;
    }

    /**
     * 입력된 데이터에 설정된 키로 RSA 연산을 수행하고, 결과의 앞에 붙은 0 바이트를 제거하여 반환한다.
     *
     * @param data 입력 데이터
     * @return 연산 결과, 키가 설정되지 않은 경우 null
     */
    private byte[] rsaCrypt(byte[] data) {
        // The signum 1 makes the bytes an unsigned magnitude, so a leading byte of 0x80 or more is
        // not read as negative.
        BigInteger value = new BigInteger(1, data);
        byte[] outValue = null;
        if (publicKey != null) {
            // The key object performs the modular exponentiation; the result is serialized in
            // two's complement, which can add one leading zero sign byte.
            outValue = publicKey.crypt(value).toByteArray();
        } else if (privateKey != null) {
            outValue = privateKey.crypt(value).toByteArray();
        }

        // Drops only that single sign byte, so the result can be shorter than the block size when
        // the value has leading zero bytes; callers pad or interpret this length.
        if (null != outValue && outValue[0] == 0) {
            byte[] newOutData = new byte[outValue.length - 1];
            System.arraycopy(outValue, 1, newOutData, 0, outValue.length - 1);
            outValue = newOutData;
        }
        // Null means no key has been set.
        return outValue;
    }

    // 인코딩된 테이블로부터 문자열을 복원한다.
    private static String decodeString(int n1, int n2, int length) {
        // Produces length + 3 characters. The first character code is -11480 - n2, and each later
        // code is the previous one plus table[n1] + 9, where n1 starts at 635 - n1 and advances
        // before each read.
        int n = -11480 - n2;
        length += 3;
        short[] table = encodedTable;
        n1 = 635 - n1;
        char[] a = new char[length];

        int i = 0;
        if (table == null) {
            i = 0;
            n = n1 + length + 9;
        }
        // Codes are cast to char, so sums outside 0 to 65535 wrap to 16 bits.
        while (true) {
            a[i] = (char)n;
            n1++;
            if (++i == length) {
                return new String(a);
            }
            n = n + table[n1] + 9;
        }
    }

    /**
     * input 으로 들어온 데이터를 암호화 또는 복호화 하고 결과를 output 으로 반환한다.
     *
     * @param input
     * @param inputOffset
     * @param inputLength 입력 데이터의 길이
     * @param output
     * @param outputOffset
     * @return 결과 데이터의 길이를 반환한다.
     * @throws CryptoException
     */
    public int engineDoFinal(byte[] input, int inputOffset, int inputLength,
            byte[] output, int outputOffset) throws CryptoException {

        // A null result comes from an unset key in raw mode or from decrypting an empty input.
        byte[] buf = engineDoFinal(input, inputOffset, inputLength);
        if (buf == null) {
            throw new CryptoException(decodeString(296, 6272, encodedTable[6]));
        }
        try {
            // An output array that is too small or a bad offset surfaces as a CryptoException, not
            // as an array exception.
            System.arraycopy(buf, 0, output, outputOffset, buf.length);
        } catch (Exception e) {
            throw new CryptoException(decodeString(573, 9848, -encodedTable[5]));
        }
        return buf.length;
    }

    /**
     * input 으로 들어온 데이터를 암호화 또는 복호화 하고 결과는 생성된 ByteArray 에 저장한다.
     *
     * @param input
     * @param offset
     * @param length 입력 데이터의 길이
     * @return 결과 데이터를 포함한 byte array
     * @throws CryptoException
     */
    public byte[] engineDoFinal(byte[] input, int offset, int length) throws CryptoException {
        // Works on a copy of the slice so the caller's array is never touched; a bad offset or
        // length fails here with an array exception.
        byte[] _input = new byte[length];
        System.arraycopy(input, offset, _input, 0, length);
        byte[] cipherText = null;
        // Raw mode runs one RSA operation on the whole input with no chunking and no padding.
        if (paddingMode == 2) {
            return rsaCrypt(_input);
        }

        int bType = -1;
        if (opMode == ENCRYPT_MODE) {  // encryption mode
            int inSize = _input.length;
            int blockSize = blockSize();
            // Each block needs 11 bytes of overhead, so this minimum leaves room for at least 30
            // data bytes per chunk.
            if (blockSize < 41) {
                throw new CryptoException(decodeString(encodedTable[524], 6272, -encodedTable[157]));
            }
            // Ceiling division by the chunk capacity blockSize - 11. With a 128-byte block each
            // chunk holds 117 bytes, so 200 input bytes give (200 + 116) / 117 = 2 chunks; empty
            // input gives 0 chunks and an empty result.
            int numOfChunks = (inSize + (blockSize - 11 - 1)) / (blockSize - 11);
            cipherText = new byte[blockSize * numOfChunks];

            int cypherMode = this.cipherMode;
            // Without a fixed type, a public key pads with random bytes (type 2) and a private key
            // pads with 0xFF (type 1).
            if (cypherMode == -1) {
                if (publicKey != null) {
                    cypherMode = 2;
                } else {
                    cypherMode = 1;
                }
            }

            java.security.SecureRandom padRandom = null;
            // A generator is created only when random padding is needed and engineInit got no
            // random source.
            if (cypherMode == 2 && random == null) {
                padRandom = new java.security.SecureRandom();
            }

            for (int i = 0; i < numOfChunks; i++) {
                byte[] encoded;
                // The last chunk takes whatever remains: 200 - 117 * 1 = 83 bytes in the example
                // above.
                if (i + 1 == numOfChunks) {
                    // if i is the last index elements.
                    encoded = new byte[inSize - (blockSize - 11) * i];
                    System.arraycopy(_input, inSize - encoded.length, encoded, 0, encoded.length);
                } else {
                    encoded = new byte[blockSize - 11];
                    System.arraycopy(_input, (blockSize - 11) * i, encoded, 0, encoded.length);
                }

                int messageLength = encoded.length;
                // Full chunks always get exactly 8 padding bytes (128 - 3 - 117); the 83-byte last
                // chunk gets 42.
                int nonZeroPaddingLen = blockSize - 3 - messageLength;
                byte[] plain = new byte[blockSize];

                // Block layout is 0x00, type byte, padding, 0x00 separator, then data; the leading
                // zero keeps the value below the modulus.
                plain[0] = 0;
                plain[1] = (byte)cypherMode;
                if (cypherMode == 2) {
                    for (int j = 0; j < nonZeroPaddingLen; j++) {
                        byte pad = 0;
                        // Random padding bytes must be non-zero so the decryptor can find the zero
                        // separator; zero draws are retried.
                        do {
                            pad = (byte)(padRandom != null ? padRandom.nextInt() : random.nextInt());
                        } while (pad == 0);
                        plain[j + 2] = pad;
                    }
                } else {
                    byte padBytes;
                    // Tests the configured field, not the resolved local type, so type 0 padding
                    // is used only when mode 0 was set explicitly.
                    if (cipherMode == 0) {
                        // With zero padding a leading zero data byte could not be told apart from
                        // padding, so such input is refused. Only the first byte of the whole
                        // input is checked.
                        if (_input[0] == 0) {
                            throw new CryptoException(decodeString(331, 5396, -encodedTable[157]));
                        }
                        padBytes = 0;
                    } else {
                        padBytes = (byte)0xFF;
                    }
                    for (int j = 0; j < nonZeroPaddingLen; j++) {
                        plain[j + 2] = padBytes;
                    }
                }

                plain[nonZeroPaddingLen + 2] = 0;
                System.arraycopy(encoded, 0, plain, nonZeroPaddingLen + 3, messageLength);

                // Null here means no key is set.
                byte[] out = rsaCrypt(plain);
                if (out == null) {
                    throw new CryptoException(decodeString(112, -11581, encodedTable[26]));
                }

                // A shorter RSA result is right-aligned with leading zeros so every ciphertext
                // block is exactly blockSize bytes, which decryption relies on.
                if (out.length < blockSize) {
                    byte[] tmp = new byte[blockSize];

                    System.arraycopy(out, 0, tmp, blockSize - out.length, out.length);
                    System.arraycopy(tmp, 0, cipherText, blockSize * i, blockSize);
                } else {
                    System.arraycopy(out, 0, cipherText, blockSize * i, blockSize);
                }
            }
        } else {  // DECRYPT_MODE
            int blockSize = blockSize();
            // Input must be whole ciphertext blocks, as encryption produces.
            if (_input.length % blockSize != 0) {
                throw new CryptoException(decodeString(encodedTable[345] - 1, 3540, -encodedTable[536]));
            }
            int numOfChunks = _input.length / blockSize;

            for (int i = 0; i < numOfChunks; i++) {
                byte[] encoded = new byte[blockSize];
                System.arraycopy(_input, i * blockSize, encoded, 0, encoded.length);

                // rsaCrypt returns only the magnitude, so a correctly padded block loses its
                // leading 0x00 and comes back with length blockSize - 1, starting with the type
                // byte.
                byte[] out = rsaCrypt(encoded);
                if (out == null) {
                    throw new CryptoException(decodeString(121, -11581, encodedTable[6]));
                }

                int L = out.length;
                // A full-length result means the first byte was non-zero, which no padded block
                // has.
                if (L >= blockSize) {
                    throw new CryptoException(decodeString(554, 5544, -encodedTable[226]));
                } else if (L >= blockSize - 1) {
                    bType = out[0];

                    // Type 1 blocks come from private-key encryption and may only be opened with a
                    // public key; type 2 blocks need a private key.
                    if (bType == 1) {
                        if (privateKey != null)
                            throw new CryptoException(decodeString(49, -11560, 30));
                    } else if (bType == 2) {
                        if (publicKey != null) {
                            throw new CryptoException(decodeString(183, -11560, 30));
                        }
                    } else {
                        throw new CryptoException(decodeString(462, 5396, -encodedTable[656]) + bType + decodeString(207, 8340, encodedTable[264]));
                    }

                    // A fixed block type must match the type found in the block.
                    if (cipherMode != -1 && cipherMode != bType) {
                        throw new CryptoException(decodeString(81, -11560, 30));
                    }

                    // Scans from index 1 for the first zero separator. For type 1 every byte
                    // before it must be 0xFF; for type 2 any non-zero byte is allowed.
                    int j = 0;
                    while (true) {
                        j++;
                        if (j >= L) {
                            throw new CryptoException(decodeString(287, 3540, encodedTable[264]));
                        }
                        int s = out[j] & 0xFF;
                        if (s == 0) {
                            break; // done.
                        } else if (bType == 1 && s != 0xFF) {
                            throw new CryptoException(decodeString(516, encodedTable[524], -encodedTable[257]) + s + decodeString(-encodedTable[5], 8340, encodedTable[156]));
                        }
                    }
                    // At least 8 padding bytes are required. With L = 127 and the separator at
                    // index 9, j - 1 = 8 passes and the data is out[10..126], 127 - 9 - 1 = 117
                    // bytes.
                    if (j - 1 < 8) {
                        throw new CryptoException(decodeString(491, encodedTable[524], -encodedTable[110]));
                    }

                    byte[] tmp = new byte[L - j - 1];
                    System.arraycopy(out, j + 1, tmp, 0, L - j - 1);
                    // cipherText holds the plaintext gathered so far; each recovered chunk is
                    // written into the last tmp.length bytes of the array returned by
                    // ASN1Util.resizeArray.
                    if (cipherText != null) {
                        byte[] tmpPlain = ASN1Util.resizeArray(cipherText, cipherText.length + tmp.length);
                        System.arraycopy(tmp, 0, tmpPlain, tmpPlain.length - tmp.length, tmp.length);
                        cipherText = tmpPlain;
                    } else {
                        cipherText = new byte[tmp.length];
                        System.arraycopy(tmp, 0, cipherText, 0, tmp.length);
                    }

                } else {
                    // A result shorter than blockSize - 1 is handled as type 0: its zero type byte
                    // and zero padding were stripped with the magnitude, so the whole result is
                    // taken as data. Only a public key with automatic or type 0 mode accepts it.
                    if (privateKey != null) {
                        throw new CryptoException(decodeString(632, -11560, 30));
                    }
                    if (cipherMode != -1 && cipherMode != 0) {
                        throw new CryptoException(decodeString(81, -11560, 30));
                    }
                    if (cipherText != null) {
                        byte[] tmpPlain = ASN1Util.resizeArray(cipherText, cipherText.length + out.length);
                        System.arraycopy(out, 0, tmpPlain, tmpPlain.length - out.length, out.length);
                        cipherText = tmpPlain;
                    } else {
                        cipherText = new byte[out.length];
                        System.arraycopy(out, 0, cipherText, 0, out.length);
                    }
                }
            }
        }
        // Holds ciphertext after encryption or the joined plaintext after decryption; null if
        // decryption had no blocks.
        return cipherText;
    }

    /**
     * Block size and IV queries are not supported and always throw.
     */
    public int engineGetBlockSize() {
        throw new RuntimeException(decodeString(430, 2408, -encodedTable[515]));
    }

    public byte[] engineGetIV() {
        throw new RuntimeException(decodeString(430, 2408, -encodedTable[515]));
    }

    /**
     * Always returns 0 whatever the input length; output sizes come from the arrays engineDoFinal
     * returns.
     */
    public int engineGetOutputSize(int length) {
        return 0;
    }

    /**
     * Returns the operation mode stored by engineInit.
     */
    public int engineGetState() {
        return opMode;
    }

    /**
     * 입력된 키를 이용하여 RSA Cipher 객체를 초기화 한다.
     *
     * @param opmode Cipher 의 모드 이며, ENCRYPT_MODE 또는 DECRYPT_MODE 이다.
     * @param key 입력된 데이터를 암호화 또는 복화화 하기 위해 사용되는 키로, RSAPublicKey 또는 RSAPrivateKey 객체이다.
     * @param random 초기화 되는 Cipher 가 암호화 및 복호화시 사용할 Random object 이다.
     * @throws CryptoException
     */
    public void engineInit(int opmode, Key key, SecureRandom random) throws CryptoException {
        this.opMode = opmode;
        this.random = random;
        // Both keys are cleared first so a key from an earlier init cannot stay alongside the new
        // one.
        this.publicKey = null;
        this.privateKey = null;
        try {
            if (key instanceof RSAPublicKey) {
                publicKey = (RSAPublicKey)key;
            } else if (key instanceof RSAPrivateKey) {
                privateKey = (RSAPrivateKey)key;
            } else {
                throw new CryptoException(decodeString(527, -11562, encodedTable[41]));
            }
        } catch (CryptoException e) {
            // Rethrown as is so only unexpected failures are wrapped with their toString text.
            throw e;
        } catch (Exception e) {
            throw new CryptoException(decodeString(510, -11562, -encodedTable[5]) + e.toString());
        }

        // Checked only when padding is on and a block type is fixed; automatic mode needs no check
        // because it follows the key type. Encrypting with type 2 needs a public key and types 0
        // or 1 need a private key; decrypting needs the reverse.
        if (paddingMode == 1 && cipherMode != -1) {
            if (opmode == ENCRYPT_MODE) {
                if (cipherMode == 2) {
                    if (privateKey != null) {
                        throw new CryptoException(decodeString(-encodedTable[664], 5396, -encodedTable[226]));
                    }
                } else {
                    if (publicKey != null) {
                        throw new CryptoException(decodeString(416, 5396, 30));
                    }
                }
            } else {
                if (cipherMode == 2) {
                    if (publicKey != null) {
                        throw new CryptoException(decodeString(600, 5396, -encodedTable[226]));
                    }
                } else {
                    if (privateKey != null)
                        throw new CryptoException(decodeString(363, 5396, 30));
                }
            }
        }
    }

    /**
     * RSA 암호화에 사용될 cipher 모드를 설정한다.
     *
     * @param mode
     * @throws CryptoException
     */
    public void engineSetMode(String mode) throws CryptoException {
        // A null mode throws NullPointerException here, since equals is called on it. One fixed
        // name restores automatic selection; anything else must parse as the integer 0, 1 or 2.
        if (mode.equals(decodeString(365, -11549, encodedTable[524]))) {
            cipherMode = -1;
        } else {
            int m;
            try {
                m = Integer.parseInt(mode);
            } catch (NumberFormatException e) {
                throw new CryptoException(decodeString(263, -11560, -encodedTable[10]));
            }
            if (m == 0 || m == 1 || m == 2) {
                cipherMode = m;
            } else {
                throw new CryptoException(decodeString(235, 5396, -encodedTable[10]));
            }
        }
    }

    /**
     * RSA 암호화에 사용될 padding 모드를 설정한다.
     *
     * @param padding
     * @throws CryptoException
     */
    public void engineSetPadding(String padding) throws CryptoException {
        // Compared without regard to case: the first name selects padded operation and the second
        // selects raw RSA. Any other name throws with the given value appended to the message.
        if (padding.equalsIgnoreCase(decodeString(376, -11560, encodedTable[41]))) {
            paddingMode = 1;
        } else if (padding.equalsIgnoreCase(decodeString(384, -11558, encodedTable[526]))) {
            paddingMode = 2;
        } else {
            throw new CryptoException(decodeString(91, 3548, encodedTable[230]) + padding);
        }
    }
}
