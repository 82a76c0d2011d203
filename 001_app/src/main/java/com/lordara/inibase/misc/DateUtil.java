package com.lordara.inibase.misc;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Date Parsing 관련 유틸
 *
 */
public class DateUtil 
{

	/**
     * 입력 받은 날짜의 포맷을 원하는 포맷의 구조로 바꾸는 함수
     * @param date 변경하려고 하는 날짜
     * @param newFormat 새로운 날짜 포맷
     * @return String
     */
    public static String convertDateFormat(String date, String newFormat) {

    	// Starts as the input, so any failure below returns the caller's text unchanged rather
    	// than null.
    	String rString = date;

        try {
            String sTemp = decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295]);

            SimpleDateFormat formatter = new SimpleDateFormat(sTemp);
            ParsePosition pos = new ParsePosition(0);
            // With a ParsePosition, parse returns null on failure instead of throwing, and it
            // ignores trailing characters after the part it could read.
            Date strtodate = formatter.parse(date, pos);

            Calendar cal = Calendar.getInstance();
            // A null date from a failed parse makes setTime throw NullPointerException, which
            // lands in the catch below. A null input date or a bad newFormat pattern ends up there
            // too.
            cal.setTime(strtodate);
            formatter = new SimpleDateFormat(newFormat);

