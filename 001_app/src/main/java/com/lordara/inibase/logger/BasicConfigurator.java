/*
 * Sets up or clears the root logger's output: configure() attaches a console appender whose
 * pattern decodeString rebuilds from encodedData, configure(Appender) attaches a supplied
 * appender, and resetConfiguration() hands off to LogManager.
 */
package com.lordara.inibase.logger;

public class BasicConfigurator
{
    private static final byte[] encodedData = {
        25, 0, -46, -76, -79, 80, -61, 52, -81, 21,
        59, -7, -77, 78, -7, -64, 65, -7, -85, 86,
        -15, 11, -7, -74, 70, -75
    };

    // 인코딩된 테이블에서 누적 차분 방식으로 문자열을 복원
    private static String decodeString(int i, int j, int k)
    {
        byte[] data = encodedData;
        // The first char is 37 - 2i, the length is 23 - 3k, and reading starts at entry 4 - 4j;
        // e.g. i = 1, j = 0, k = 1 gives 20 chars starting at 35, read from entries 4 to 22.
        int value = 37 - i * 2;
        int length = 23 - k * 3;
        int index = 4 - j * 4;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        int cursor;
        if (data == null)
        {
            pos = 0;
            cursor = index;
            cursor++;
            value = last - index - 2;
        }
        else
        {
            pos = 0;
            cursor = index;
        }
        while (true)
        {
            // Stores only the low 8 bits, so the running value wraps modulo 256.
            out[pos] = (byte) value;
            if (pos == last)
                return new String(out, 0);
            pos++;
            byte delta = data[cursor];
            cursor++;
            // Each step subtracts the entry plus 2, the opposite direction of the INICryptoHelper
            // table.
            value = value - delta - 2;
        }
    }

    /**
     * Protected, so callers use the static methods, while subclasses remain possible.
     */
    protected BasicConfigurator()
    {
    }

    public static void configure()
    {
        // The same table entry serves as all three keys, fixing the pattern's start value, length
        // and table offset together.
        byte byte0 = encodedData[1];
        PatternLayout patternlayout = new PatternLayout(decodeString(byte0, byte0, byte0));
        ConsoleAppender consoleappender = new ConsoleAppender(patternlayout);
        Logger rootlogger = Logger.getRootLogger();
        // Adds the appender to the root logger.
        rootlogger.addAppender(consoleappender);
    }

    public static void configure(Appender appender)
    {
        Logger rootlogger = Logger.getRootLogger();
        rootlogger.addAppender(appender);
    }

    public static void resetConfiguration()
    {
        LogManager.resetConfiguration();
    }
}
