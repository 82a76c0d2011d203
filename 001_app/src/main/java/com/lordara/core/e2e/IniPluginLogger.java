package com.lordara.core.e2e;

/**
 * Wrapper class for the SensorMan logging library.
 * <p>
 * 플러그인 내부의 로그를 기록하기 위한 클래스이다.
 */
public class IniPluginLogger {
    private static final byte[] encodedName;

    private static boolean debugEnabled;

    private static boolean errorEnabled;

    private static boolean fatalEnabled;

    private static boolean infoEnabled;

    private static boolean noticeEnabled;

    private static boolean warnEnabled;

    static {
        encodedName =
            new byte[] { 120, 38, -48, -62, 35, -7, -27, 26, 7, -16, 0, 3, -43, 49, -6, -49,
                -21, 17 };
        log = new SMLogger(decodeName(encodedName[10] - 1, encodedName[10], encodedName[10]));

        fatalEnabled = false;
        errorEnabled = false;
        warnEnabled = false;
        noticeEnabled = false;
        infoEnabled = false;
        debugEnabled = false;
        configuredLevel = null;
        configuredCategory = null;
    }

    /**
     * The constructor that initialises the SensorMan logging library.
     *
     * @param level the level of logging to be enabled
     * @param category the logging category
     */
    public IniPluginLogger(String level, String category) {
        init(level, category);
    }

    // 인코딩된 바이트 표에서 로거 이름을 복원한다.
    private static String decodeName(int indexOffset, int lengthFactor, int valueFactor) {
        byte[] encodedBytes = encodedName;
        int currentValue = 73 - valueFactor * 3;
        int length = 15 - lengthFactor * 4;
        int encodedIndex = indexOffset + 4;
        byte[] decodedBytes = new byte[length];
        int decodedIndex;

        if (encodedBytes == null) {
            currentValue = length + encodedIndex + 2;
            decodedIndex = 0;
        } else {
            decodedIndex = 0;
        }

        while (true) {
            int nextIndex = decodedIndex + 1;
            decodedBytes[decodedIndex] = (byte)currentValue;
            if (nextIndex == length) {
                return new String(decodedBytes, 0);
            }
            encodedIndex++;
            currentValue = encodedBytes[encodedIndex] + currentValue + 2;
            decodedIndex = nextIndex;
        }
    }

    /**
     * SensorMan 로그 라이브러리를 이용해  센서맨 로그를 디버깅 레벨에서 기록한다.
     *
     * @param progName the name of the program from which this message has been logged
     * @param scope the category of the message
     * @param function the function from which this message has been logged
     * @param message the message itself
     */
    public static void debug(String progName, String scope, String function, String message) {
        log.debug(progName, scope, function, message);
    }

    /**
     * SensorMan 로그 라이브러리를 이용해  센서맨 로그를 에러 레벨에서 기록한다.
     *
     * @param progName the name of the program from which this message has been logged
     * @param scope the category of the message
     * @param function the function from which this message has been logged
     * @param message the message itself
     */
    public static void error(String progName, String scope, String function, String message) {
        log.error(progName, scope, function, message);
    }

    /**
     * SensorMan 로그 라이브러리를 이용해  센서맨 로그를 치명적 레벨에서 기록한다.
     *
     * @param progName the name of the program from which this message has been logged
     * @param scope the category of the message
     * @param function the function from which this message has been logged
     * @param message the message itself
     */
    public static void fatal(String progName, String scope, String function, String message) {
        log.fatal(progName, scope, function, message);
    }

    /**
     * SensorMan 로그 라이브러리를 이용해  센서맨 로그를 정보 레벨에서 기록한다.
     *
     * @param progName the name of the program from which this message has been logged
     * @param scope the category of the message
     * @param function the function from which this message has been logged
     * @param message the message itself
     */
    public static void info(String progName, String scope, String function, String message) {
        log.info(progName, scope, function, message);
    }

