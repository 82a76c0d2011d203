package com.lordara.inibase.misc;

import java.io.UnsupportedEncodingException;

/**
 * 언어셋 변환에 대한 주요 메소드 클래스.
 */
public class NLSUtil 
{
    /** 미국의 문자셋*/
    public static final String AMERICA = "8859_1";

    /** 중국식의 문자셋*/
    public static final String CHINA = "GB2312";

    /** 일본식의 문자셋.*/
    public static final String JAPAN = "JIS";

    /** 한국식의 문자셋.*/
    public static final String KOREA = "KSC5601";

    /** 대만식의 문자셋*/
    public static final String TAIWAN = "BIG5";

    /** 유니코드 표준.
        미국식이 아닌 모든 Non-ASCII문자공간의 확장성을 무한대로
        지원하기 위한 표준안이다. */
    public static final String UTF8 = "UTF8";

    private static final short[] encodedChars = {
            89, 98, -15, -49, -987, -996, -1012, -986, -1010, -1008, -993, -1000, -993, -4522, 
            3266, 374, -3198, 17090, -18407, -3433, 18858, -20542, 4459, 13101, -15498, 1018, -7693, 18197, -15922, -4550, 
            -4046, 20542, -18406, 223, 4297, -5813, -5071, -966, 18792, -4522, 3266, 374, -3198, 17090, 
            -18407, -3433, 18858, -20542, 4459, 13101, -15922, -4550, -4046, 20542, -18406, 223, 4297, -5813, 
            -5071, -966, 18792, -999, -1010, -993, -996, -993, -995, -1008, -1008, -994, -997, -990, -956, 
            -1040, -995, -984
    };
    
    /**
     * Arguments below are derived from this with masks. For example, 87 & 0xd is 5, 87 & 0x3b is
     * 19 and 87 & 0x1eb is 67. Changing it changes which charset names are built.
     */
    private static int baseOffset = 87;

    /**
     * 배열에 저장된 문자열을 복원한다.
     *
     * @param offset 배열 시작 위치 계산 값
     * @param ignor  첫 문자 계산 값
     * @param off_x  길이 계산 값
     */
    private static String decodeString(int offset, int ignor, int off_x) {

        // Produces off_x + 3 characters and reads the table from index 74 - offset. Each later
        // character is the previous one plus the table entry plus 994, wrapped to 16 bits by the
        // char cast.
        int length = off_x+3;
        int offset2 = 74-offset;
        short[] encodedChars = NLSUtil.encodedChars;
        ignor=ignor+56;
        char[] enStr = new char[length];
        int i = 0;
        if(encodedChars==null) {
            ++offset2;
            ignor=(length - 1) + ignor + 994;
        }
        // The first character is ignor + 56; every later one builds on the running total, so a
        // wrong first value shifts the whole text.
        enStr[i]=(char)ignor;
        for(;;) {
            if(i==length-1) break;
            ++i;
            int code2 = encodedChars[offset2];
            ignor=(code2+ignor+994);
            enStr[i]=(char)ignor;
            ++offset2;
        }
        return new String(enStr);
        
    }

    /**
     * <p>
     * String을 한국식 문자셋으로 변역하는  메소드.<br>
     * UnsupportedEncodeingException을 처리한다.<br>
     *
     * @param str String형의 인자
     * @return String형으로 이루어진 결과
     */
    public static String toKSC(String str) {

        if (str != null) {
            try {
                // With baseOffset 87, offset is 5 and ignor is 0, so the name passed to getBytes
                // has 0 + 3 + 3 = 6 characters.
                int offset = baseOffset & 0xd;
                int ignor = offset - 5;
                int shift = baseOffset & 0x3b;
                // The text is encoded with one charset and its bytes are reread as another.
                // Characters the first charset cannot map are replaced, and that loss cannot be
                // undone.
                str = new String(str.getBytes(decodeString(offset, ignor, ignor + 3)), decodeString(baseOffset & 0x1eb, shift, shift >>> 2));
            } catch (UnsupportedEncodingException ue) {
                // On failure, str is left unassigned, so the caller gets back its original text,
                // or null for null input.
                System.err.println(decodeString(61, -18004, 24) + ue);
                ue.printStackTrace();
            } catch (Exception e) {
                System.err.println(decodeString(35, -18004, baseOffset & 0x3c) + e);
                e.printStackTrace();
            }
        }

        return str;
    }


    /**
     * <p>
     * String을  유니코드 표준어로 변역하는  메소드.<br>
     * UnsupportedEncodeingException을 처리한다.<br>
     *
     * @param str String형의 인자
     * @return String형으로 이루어진 결과
     */
    public static String toUTF(String str) {

        if (str != null) {
            try {
                // getBytes() with no argument uses the platform default charset, so the result
                // depends on the JVM's configured encoding.
                str = new String(str.getBytes(), decodeString(8, 29, 1));
            } catch (UnsupportedEncodingException ue) {
                System.err.println(decodeString(61, -18004, 24) + ue);
                ue.printStackTrace();
            } catch (Exception e) {
                System.err.println(decodeString(35, -18004, baseOffset & 0x3c) + e);
                e.printStackTrace();
            }
        }

        return str;
    }


    /**
     * <p>
     * String을 유니코드 표준어로 변역하는  메소드.<br>
     * UnsupportedEncodeingException을 처리한다.<br>
     *
     * @param str String형의 인자
     * @param charenc 캐릭터셋
     * @return String형으로 이루어진 결과
     */
    public static String toUTF(String str, String charenc) {

        // A null charenc leaves str unchanged instead of falling back to the default charset.
        if ((str != null) && (charenc != null)) {
            try {
                str = new String(str.getBytes(charenc), decodeString(8, 29, 1));
            } catch (UnsupportedEncodingException ue) {
                System.err.println(decodeString(61, -18004, 24) + ue);
                ue.printStackTrace();
            } catch (Exception e) {
                System.err.println(decodeString(35, -18004, baseOffset & 0x3c) + e);
                e.printStackTrace();
            }
        }

        return str;
    }
   
    /**
     * <p>
     * String을 한국식의 표준문자셋에서 유니코드로 변역하는 메소드.<br>
     * UnsupportedEncodeingException을 처리한다.<br>
     *
     * @param str String형의 인자
     * @return String형으로 이루어진 결과
     */
    public static String toUnicode(String str) {

        if (str != null) {
            try {
                int shift = baseOffset & 0x3b;
                int offset = baseOffset & 0xd;
                int ignor = offset - 5;
                // This uses the same two charset names as toKSC, in reverse order, so the two
                // methods must stay in step.
                str = new String(str.getBytes(decodeString(baseOffset & 0x1eb, shift, shift >>> 2)), decodeString(offset, ignor, ignor + 3));
            } catch (UnsupportedEncodingException ue) {
                System.err.println(decodeString(61, -18004, 24) + ue);
                ue.printStackTrace();
            } catch (Exception e) {
                System.err.println(decodeString(35, -18004, baseOffset & 0x3c) + e);
                e.printStackTrace();
            }
        }

        return str;
    }

}// ~end