            rString = formatter.format(cal.getTime());
        } catch (Exception e) {
            // Only a message line is printed, and the method still returns the original input.
            int len = encodedBytes[0] - 1;
            System.err.println(decodeString(len, len, -encodedBytes[13]) + e.getMessage());
        }

        return rString;
    }

    /**
     * 14자리 날짜시간 문자열에 구분자를 넣은 형태로 바꾸는 함수.
     * 빈 문자열이면 빈 문자열을, 길이가 14가 아니면 오류 문자열을 반환한다.
     * @param date 14자리 날짜시간 문자열
     * @return String
     */
    public static String convertDateTimeType(String date) {
        String rString = "";
        // A null date is not checked here, so it throws NullPointerException, whereas
        // convertDateType and makeDateType return "" for null.
        if (date.length() == 0) {
            rString = "";
        } else if (date.length() == 14) {
            // Fixed positions assume yyyyMMddHHmmss with no validation of the characters. For
            // example, "20040730110000" splits into 2004, 07, 30, 11, 00, 00.
            String year   = date.substring(0, 4);
            String month  = date.substring(4, 6);
            String day    = date.substring(6, 8);
            String hour   = date.substring(8, 10);
            String minute = date.substring(10, 12);
            String second = date.substring(12, 14);
            // The same separator goes between the date parts and another between the time parts;
            // the day and hour are joined by a third.
            rString = year + decodeString(encodedBytes[4], encodedBytes[4] | 0x287, -encodedBytes[30]) + 
            	 	  month + decodeString(encodedBytes[4], encodedBytes[4] | 0x287, -encodedBytes[30]) + 
            	 	  day + decodeString(encodedBytes[4], encodedBytes[4] | 0x2d8, encodedBytes[4]) + 
            	 	  hour + decodeString(encodedBytes[4], encodedBytes[4] | 0x285, encodedBytes[0] - 1) + 
            	 	  minute + decodeString(encodedBytes[4], encodedBytes[4] | 0x285, encodedBytes[0] - 1) + 
            	 	  second;
        } else {
            // Any length other than 0 or 14 yields this fixed text instead of an exception.
            rString = decodeString(-encodedBytes[30], baseOffset | 0x10e, encodedBytes[74] - 1);
        }

        return rString;
    }

    /**
     * 10자리 날짜 문자열을 월, 일, 년 순서로 구분자를 넣어 바꾸는 함수.
     * 빈 문자열이면 빈 문자열을, 길이가 10이 아니면 오류 문자열을 반환한다.
     * @param date 10자리 날짜 문자열
     * @return String
     */
    public static String convertDateType(String date) {
        String rString = "";

        // Null and empty both give "", so callers never get null back.
        if ((date == null) || (date.length() == 0)) {
            rString = "";
        } else if (date.length() == 10) {
            String year = date.substring(0, 4);
            // Positions 4 and 7 are skipped as separators without checking them. For example,
            // "2004-07-30" and "2004/07/30" both give month 07, day 30, year 2004, rejoined in
            // month, day, year order.
            String month = date.substring(5, 7);
            String day = date.substring(8, 10);
            rString = month + decodeString(encodedBytes[4], encodedBytes[4] | 0x287, encodedBytes[22]) + day + 
            		  decodeString(encodedBytes[4], encodedBytes[4] | 0x287, encodedBytes[22]) + year;
        } else {
            // Any length other than 0 or 10 yields this fixed text.
            rString = decodeString(-encodedBytes[30], baseOffset | 0x10e, encodedBytes[74] - 1);
        }

        return rString;
    }

    /**
     * 어제, 오늘, 내일 날짜를 알려줌.
     *
     * @param span_Date long형 0 이면, 오늘겠고, -1이면, 어제 날짜가 될것이다.<br>
     *                  1이면, 내일 날짜가 될것이다.
     */
    public static String getDatewithSpan(long span_Date) {
        SimpleDateFormat formatter = new SimpleDateFormat(decodeString(encodedBytes[67], baseOffset | 0x121, encodedBytes[295]));

        //아래 두줄로 우리나라 시간으로 맞춤.
        TimeZone tz_temp = new SimpleTimeZone(9 * 60 * 60 * 1000, decodeString(encodedBytes[17], -encodedBytes[387], -encodedBytes[180]));
        // A SimpleTimeZone built from only an offset has no daylight-saving rules. The offset is 9
        // * 3,600,000 = 32,400,000 ms on every date.
        formatter.setTimeZone(tz_temp);

        // 86,400,000 fits in an int, and multiplying by the long span_Date makes the sum long.
        // Because the zone is fixed, adding whole 24-hour blocks always moves the calendar date by
        // exactly span_Date days. For example, -1 gives the previous day.
        long tempLong = System.currentTimeMillis() + ((24 * 60 * 60 * 1000) * span_Date);
        Date date = new Date(tempLong);

        return formatter.format(date);
    }

    /**
     * 어제, 오늘, 내일 날짜를 알려줌.
     *
     * @param span_Date long형 0 이면, 오늘겠고, -1이면, 어제 날짜가 될것이다.<br>
     *                  1이면, 내일 날짜가 될것이다.
     * @param format  시간에 대해 원하는 format.<br>
     *                yyyy:년, MM:월, dd:일, aa:오전/오후, hh:12시간, HH:24시간, mm:분, ss:초<br>
     *                예)yyyy-MM-dd HH:mm
     */
    public static String getDatewithSpan(long span_Date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        //아래 두줄로 우리나라 시간으로 맞춤.
        TimeZone tz_temp = new SimpleTimeZone(9 * 60 * 60 * 1000, decodeString(encodedBytes[17], -encodedBytes[387], -encodedBytes[180]));
        formatter.setTimeZone(tz_temp);

        // Same whole-day arithmetic as the overload above, so -1 is yesterday and 1 is tomorrow in
        // the fixed +9 hour zone.
        long tempLong = System.currentTimeMillis() + ((24 * 60 * 60 * 1000) * span_Date);
        Date date = new Date(tempLong);

        return formatter.format(date);
    }

    /**
     * input_date 기준으로부터 몇일 뒤나 몇일 전 날짜를 알려줌.
     *
     * @param input_date String형 기준 날짜.
     * @param past_future int형 몇일 뒤나 전 날짜 인수.<br>
     *                     예)-10 이면 10일 전 날짜, 10이면 10일 후 날짜</UL>
     */
    public static String getDatewithSpan(String input_date, int past_future) {
        // Defaults to the input, so an unparsable date comes back unchanged after a stack trace is
        // printed.
        String nextDate = input_date;

        try {
            String sTemp = decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295]);
            SimpleDateFormat formatter = new SimpleDateFormat(sTemp);
            ParsePosition pos = new ParsePosition(0);
            // A failed parse yields null, and setTime then throws NullPointerException inside the
            // try.
            Date strtodate = formatter.parse(input_date, pos);
            Calendar cal = Calendar.getInstance(Locale.KOREA);
            // Whatever clear() resets is overwritten by setTime, which sets every field from the
            // parsed instant.
            cal.clear();
            cal.setTime(strtodate);
            // add rolls over month and year boundaries. For example, adding 10 days to the 25th of
            // January gives the 4th of February, and -10 steps back across month ends the same
            // way.
            cal.add(Calendar.DATE, past_future);
            // The result is written in the same pattern the input was parsed with.
            nextDate = formatter.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return nextDate;
    }

    /**
     * input_date 기준으로부터 몇일 뒤나 몇일 전 날짜를 format으로 알려줌.
     *
     * @param input_date String형 기준 날짜.
     * @param past_future int형 몇일 뒤나 전 날짜 인수.<br>
     *                     예)-10 이면 10일 전 날짜, 10이면 10일 후 날짜</UL>
     * @param format 결과 날짜의 format
     */
    public static String getDatewithSpan(String input_date, int past_future, String format) {
        String rString = input_date;

        try {
            String sTemp = decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295]);
            SimpleDateFormat formatter = new SimpleDateFormat(sTemp);
            // This is built before parsing, so an invalid output pattern also fails inside the try
            // and the input is returned unchanged.
            SimpleDateFormat formatter2 = new SimpleDateFormat(format);
            ParsePosition pos = new ParsePosition(0);
            Date strtodate = formatter.parse(input_date, pos);
            Calendar cal = Calendar.getInstance(Locale.KOREA);
            cal.clear();
            cal.setTime(strtodate);
            cal.add(Calendar.DATE, past_future);
            rString = formatter2.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rString;
    }

    /**
     * 현재 날짜를 표준시간 형태로 구하기
     * @return String (표준시간 형태의 문자열)
     */
    public static String getGMTDate() {
        // Locale.US keeps month and weekday names in English whatever the JVM default locale is.
        DateFormat dateformat =
            new SimpleDateFormat(decodeString(encodedBytes[85], 514, encodedBytes[286]), Locale.US);
        // TimeZone.getTimeZone never returns null; an unrecognised ID falls back to GMT.
        dateformat.setTimeZone(TimeZone.getTimeZone(decodeString(encodedBytes[17], encodedBytes[17] | 0x285, encodedBytes[35] - 1)));

        return dateformat.format(new Date());
    }

    /**
     * 현재 날짜를 표준시간 형태로 구하기
     * @param format 날짜 포맷
     * @return String (표준시간 형태의 문자열)
     */
    public static String getGMTDate(String format) {
        // A fixed suffix is appended to the caller's pattern, so the combined text must still be a
        // valid pattern, or the constructor throws IllegalArgumentException.
        DateFormat dateformat =
            new SimpleDateFormat(format + decodeString(encodedBytes[109], 268, encodedBytes[4]),
                Locale.US);
        dateformat.setTimeZone(TimeZone.getTimeZone(decodeString(encodedBytes[17], encodedBytes[17] | 0x285, encodedBytes[35] - 1)));

        return dateformat.format(new Date());
    }

    /**
     * 현재 날짜와 시간을 표준시간 형태로 구하기
     * @return String (표준시간 형태의 문자열)
     */
    public static String getGMTDateTime() {
        DateFormat dateformat = new SimpleDateFormat(decodeString(25, 293, encodedBytes[286]), Locale.US);
        dateformat.setTimeZone(TimeZone.getTimeZone(decodeString(encodedBytes[17], encodedBytes[17] | 0x285, encodedBytes[35] - 1)));

        return dateformat.format(new Date());
    }

    /**
     * 현재 날짜와 시간을 표준시간 형태로 구하기
     * @param format 날짜 포맷
     * @return String (표준시간 형태의 문자열)
     */
    public static String getGMTDateTime(String format) {
        // Same appended suffix as getGMTDate(String), so the caller's pattern must remain valid
        // once it is added.
        DateFormat dateformat =
            new SimpleDateFormat(format + decodeString(encodedBytes[109], 268, encodedBytes[4]),
                Locale.US);
        dateformat.setTimeZone(TimeZone.getTimeZone(decodeString(encodedBytes[17], encodedBytes[17] | 0x285, encodedBytes[35] - 1)));

        return dateformat.format(new Date());
    }

    /**
     * format으로 현재 시간에서 몇 시간 뒤나 전 시간을 바로 알려줌
     * @param span_time long형 더하거나 뺄 시간 수. 0 이면 현재 시간이다.
     * @param format 원하는 포멧
     * 예)getHourwithSpan(0, "yyyyMMddHHmm") -> 현재시간</UL>
     */
    public static String getHourwithSpan(long span_time, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        //아래 두줄로 우리나라 시간으로 맞춤.
        TimeZone tz_temp = new SimpleTimeZone(9 * 60 * 60 * 1000, decodeString(encodedBytes[17], -encodedBytes[387], -encodedBytes[180]));
        formatter.setTimeZone(tz_temp);

        // One hour is 3,600,000 ms. For example, span_time = -2 gives two hours ago in the fixed
        // +9 hour zone.
        long tempLong = System.currentTimeMillis() + ((60 * 60 * 1000) * span_time);
        Date date = new Date(tempLong);

        return formatter.format(date);
    }

    /**
     *    현재 날짜를 알려줌.
     */
    public static String getKSTDate() {
        // No time zone is set, so the result follows the JVM default zone, unlike getDatewithSpan
        // and getHourwithSpan.
        SimpleDateFormat formatter =
            new SimpleDateFormat(decodeString(encodedBytes[67], baseOffset | 0x121, encodedBytes[295]));

        return formatter.format(new Date());
    }

    /**
     * format으로 현재 날짜를 알려줌.
     * @param format 원하는 포멧.
     * 예) String today = DateUtil.getKSTDate("yyyyMMdd");</UL>
     * 예) String today = DateUtil.getKSTDate("yyyy-MM-dd");</UL>
     * 예) String today = DateUtil.getKSTDate("yyyyMMdd.HH:mm:ss");</UL>
     */
    public static String getKSTDate(String format) {
        // Uses the JVM default zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        return formatter.format(new Date());
    }

    /**
     *    현재 날짜와 시간을 알려줌.
     */
    public static String getKSTDateTime() {
        // Like getKSTDate, this formats in the JVM default zone.
        SimpleDateFormat formatter =
            new SimpleDateFormat(decodeString(-encodedBytes[23], 173, encodedBytes[295]));

        return formatter.format(new Date());
    }

    /**
     * format으로 현재 날짜와 시간을 알려줌.
     * @param format 원하는 포멧.
     * 예) String today = DateUtil.getKSTDateTime("yyyyMMdd");</UL>
     * 예) String today = DateUtil.getKSTDateTime("yyyy-MM-dd");</UL>
     * 예) String today = DateUtil.getKSTDateTime();</UL>
     */
    public static String getKSTDateTime(String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        return formatter.format(new Date());
    }

    /**
     * 해당년도와 해당달에 일수를 알려줌.
     *
     * @param pYear String형 해당년도.<br>
     *                 예)2000, 2001</UL>
     * @param pMonth String형 해당월.<br>
     *                예)01, 05, 12</UL>
     */
    public static String getLastDay(String pYear, String pMonth) {
        Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based, so the 1-based pMonth passed as-is points at the first day
        // of the following month. A lenient Calendar rolls month 12 into January of the next year.
        cal.set(Integer.parseInt(pYear), Integer.parseInt(pMonth), 1);
        // Stepping back one day lands on the last day of the requested month. For example,
        // ("2000", "02") sets March 1 2000, and the result is "29". A non-numeric year or month
        // throws NumberFormatException to the caller.
        cal.add(Calendar.DATE, -1);

        String The_DATE = String.valueOf(cal.get(Calendar.DATE)).trim();

        return The_DATE;
    }

    /**
     * 오늘 날짜를 사용자가 설정한 format으로 반환하는 함수.
     * <UL>
     * 예) getLocalDateTime("yyyy-MM-dd") -> 2004-07-30</UL>
     * <UL>
     * 예) getLocalDateTime("yyyy-MM-dd HH:mm:ss") -> 2004-07-30 11:00:00</UL>
     * @param format  시간에 대해 원하는 format.<br>
     *                yyyy:년, MM:월, dd:일, aa:오전/오후, hh:12시간, HH:24시간, mm:분, ss:초<br>
     *                예)yyyy-MM-dd HH:mm
     * @return String
     */
    public static String getLocalDateTime(String format) {
        // Uses the JVM default zone and locale, so the same instant prints differently on
        // differently configured hosts.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);

        return formatter.format(date);
    }

    /**
     * 주어진 시간을 사용자가 설정한 format으로 반환하는 함수.
     * @param format  시간에 대해 원하는 format.<br>
     *                yyyy:년, MM:월, dd:일, aa:오전/오후, hh:12시간, HH:24시간, mm:분, ss:초<br>
     *                예)yyyy-MM-dd HH:mm
     * @param currentTime 변환할 시간(밀리초)
     * @return String
     */
    public static String getLocalDateTime(String format, long currentTime) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = new Date(currentTime);

        return formatter.format(date);
    }

    /**
     * 오늘 날짜와 시간을 사용자가 설정한 format으로 반환하는 함수
     * @param format  시간에 대해 원하는 format.<br>
     *                yyyy:년, MM:월, dd:일, aa:오전/오후, hh:12시간, HH:24시간, mm:분, ss:초<br>
     *                예)yyyy-MM-dd HH:mm
     * @param locale  부여하고 싶은 locale 값
     * @return String
     */
    public static String getNowForamtDate(String format, Locale locale) {
        Calendar cal = Calendar.getInstance();
        // The locale affects only text fields such as month and weekday names, not the time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
        java.util.Date d = (java.util.Date) cal.getTime();

        return sdf.format(d);
    }

    /**
     * 해당하는 날짜를 locale에 맞춰 format으로 알려줌.
     *
     * @param date String형 해당날짜.
     * @param format String형. 변형가능한 날짜의 format.(null일때는 기본 format으로 동작하게 된다.)
     * @param locale 결과에 쓸 locale
     */
    public static String getWeekend(String date, String format, Locale locale) {
        java.util.Date d;

        // A null format falls back to the same default pattern that convertDateFormat parses with.
        if (format == null) {
            format = decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295]);
        }

        SimpleDateFormat formatter = new SimpleDateFormat(format);
        ParsePosition pos = new ParsePosition(0);
        // There is no try/catch here. An unparsable date gives null, and the setTime below throws
        // NullPointerException to the caller.
        Date strtodate = formatter.parse(date, pos);
        Calendar cal = Calendar.getInstance();

        //반드시 이 부분을 쓰지 않으면 오늘 날자만 알려준다.
        cal.setTime(strtodate);
        // Parsing uses the default locale, but output uses the given locale. For example, a
        // weekday pattern prints the same day in each locale's own language.
        formatter = new SimpleDateFormat(format, locale);
        d = (java.util.Date) cal.getTime();

        return formatter.format(d);
    }

    /**
     * 각 메소드의 사용 예를 출력하는 main 메소드.
     */
    public static void main(String[] args) {
        //java.util.Locale 클래스는 지역을 나타낸다
        //밑에서는 KOREAN(한국어),ENGLISH(영어)를 쓰고 있지만,
        //KOREA(한국),CHINA(중국),JAPAN(일본),FRANCE(프랑스),IRELAND(아일랜드),
        //ITALY(이태리),JAPAN(일본),KOREA(한국),CHINA(중국) 등 다양한 나라가 존재한다.
        System.out.println(decodeString(encodedBytes[0], -encodedBytes[78], encodedBytes[31] + 1) + 
        		getLocalDateTime(decodeString(-encodedBytes[30], 795, encodedBytes[295])));

        //10일 후 날짜를 나타낸다.
        System.out.println(decodeString(-encodedBytes[36], 404, encodedBytes[31] + 1) + 
        		getDatewithSpan(10L, 
        				getLocalDateTime(decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295]))));

        //10일 후 날짜를 나타낸다.
        System.out.println(decodeString(-encodedBytes[187], -encodedBytes[187] | 0x218, encodedBytes[31] + 1) + 
        		getDatewithSpan(getLocalDateTime(decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295])), 
        				10, 
        				decodeString(encodedBytes[67], baseOffset | 0x288, encodedBytes[295])));

        //오늘부터 10일후 날짜를 나타냅니다.
        System.out.println(decodeString(encodedBytes[11], 263, encodedBytes[31] + 1) + 
        		getDatewithSpan(10L));

        //10일 후 날짜를 나타냅니다.
        System.out.println(decodeString(54, 782, encodedBytes[31] + 1) + 
        		getDatewithSpan(getLocalDateTime(decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295])), 
        				10));

        //현재 날짜를 나타냅니다.
        System.out.println(decodeString(encodedBytes[85], 719, 71) + getKSTDate());
        System.out.println(decodeString(encodedBytes[27] + 1, 536, encodedBytes[31] + 1) + 
        		getKSTDate(decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295])));

        //현재 날짜와 시간을 나타냅니다.
        System.out.println(decodeString(-encodedBytes[21], baseOffset + 5, encodedBytes[31] + 1) + getKSTDateTime());
        System.out.println(decodeString(25, encodedBytes[4], encodedBytes[4] | 0x47) + 
        		getKSTDateTime(decodeString(encodedBytes[67], baseOffset | 0x121, encodedBytes[295])));

        //날짜 형식 변환
        System.out.println(decodeString(encodedBytes[638], baseOffset | 0x1a2, encodedBytes[492]) + 
        		makeDateType(getLocalDateTime(decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295]))));
        System.out.println(decodeString(encodedBytes[172], 148, encodedBytes[492]) + 
        		convertDateTimeType(getLocalDateTime(decodeString(-encodedBytes[30], 795, encodedBytes[295]))));
        System.out.println(decodeString(encodedBytes[19], 452, encodedBytes[492]) + 
        		convertDateType(getLocalDateTime(decodeString(encodedBytes[67], baseOffset | 0x121, encodedBytes[295]))));
        System.out.println(decodeString(encodedBytes[172], encodedBytes[172] | 0x287, encodedBytes[492]) + 
        		convertDateFormat(getLocalDateTime(decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295])), 
        				decodeString(encodedBytes[67], baseOffset | 0x121, encodedBytes[295])));
        System.out.println(decodeString(encodedBytes[2], 235, encodedBytes[492]) + 
        		convertDateFormat(decodeString(encodedBytes[190], 155, -encodedBytes[23]), 
        				decodeString(-encodedBytes[23], 173, encodedBytes[295])));

        //locale 기능입니다.
        System.out.println(decodeString(encodedBytes[290], 645, encodedBytes[31] + 1) + 
        		getWeekend(getLocalDateTime(decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295])), 
        				decodeString(encodedBytes[162], 360, encodedBytes[290]), 
        				Locale.KOREAN));
        System.out.println(decodeString(encodedBytes[290], 645, encodedBytes[31] + 1) + 
        		getWeekend(getLocalDateTime(decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295])), 
        				decodeString(encodedBytes[162], 360, encodedBytes[290]), 
        				Locale.ENGLISH));
        System.out.println(decodeString(encodedBytes[290], 645, encodedBytes[31] + 1) + 
        		getWeekend(getLocalDateTime(decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295])), 
        				decodeString(encodedBytes[162], 360, encodedBytes[290]), 
        				Locale.CHINESE));
        System.out.println(decodeString(encodedBytes[290], 645, encodedBytes[31] + 1) + 
        		getWeekend(getLocalDateTime(decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295])), 
        				decodeString(encodedBytes[162], 360, encodedBytes[290]), 
        				Locale.JAPANESE));
        System.out.println(decodeString(encodedBytes[290], 645, encodedBytes[31] + 1) + 
        		getWeekend(getLocalDateTime(decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295])), 
        				decodeString(encodedBytes[162], 360, encodedBytes[290]), 
        				Locale.FRENCH));

        System.out.println(decodeString(encodedBytes[7], baseOffset | 0x101, encodedBytes[31] + 1) + 
        		getWeekend(getLocalDateTime(decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295])), 
        				decodeString(encodedBytes[188], encodedBytes[492] - 1, encodedBytes[290]), 
        				Locale.KOREAN));
        System.out.println(decodeString(encodedBytes[7], baseOffset | 0x101, encodedBytes[31] + 1) + 
        		getWeekend(getLocalDateTime(decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295])), 
        				decodeString(encodedBytes[188], encodedBytes[492] - 1, encodedBytes[290]), 
        				Locale.ENGLISH));
        System.out.println(decodeString(encodedBytes[7], baseOffset | 0x101, encodedBytes[31] + 1) + 
        		getWeekend(getLocalDateTime(decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295])), 
        				decodeString(encodedBytes[188], encodedBytes[492] - 1, encodedBytes[290]), 
        				Locale.CHINESE));
        System.out.println(decodeString(encodedBytes[7], baseOffset | 0x101, encodedBytes[31] + 1) + 
        		getWeekend(getLocalDateTime(decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295])), 
        				decodeString(encodedBytes[188], encodedBytes[492] - 1, encodedBytes[290]), 
        				Locale.JAPANESE));
        System.out.println(decodeString(encodedBytes[7], baseOffset | 0x101, encodedBytes[31] + 1) + 
        		getWeekend(getLocalDateTime(decodeString(encodedBytes[190], baseOffset | 0xc, encodedBytes[295])), 
        				decodeString(encodedBytes[188], encodedBytes[492] - 1, encodedBytes[290]), 
        				Locale.FRENCH));
    }

    /**
     * 8자리 날짜 문자열에 구분자를 넣은 형태로 바꾸는 함수.
     * 빈 문자열이면 빈 문자열을, 길이가 8이 아니면 오류 문자열을 반환한다.
     *
     * @param date 8자리 날짜 문자열
     */
    public static String makeDateType(String date) {
        String rString = "";

        // Null and empty both give "".
        if ((date == null) || (date.length() == 0)) {
            rString = "";
        } else if (date.length() == 8) {
            // Expects yyyyMMdd without validation. For example, "20040730" gives 2004, 07 and 30
            // joined by the same separator twice.
            String year = date.substring(0, 4);
            String month = date.substring(4, 6);
            String day = date.substring(6, 8);
            rString = year + decodeString(encodedBytes[4], encodedBytes[4] | 0x287, -encodedBytes[30]) + month + 
            		  decodeString(encodedBytes[4], encodedBytes[4] | 0x287, -encodedBytes[30]) + day;
        } else {
            // Any length other than 0 or 8 yields the same fixed text as convertDateType.
            rString = decodeString(-encodedBytes[30], baseOffset | 0x10e, encodedBytes[74] - 1);
        }

        return rString;
    }
    
    /**
     * Entries are read in sequence by decodeString and are also passed directly as call arguments
     * throughout this class. Editing, inserting or reordering any entry changes both the restored
     * texts and the arguments that select them.
     */
    private static final byte[] encodedBytes = {27, 51, 62, -21, 0, 0, 0, 44, 0, -23, 0, 28, 0, -37, 0, -6, 0, 2, -15, 48, -29,
            -19, 15, -18, 14, -11, 12, 21, -29, 15, -13, 70, -63, 2, -15, 40, -35, 12, 2, -11, 40, -29, -19, 15, 17,
            -21, -4, 8, 61, -81, 0, 0, 0, 44, 0, -23, 0, 59, -3, -5, 1, 8, -65, -5, -6, 75, 0, 9, -29, -1, 30, 0, 0, 0,
            74, -30, 0, 30, -53, 0, 2, -15, 41, -8, -1, 16, -29, -19, 15, 61, -1, 9, 0, -29, -1, 30, -12, 1, -8, 17,
            -13, -2, 48, -29, -19, 15, 31, -41, -3, 5, 12, -19, 76, -63, 2, -15, 40, -35, 12, 2, -11, 40, -29, -19, 15,
            17, -21, -4, 8, 61, -81, 0, 0, 0, 44, 0, -23, 0, 59, -3, -58, -9, -3, 5, 12, -19, 75, 0, 9, -29, -1, 30, -6,
            -7, 2, -15, 29, -14, 0, -6, 6, -9, 10, 60, -81, 0, 0, 0, 44, 0, -23, 0, 56, -58, -9, -3, 5, 12, -19, 76,
            -43, -21, -7, -3, -2, 75, -3, -64, 11, -13, 7, 6, -6, 2, 60, 9, -29, -1, 30, 2, -15, 48, -29, -19, 15, -18,
            14, -11, 12, 21, -29, 15, -13, 70, -63, 2, -15, 40, -35, 12, 2, -11, 40, -29, -19, 15, 17, -21, -4, 8, 61,
            -81, 0, 0, 0, 44, 0, -23, 0, 59, -3, 12, -17, 1, 8, -68, -3, 1, 7, 62, -3, 12, -70, -9, -3, 5, 12, -19, 75,
            9, -29, -1, 30, 2, -15, 41, -8, -1, 16, -29, -19, 15, 61, -62, -9, -3, 5, 12, -19, 75, 9, 0, -29, -1, 30, 0,
            68, -45, 0, 0, 45, -89, 0, 0, 0, 89, -7, -32, -6, -7, 45, -12, 1, -8, 17, -13, -2, 48, -29, -19, 15, 17,
            -37, 9, 11, 61, -63, 2, -15, 40, -35, 12, 2, -11, 40, -29, -19, 15, 17, -21, -4, 8, 61, -81, 0, 0, 0, 44, 0,
            -23, 0, 59, 0, 9, -29, -1, 30, -12, 1, -8, 17, -13, -2, 48, -29, -19, 15, 17, -37, 9, 11, 61, -63, 2, -15,
            40, -35, 12, 2, -11, 40, -29, -19, 15, 17, -21, -4, 8, 61, -81, 0, 0, 0, 76, -32, 0, 32, -55, 0, 59, 0, 9,
            -29, -1, 30, 2, -15, 48, -29, -19, 15, -18, 14, -11, 12, 21, -29, 15, -13, 70, -9, 1, 8, -68, -3, 1, 7, 62,
            -3, -58, -9, -3, 5, 12, -19, 75, 9, -29, -1, 30, 0, 0, 0, 76, -32, 0, 32, -55, 0, 0, 30, -53, 0, 68, -8,
            -29, 0, 0, 28, -5, -8, 21, -11, 3, 5, 68, -76, 7, -9, 7, -13, 12, 2, -15, 29, -14, 0, -6, 6, -9, 10, 60,
            -81, 0, 0, 0, 44, 0, -23, 0, 56, -58, -9, -3, 5, 12, -19, 76, -30, -47, 9, 0, 67, -3, -64, 11, -13, 7, 6,
            -6, 2, 60, 9, -29, -1, 30, 0, 68, -45, 0, 0, 45, -89, 0, 0, 0, 89, -40, 0, 14, -51, 0, 51, -57, 0, 83, -7,
            -32, -6, -7, 45, -7, -32, -6, -7, 45, 2, -15, 48, -29, -19, 15, -18, 14, -11, 12, 21, -29, 15, -13, 70, -9,
            1, 8, -68, -3, 1, 7, 62, 0, 9, -29, -1, 30, -12, 1, -8, 17, -13, -2, 48, -29, -19, 15, 31, -41, -3, 5, 12,
            -19, 76, -63, 2, -15, 40, -35, 12, 2, -11, 40, -29, -19, 15, 17, -21, -4, 8, 61, -81, 0, 0, 0, 44, 0, -23,
            0, 28, 0, -37, 0, -6, 0, 74, -3, -58, -9, -3, 5, 12, -19, 75, 0, 9, -29, -1, 30, 0, 0, 0, 76, -32, 0, 32,
            -55, 0, 68, -72, 0, 46, -51, 0, 51, -57, 0, 2, 0, -2, 2, -4, 1, 3, -12, 1, -8, 17, -13, -2, 48, -29, -19,
            15, 17, -21, -4, 8, 17, -37, 9, 11, 61, -63, 2, -15, 40, -35, 12, 2, -11, 40, -29, -19, 15, 17, -21, -4, 8,
            61, -81, 0, 0, 0, 44, 0, -23, 0, 28, 0, -37, 0, -6, 0, 74, 0, 9, -29, -1, 30, 0, 0, 0, 44, 0, -23, 0, 2,
            -15, 41, -8, -1, 16, -29, -19, 15, 17, -21, -4, 8, 61, -1, 9, -29, -1, 30, 0, 30, -53, 0, 68, -8, -29, 0, 0,
            0, 28, -8, -1, 2, -15, 40, -35, 12, 2, -11, 40, -29, -19, 15, 17, -21, -4, 8, 61, -62, -9, -3, 5, 12, -19,
            75, 9, -29, -1, 30, -45, 0, 3, -3, 82, -79, 9, 70, -84, 2, 17, -13, -5, 45, -41, -3, 5, 12, -19, 48, -29,
            -19, 15, 69, -29, 29, 2, -15, 41, -8, -1, 16, -29, -19, 15, 17, -21, -4, 8, 61, -62, -9, -3, 5, 12, -19, 75,
            9, -29, -1, 30};

    /**
     * Many decodeString offsets are derived from this field with | or +. It is not final, so
     * changing it changes every text chosen through it.
     */
    private static int baseOffset = 80;
    
    /**
     * 배열에 저장된 문자열을 복원한다.
     */
    private static String decodeString(int length, int offset, int offset2) {
    	// Rebuilds length + 1 characters from the table. The first byte is offset2 + 32, and each
    	// later byte is the previous one minus the next table entry. For example, offset2 = 0
    	// gives 32 first, and a following entry of -5 makes the next byte 37. Entries are read at
    	// indices 799 - offset up to 798 - offset + length, and all of them must lie inside the
    	// table, otherwise ArrayIndexOutOfBoundsException is thrown.
    	int index = 798 - offset;
        offset2 = offset2 + 32;
        byte[] encodedBytes = DateUtil.encodedBytes;
        length = length + 1;
        int tLen = (length-1);
        byte[] enStr = new byte[length];
        int i = 0;
        if(encodedBytes==null) {
        	offset2=tLen-index;
        }
        for(;;) {
        	// The int is narrowed to a byte here, so running totals outside -128..127 wrap around
        	// rather than fail.
        	enStr[i]=(byte)offset2;
        	if(i==tLen) {
        		break;
        	}
        	++index;
        	offset2-=encodedBytes[index];
        	++i;
        }
        // The hibyte constructor turns each byte into a char with a zero high byte. Bytes -128..-1
        // therefore become U+0080..U+00FF, and the result never depends on the platform charset.
        return new String(enStr,0);
    }
}// ~ end