    /**
     * SensorMan 로그 라이브러리를 초기화한다.
     *
     * @param level the level of logging to be enabled
     * @param category the logging category
     */
    public static void init(String level, String category) {
        if (((level != null) && (!level.equalsIgnoreCase(configuredLevel)))
            || ((category != null) && (!category.equalsIgnoreCase(configuredCategory)))) {
            log.configure(level, category);

            configuredLevel = level;
            configuredCategory = category;
        }

        int eventIntRank = 0;

        /* 로그 Level 값에 따라 */
        fatalEnabled = false;
        errorEnabled = false;
        warnEnabled = false;
        noticeEnabled = false;
        infoEnabled = false;
        debugEnabled = false;
        try {
            eventIntRank = Integer.parseInt(level);
            if (eventIntRank >= 6) {
                debugEnabled = true;
            }
            if (eventIntRank >= 5) {
                infoEnabled = true;
            }
            if (eventIntRank >= 4) {
                noticeEnabled = true;
            }
            if (eventIntRank >= 3) {
                warnEnabled = true;
            }
            if (eventIntRank >= 2) {
                errorEnabled = true;
            }
            if (eventIntRank > 0) {
                fatalEnabled = true;
            }
        } catch (Exception e) { /* Fail Safe */
        }
    }

    /**
     * 로그 레벨이 DEBUG 로 설정되었으면, <code>true</code>를 반환하고,
     * 그렇지 않으면 <code>false</code>를 반환한다.
     *
     * @return DEBUG 로그가 남겨져야 하면 <code>true</code>,
     * DEBUG 로그가 남겨지면 안된다면 <code>false</code>
     */
    public static boolean isDebug() {
        return debugEnabled;
    }

    /**
     * 로그 레벨이 ERROR 로 설정되었다면 <code>true</code>를 반환하고,
     * 그렇지 않으면 <code>false</code>를 반환한다.
     *
     * @return ERROR 로그가 남겨져야 하면 <code>true</code>,
     * ERROR 로그가 남겨지면 안된다면 <code>false</code>
     */
    public static boolean isError() {
        return errorEnabled;
    }

    /**
     * 로그 레벨이 FATAL 로 설정되었다면 <code>true</code>를 반환하고,
     * 그렇지 않으면 <code>false</code>를 반환한다.
     *
     * @return FATAL 로그가 남겨져야 하면 <code>true</code>,
     * FATAL 로그가 남겨지면 안된다면 <code>false</code>
     */
    public static boolean isFatal() {
        return fatalEnabled;
    }

    /**
     * 로그 레벨이 INFO 로 설정되었다면 <code>true</code>를 반환하고,
     * 그렇지 않으면 <code>false</code>를 반환한다.
     *
     * @return INFO 로그가 남겨져야 하면 <code>true</code>, INFO 로그가 남겨지면 안된다면 <code>false</code>
     */
    public static boolean isInfo() {
        return infoEnabled;
    }

    /**
     * 로그 레벨이 NOTICE 로 설정되었다면 <code>true</code>를 반환하고,
     * 그렇지 않으면 <code>false</code>를 반환한다.
     *
     * @return NOTICE 로그가 남겨져야 하면 <code>true</code>,
     * NOTICE 로그가 남겨지면 안된다면 <code>false</code>
     */
    public static boolean isNotice() {
        return noticeEnabled;
    }

    /**
     * 로그 레벨이 WARNING 로 설정되었다면 <code>true</code>를 반환하고,
     * 그렇지 않으면 <code>false</code>를 반환한다.
     *
     * @return WARNING 로그가 남겨져야 하면 <code>true</code>,
     * WARNING 로그가 남겨지면 안된다면 <code>false</code>
     */
    public static boolean isWarn() {
        return warnEnabled;
    }

    /**
     * SensorMan 로그 라이브러리를 이용해  센서맨 로그를 noice 레벨에서 기록한다.
     *
     * @param progName the name of the program from which this message has been logged
     * @param scope the category of the message
     * @param function the function from which this message has been logged
     * @param message the message itself
     */
    public static void notice(String progName, String scope, String function, String message) {
        log.notice(progName, scope, function, message);
    }

    /**
     * SensorMan 로그 라이브러리를 이용해  센서맨 로그를 경고 레벨에서 기록한다.
     *
     * @param progName the name of the program from which this message has been logged
     * @param scope the category of the message
     * @param function the function from which this message has been logged
     * @param message the message itself
     */
    public static void warn(String progName, String scope, String function, String message) {
        log.warn(progName, scope, function, message);
    }

    /**
     * SensorMan 로그 라이브러리의 핸들.
     */
    public static SMLogger log;

    private static String configuredLevel;

    /**
     * 설정된 로그의 범주.
     */
    private static String configuredCategory;
}
