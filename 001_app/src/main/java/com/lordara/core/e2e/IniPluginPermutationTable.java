package com.lordara.core.e2e;

import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INICipher;
import com.lordara.core.util.Base64Util;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;

/**
 * Permutation Table 생성 클래스.
 */
public class IniPluginPermutationTable
implements Serializable
{
    private static final short shortTable[];

    private static int salt;
    private static String keyAlias;

    private IniPluginLogger logger    = null;
    private byte[]              key    = null;

    // Default Character Mapping
    private char[]                 plainChars  = decodeString(shortTable[98], -shortTable[480], 427).toCharArray();
    private char[]                 cipherChars = new char[94];

    /**
     * Create a new Permutation Table.
     *
     * @param seed the seed used to permute this table
     * @param keyData the key used for decryption
     */
    public IniPluginPermutationTable(long seed, byte[] keyData)
    {
        make(seed);

        key = keyData;
    }

    public IniPluginPermutationTable(long seed, byte[] keyData, IniPluginLogger plugInLogger)
    {
        key    = keyData;
        logger = plugInLogger;

        make(seed);
    }

    /**
     * Create a new Permutation Table.
     *
     * @param seed the seed used to permute this table
     * @param keyData the key used for decryption
     * @param alias the key alias used for decryption
     * @param plugInLogger the logger
     */
    public IniPluginPermutationTable(long seed, byte[] keyData, String alias, IniPluginLogger plugInLogger)
    {
        key        = keyData;
        logger     = plugInLogger;
        keyAlias   = alias;

        make(seed);
    }

    // 정적 표에서 문자열을 복원한다.
    private static String decodeString(int lengthOffset, int charBase, int tableOffset) {
        short[] table = shortTable;
        int charValue = charBase + 32;
        int tableIndex = 614 - tableOffset;
        int length = 94 - lengthOffset;
        char[] chars = new char[length];
        int lastIndex = length - 1;
        int charIndex;
        if (table == null) {
            charIndex = -1;
            charValue = tableIndex + lastIndex;
        } else {
            charIndex = -1;
        }
        while (true) {
            charIndex++;
            chars[charIndex] = (char) charValue;
            if (charIndex == lastIndex) {
                return new String(chars);
            }
            tableIndex++;
            charValue += table[tableIndex];
        }
    }

    /**
     * Permutation table을 이용해 해당 문자열을 복호화 하여 반환한다.
     *
     * @param sourceStr 복호화할 문자열
     * @return plainText 복호화된 문자열
     */
    public String decode(String sourceStr)
    {
        if (sourceStr != null && sourceStr.length() != 0)
        {
            int index;
            int j;
            StringBuffer sb = new StringBuffer();

            for (index = 0; index < sourceStr.length(); index++)
            {
                for (j = 0; j < cipherChars.length; j++)
                {
                    if (cipherChars[j] == sourceStr.charAt(index))
                    {
                        sb.append(plainChars[j]);
                        break;
                    }
                }
                if (sourceStr.charAt(index) == ' ')
                {
                    logger.debug("", "", decodeString(-shortTable[309], 48, shortTable[98]), decodeString(shortTable[393], shortTable[393], 462));
                    sb.append(' ');
                }
                else if (j == plainChars.length)
                {
                    sb.append('\u0000');
                }
            }
            sourceStr = sb.toString();
        }
        return sourceStr;
    }

    /**
     * Decode a string with a given starting and ending position to decode.
     *
     * @param sourceStr the string to decode
     * @param start the index in the string to start
     * @param end the index in the string to stop
     * @return the string decoded using the mappings in this table
     * from the point given by the start position up to the end position
     */
    public String decode(String sourceStr, int start, int end)
    {
        if (sourceStr == null || sourceStr.length() == 0)
        {
            return sourceStr;
        }
        int index;
        int charIndex;
        if (start == -1)
        {
            start = 0;
        }
        if (end == -1)
        {
            end = sourceStr.length() - 1;
        }
        StringBuffer sb = new StringBuffer();

        for (index = 0; index < sourceStr.length(); index++)
        {
            if (index < start || index > end)
            {
                sb.append(sourceStr.charAt(index));
                continue;
            }
            for (charIndex = 0; charIndex < cipherChars.length; charIndex++)
            {
                if (cipherChars[charIndex] == sourceStr.charAt(index))
                {
                    sb.append(plainChars[charIndex]);
                    break;
                }
            }

            if (sourceStr.charAt(index) == ' ')
            {
                logger.debug("", "", decodeString(-shortTable[309], 48, shortTable[98]), decodeString(shortTable[393], shortTable[393], 462));
                sb.append(' ');
            }
            else if (charIndex == plainChars.length)
            {
                sb.append('\u0000');
            }
        }
        sourceStr = sb.toString();
        return sourceStr;
    }

    /**
     * Permutation table을 이용해 해당 문자열을 암호화 하여 반환한다.
     *
     * @param sourceStr 암호화할 문자열
     * @return cihperText 암호화된 문자열
     */
    public String encode(String sourceStr)
    {
        if (sourceStr != null && sourceStr.length() != 0)
        {
            int index;
            int j;
            StringBuffer sb = new StringBuffer();

            for (index = 0; index < sourceStr.length(); index++)
            {
                for (j = 0; j < plainChars.length; j++)
                {
                    if (plainChars[j] == sourceStr.charAt(index))
                    {
                        sb.append(cipherChars[j]);
                        break;
                    }
                }
                if (sourceStr.charAt(index) == ' ')
                {
                    logger.debug("", "", decodeString(-shortTable[309], 48, shortTable[98]), decodeString(shortTable[393], shortTable[393], 462));
                    sb.append(' ');
                }
                else if (j == plainChars.length)
                {
                    sb.append('\u0000');
                }
            }
            sourceStr = sb.toString();
        }
        return sourceStr;
    }

    /**
     * Encode a string with a given starting and ending position to encode.
     *
     * @param sourceStr the string to encode
     * @param start the index in the string to start
     * @param end the index in the string to stop
     * @return the string encoded using the mappings in this table
     * from the point given by the start position up to the end position
     */
    public String encode(String sourceStr, int start, int end)
    {
        if (sourceStr == null || sourceStr.length() == 0)
        {
            return sourceStr;
        }

        int index;
        int charIndex;
        if (start == -1)
        {
            start = 0;
        }
        if (end == -1)
        {
            end = sourceStr.length() - 1;
        }
        StringBuffer sb = new StringBuffer();

        for (index = 0; index < sourceStr.length(); index++)
        {
            if (index < start || index > end)
            {
                sb.append(sourceStr.charAt(index));
                continue;
            }
            for (charIndex = 0; charIndex < plainChars.length; charIndex++)
            {
                if (plainChars[charIndex] == sourceStr.charAt(index))
                {
                    sb.append(cipherChars[charIndex]);
                    break;
                }
            }

            if (sourceStr.charAt(index) == ' ')
            {
                logger.debug("", "", decodeString(-shortTable[309], 48, shortTable[98]), decodeString(shortTable[393], shortTable[393], 462));
                sb.append(' ');
            }
            else if (charIndex == plainChars.length)
            {
                sb.append('\u0000');
            }
        }
        sourceStr = sb.toString();
        return sourceStr;
    }

    /**
     * 암호문을 Key를 통해 복호화.
     *
     * <p>
     * 24자 단위의 Base64 블록마다 한 글자와 블록 순번이 들어 있다.
     *
     * @param input 24자 단위의 Base64 블록들로 이루어진 암호문
     * @return 복호화된 문자열
     */
    public String ext_decrypt(String input)
    {
        logger.debug("", "", decodeString(-shortTable[309], -shortTable[309] & 0x1F4, shortTable[393]), decodeString(-shortTable[396], shortTable[79], 240) + input);
        INISAFECore.CoreLogger(4, decodeString(-shortTable[396], shortTable[79], 240) + input);

        /* 입력값 null 처리 */
        if (null == input)
        {
            return null;
        }

        /* 길이가 24의 배수가 아닌 입력은 처리하지 않는다. 빈 문자열은 빈 결과를 돌려준다. */
        if (input.length() > 0 && (input.length() % 24) > 0)
        {
            logger.error("", "", decodeString(shortTable[476] + 1, shortTable[2], shortTable[154]), decodeString(shortTable[30], -10699, 214) + input.length());
            logger.error("", "", decodeString(shortTable[476] + 1, shortTable[31], 256), decodeString(-shortTable[83], -14364, 64) + input);

            return null;
        }

        logger.debug("", "", decodeString(-shortTable[309], -shortTable[309] & 0x1F4, shortTable[393]), decodeString(shortTable[168] - 1, shortTable[393], 142) + input);
        /* encryption String Buffer */
        StringBuffer returnContent = new StringBuffer();
        String      base64Data     = null;
        int         subStringIndex = 0;

        int partitionNum = 0;

        /* 24자 단위의 블록을 하나씩 복호화한다. */
        while(subStringIndex < input.length())
        {
            base64Data = input.substring(subStringIndex, subStringIndex + 24);

            logger.debug("", "", decodeString(-shortTable[309], -shortTable[309] & 0x1F4, shortTable[393]), decodeString(shortTable[393], -shortTable[496], 538) + base64Data);
            byte[] encryptedData = null;
            byte[] plainText = null;
            try
            {
                encryptedData = Base64Util.decode(base64Data.getBytes());
            }
            catch (Exception exception)
            {
                logger.error("", "", decodeString(shortTable[476] + 1, shortTable[308], 606), decodeString(shortTable[158], -10699, 250) + partitionNum + decodeString(shortTable[510], shortTable[98], shortTable[98] | 594));
                logger.error("", "", decodeString(shortTable[476] + 1, shortTable[166], 105), decodeString(-shortTable[83], -10780, 438) + base64Data);

                return returnContent.toString();
            }

            try
            {
                plainText = new INICipher().Symmetric_decrypt(key, decodeString(shortTable[158], shortTable[127], shortTable[127] | 410).getBytes(),keyAlias
                                                                           , decodeString(90, 51, 265), encryptedData
                        , decodeString(shortTable[476] + 1, salt >>> 2, 600));

                logger.debug("", "", decodeString(-shortTable[496], shortTable[127], 114), decodeString(-shortTable[496], shortTable[127], -shortTable[575]) +
                          decodeString(80, shortTable[98], shortTable[98] | 491) + (int) plainText[1]);

                /* plainText[1] - 블록의 순번 */
                if (plainText[1] == partitionNum)
                /* 해당  Partition 의 index 값이 일치하면  정상적으로 해석된것 */
                {
                    returnContent.append((char) plainText[0]);
                    subStringIndex += 24;
                    partitionNum++;
                    continue;
                }
                else
                {
                    // 디버깅을 위한 정보 로그
                    logger.error("", "", decodeString(shortTable[476] + 1, shortTable[166], 105), decodeString(shortTable[158], -10699, 250) + partitionNum + decodeString(shortTable[71], shortTable[98], shortTable[98] | 319));

                    return returnContent.toString();
                }
            }
            catch (NoSuchAlgorithmException exception)
            {
                try
                {
                    logger.error("", "", decodeString(-shortTable[309], -shortTable[309] & 0x1F4, shortTable[393]), decodeString(93, shortTable[290], 250) + keyAlias + decodeString(shortTable[328], shortTable[9], 561));

                    return returnContent.toString();
                }
                catch (Exception logException)
                {
                    /* 로그 기록 실패 시 아래의 로그로 넘어간다. */
                }
            }
            catch (Exception exception)
            {
                try
                {
                    logger.error("", "", decodeString(shortTable[476] + 1, -shortTable[110], 262), decodeString(shortTable[609], -10699, 99));
                    logger.error("", "", decodeString(shortTable[476] + 1, shortTable[111], 468), decodeString(-shortTable[83], -14364, 64) + input);
                    logger.error("", "", decodeString(shortTable[476] + 1, shortTable[3], 544), decodeString(shortTable[158], shortTable[24], salt << 1) + keyAlias + decodeString(93, shortTable[9], 250));
                    logger.error("", "", decodeString(shortTable[476] + 1, shortTable[3] + 1, shortTable[3] + 1 | 259), decodeString(-shortTable[83], -10780, 438) + base64Data);
                    logger.error("", "", decodeString(shortTable[476] + 1, shortTable[7] - 1, 514), decodeString(shortTable[158], shortTable[15], 152));

                    return returnContent.toString();
                }
                catch (Exception logException)
                {
                    /* 로그 기록 실패 시 아래의 로그로 넘어간다. */
                }
            }

            logger.error("", "", decodeString(-shortTable[309], -shortTable[309] & 0x1F4, shortTable[393]), decodeString(shortTable[158], -10699, 250) + partitionNum + decodeString(shortTable[168] - 1, shortTable[98], shortTable[29]));
            logger.error("", "", decodeString(-shortTable[309], -shortTable[309] & 0x1F4, shortTable[393]), decodeString(shortTable[158], shortTable[24], salt << 1) + keyAlias + decodeString(93, shortTable[9], 250));
            logger.error("", "", decodeString(-shortTable[309], -shortTable[309] & 0x1F4, shortTable[393]), decodeString(-shortTable[83], -14364, 64) + input);
            logger.error("", "", decodeString(-shortTable[309], -shortTable[309] & 0x1F4, shortTable[393]), decodeString(-shortTable[83], -10780, 438) + base64Data);
            logger.error("", "", decodeString(-shortTable[309], -shortTable[309] & 0x1F4, shortTable[393]), decodeString(shortTable[158], shortTable[15], 152));

            return returnContent.toString();
        }

        logger.debug("", "", decodeString(81, shortTable[79], 277), decodeString(shortTable[158], shortTable[323], 53));

        return returnContent.toString();
    }

    /**
     * 랜덤 번호표 생성 후 classSet 별 PermutaionClass 들이 저장된 Permutation Table 생성.
     *
     * @param seed 랜덤 번호표 생성을 위한 시드
     */
    public void make(long seed)
    {
        IniPluginE2ERandom random = new IniPluginE2ERandom();
        random.init(seed);

        int[] classSet    = new int[]{ 10, 26, 26, 32 };
        /* 랜덤 index 생성으로 사용되며, 사용한 문자는 제거 */
        String listString = decodeString(shortTable[98], -shortTable[480], 427);

        /* index - class set index */
        /* i     - cipherChars index */
        for (int index = 0, i = 0; index < classSet.length; index++)
        {
            int classSize = classSet[index];
            for (int permutationTableIndex = 0; permutationTableIndex < classSize; permutationTableIndex++)
            {
                /* 랜덤 번호표 생성 */
                int randomValue = random.next() % classSet[index];
                cipherChars[i]  = listString.charAt(randomValue); // 무작위 값에 해당하는 매핑 값 저장

                /* 선택한 글자 삭제 */
                classSet[index]--;
                listString = listString.substring(0, randomValue) + listString.substring(randomValue + 1);

                i++;
            }
        }

        if ((logger != null) && (IniPluginLogger.isDebug()))
        {
            logger.debug("", "", decodeString(-shortTable[309], 48, shortTable[98]), decodeString(-shortTable[309], -14672, 611) + new String(plainChars));
            logger.debug("", "", decodeString(-shortTable[309], 48, shortTable[98]), decodeString(-shortTable[309], -12744, 324));
        }
    }

    static
    {
        shortTable = new short[] {33, -112, 17, 23, -2520, 1107, 16085, 26, -26, 61, -4, 9, -14, 2, 5, 37, -5, 11,
            -15, -2, 5, -17304, 3440, 13864, -15052, 4324, -6912, 3104, 14536, 34, 31, 18, -14, -47, -2, -20, 36, 33,
            -2, 12, -11, 5, 5, -7, -71, -14928, 14928, -15676, 4164, 608, -4819, -4077, 28, 19786, -61, -15060, -6252,
            3276, 4076, -596, 14556, -13282, -1274, 14556, -15880, 15880, -14938, -785, -4077, 28, 19786, 57, -4, 9,
            -14, 2, 5, -15, 8, 3, -29, 33, -2, -82, 18, 2, 46, 23, -5, -15, -18441, 18372, -14480, -3608, 18088, -21518,
            21518, 26, 0, -26, 0, 55, -4, 9, -14, 2, 5, -14, 0, -1, -21, 22, -2, -1, -19, 31, 33, -31, 17, 3, 0, 5, 5,
            -7, 0, 0, 0, 68, 1, -2, -8, -42, 44, -61, 26, 0, -26, 17, -8, 0, 12, -3, -21, 11, 9, -17, 1, 58, -4, 9, -14,
            2, 5, 9, 6, -15, 13, -82, 83, -3, -15, 2, 2, -69, 75, -6, 20, -89, 66, 23, -89, 85, -2, -14, 13, -68, 0,
            -3672, 14452, -15052, 4324, 10728, -17868, 2184, 1764, 13920, 26, -26, 1, 1, 1, 1, 1, 1, 1, 1, 1, 8, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 7, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, -89, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 11, 1, 1, 1, 1, 1, 1,
            27, 1, 1, 1, 1, 1, 27, 1, 1, 1, 4324, 10728, -15060, -6252, 3276, 4076, 13960, 26, -26, 59, 2048, -5389,
            16085, 26, -26, -17304, 3440, 13864, -15052, 4324, -6912, 3104, 14536, 73, 5, -10, 1, 19, -88, -21536,
            21536, -14836, -2584, -672, 4172, 13920, -15062, -661, -4077, 28, 19786, -14, -17195, 6467, 28, 10700,
            -21360, 76, 21284, 26, -26, 56, -4, 9, -14, 2, 5, 0, 66, 19, -4, -21, 5, 1, -2, 15, 7, -9, 4, -14, 0, -1,
            59, -4, 9, -14, 2, 5, 62, -4, 9, -14, 2, 5, -3760, 14459, 37, -19, 19, -37, -21518, 21518, -14095, 14095, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -18010, 18007, -19260, 4304, 116, 14840, 69, 9, -11, -67, 26, 0, -26, 0,
            -3760, 14459, 37, -19, 19, -37, -21518, 6982, 14536, -20968, 6460, -7028, 21536, -14836, -2584, -672, 4172,
            13920, -15062, -6, 15068, -17195, 6467, 28, -7384, 18084, -15684, -3864, 8604, 10944, -15880, 15880, -14938,
            -785, -4077, 28, 19786, -6, 10, 2, -14556, 14536, -17392, 1512, -5656, 21536, -19464, 4508, -56, 15012,
            -10936, 10950, -5, -9, -20968, 6460, 14508, -14347, -2849, 17196, 26, -26, -19, 19, -37, -16104, 32, 16072,
            -12156, 12156, 26, -26, 9, -11, -67, 86, -21, 11, 9, -16, -69, 73, 5, -78, 69, 19, -4, -21, 5, 1, -2, 15, 7,
            -9, 4, -84, 26, 0, -26, 0, 1, -2, -4, 17, -4, 9, -14, 2, 5, 60, -4, 9, -14, 2, 5, -3760, 14459, 37, -19, 19,
            -37, -21518, 6962, 14556, -17195, 6467, 28, 10700, -10952, -8704, 19656, -19548, 5453, 14095, -14844, -3276,
            -3416, 21536, -17412, 1217, 5291, -4819, -4077, 28, 19786, -4, 9, -14, 2, 5, 1200, 13164, -15052, 4324,
            10728, -17868, 2184, 1764, 13920, 26, -26, 6467, 28, 10700, -21360, 76, 21284, 26, 0, -26, 0, 1, -2, -8,
            -43, 45, -61, 26, 0, -26, -17304, 3440, 13864, -15052, 4324, -6912, 3084, 14556, -17195, 6467, 28, 10700,
            -10952, -8900, 19852, -19548, 5453, 14095, -14844, -3276, -3416, 21536, -17412, 1217, 5291, -4819, -4077,
            28, 63, -4, 9, -14, 2, 5, 28, 9, -14, 2, 5};

        salt     = 167;
        keyAlias = decodeString(shortTable[328], 51, 508);
    }
}
