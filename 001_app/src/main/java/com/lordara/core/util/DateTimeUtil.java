/*
 * Static date helpers that work on strings whose characters 0-4, 4-6 and 6-8 hold year, month and
 * day, as read by parseCalendar. Comparisons and day arithmetic parse both inputs to local
 * midnight and compare epoch milliseconds. Formatting methods build SimpleDateFormat patterns from
 * decodeString. The change* methods keep the last formatted value in static fields and return true
 * whenever it differs from the previous call's value.
 */
package com.lordara.core.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTimeUtil {

	/**
	 * lastDate holds the value from the previous changeDate call. It starts null, so the first
	 * call returns true.
	 */
	private static String lastDate = null;
	private static String currentDate = null;

	private static String lastHour = null;
	private static String currentHour = null;

	/**
	 * Used by change10Minute like the date pair. The period it detects follows from the pattern
	 * that decodeString(76,13,3) returns, not from any arithmetic here.
	 */
	private static String lastTenMinute = null;
	private static String currentTenMinute = null;
	
	// Encoded string data used by decodeString
	private final static byte[] lookupBytes = {2,11,-43,10,11,10,47,10,16,10,10,10,10,-34,10,33,10,-18,10,47,10,16,10,10,10,10,-34,10,10,10,10,-34,10,33,10,-18,10,10,10,10,-66,42,10,10,10,10,-34,10,33,10,10,10,10,-34,10,33,10,-18,10,47,10,10,10,10,10,10,-66,42,10,-22,65,10};

    /**
     * These match the option cases of getAccountsDate(int, int): 0 year, 1 month, 2 day. They are
     * not final, so reassigning them would break that match.
     */
    public static int TYPE_YEAR = 0;
    public static int TYPE_MONTH = 1;
    public static int TYPE_DAY = 2;

	public DateTimeUtil() {
	}

	/**
	 * Month digits are reduced by one because Calendar months start at 0. Characters past index 8
	 * are ignored, input shorter than 8 throws StringIndexOutOfBoundsException, and non-digits
	 * throw NumberFormatException. The calendar is lenient, so month 13 rolls into the next year.
	 */
	private static GregorianCalendar parseCalendar(final String date) {
        final int uYear = Integer.parseInt(date.substring(0, 4));
        final int uMonth = Integer.parseInt(date.substring(4, 6)) - 1;
        final int uDay = Integer.parseInt(date.substring(6, 8));

        return new GregorianCalendar(uYear, uMonth, uDay, 0, 0, 0);
	}
	
	/**
	 * Returns true on the first call and whenever the formatted current time differs from the
	 * previous call's value. A second call within the same formatted value returns false.
	 */
	public static boolean change10Minute() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(76,13,3));
		currentTenMinute = simpleDateFormat.format(new Date());
		if (currentTenMinute.equals(lastTenMinute)) {
            return false;
        }
        lastTenMinute = currentTenMinute;
        return true;
	}

	public static boolean changeDate() {
        currentDate = getDate();
        if (currentDate.equals(lastDate)) {
            return false;
        }
        lastDate = currentDate;
        return true;
	}

	public static boolean changeHour() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(76,35,4));
        currentHour = simpleDateFormat.format(new Date());
        if (currentHour.equals(lastHour)) {
            return false;
        }
        lastHour = currentHour;
        return true;
    }

	/**
	 * True when day is strictly after the date seven days before today. Today minus 6 days
	 * qualifies and today minus 7 does not, and future dates also return true.
	 */
	public static boolean compareDateInWeek(final String day) {
        // 검색 날자
        GregorianCalendar compareCalendar = parseCalendar(day);

        // 현재 날자
        GregorianCalendar curCal = parseCalendar(getDate());
        curCal.add(Calendar.DATE, -7);

        return (compareCalendar.getTime().getTime() > curCal.getTime()
                .getTime());
    }

    /**
     * day값이 baseDay, dueDay 사이에 존재하는지 비교
     */
	public static boolean compareDuring(final String baseDay, final String dueDay, final String day) {
        // 기준 날자(시작날자)
        GregorianCalendar baseCal = parseCalendar(baseDay);

        // 기준 날자(종료날자)
        GregorianCalendar dueCal = parseCalendar(dueDay);

        // 검색 날자
        GregorianCalendar compareCalendar = parseCalendar(day);

        // Both ends are inclusive. If baseDay is after dueDay, no day matches.
        return (baseCal.getTime().getTime() <= compareCalendar.getTime()
                .getTime() && compareCalendar.getTime().getTime() <= dueCal
                .getTime().getTime());
    }

    /**
     * Counts days inclusively: the same date gives 1, the next day gives 2, and one day earlier
     * gives 0. Rounding absorbs the one-hour shift across daylight-saving changes.
     */
    public static long duringDate(String standardDate, String compareDate) {

        long time = 0l;

        // 기준 날자
        GregorianCalendar standardCal = parseCalendar(standardDate);

        // 비교 날자
        GregorianCalendar compareCal = parseCalendar(compareDate);

        //기간 계산
        time = Math.round((compareCal.getTime().getTime() - standardCal.getTime().getTime()) / (double) (24 * 60 * 60 * 1000));

        return time+1;
    }

    /**
     * baseDay가 compareDay과 같거나 큰지 비교
     *
	 * @param baseDay - 기준 날자
	 * @param compareDay - 비교 날자
	 */
	public static boolean equalSmallCompareDate(final String baseDay,
            final String compareDay) {

        // 기준 날자
        GregorianCalendar standardDate = parseCalendar(baseDay);

        // 비교 날자
        GregorianCalendar compareDate = parseCalendar(compareDay);

        return (standardDate.getTime().getTime() >= compareDate.getTime()
                .getTime());
    }

    /**
     * An option outside 0-2 leaves today unchanged. The result uses the getCalendarDate pattern,
     * not getDate's. Adding months clamps the day, so day 31 plus one month in a 30-day month
     * gives day 30.
     */
    public static String getAccountsDate(int option, int diff) {
        // 현재 날자
        GregorianCalendar curCal = parseCalendar(getDate());
        switch (option) {
            case 0:
                curCal.add(Calendar.YEAR, diff);
                break;
            case 1:
                curCal.add(Calendar.MONTH, diff);
                break;
            case 2:
                curCal.add(Calendar.DATE, diff);
                break;
        }
        return getCalendarDate(curCal);
    }

     /**
      * 입력된 날자의 정산 날자를 반환.
      *
      * @param day - 기준 날자
      * @param diff - 정산일
      *
      * @return 기준날자+diff
      */
    public static String getAccountsDate(final String day, final int diff) {
        // 검색 날자
        GregorianCalendar compareCal = parseCalendar(day);
        // A negative diff moves backwards. Month and year boundaries are handled by Calendar.
        compareCal.add(Calendar.DATE, diff);

        return getDate(compareCal);
    }

    public static int getAccountsDay(final String day, final int diff) {
        // 검색 날자
        GregorianCalendar compareCal = parseCalendar(day);
        compareCal.add(Calendar.DATE, diff);

        // Integer.parseInt needs this pattern to format to digits only, and any leading zero is
        // lost. getAccountsDayString returns the same text with the zeros kept.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(55,60,12));
        return Integer.parseInt(simpleDateFormat.format(compareCal.getTime()));
    }

    public static String getAccountsDayString(final String day, final int diff) {
        // 검색 날자
        GregorianCalendar compareCal = parseCalendar(day);
        compareCal.add(Calendar.DATE, diff);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(55,60,12));
        return simpleDateFormat.format(compareCal.getTime());
    }

    public static String getCalendarDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(76,0,4));
        return simpleDateFormat.format(new Date());
    }

    public static String getCalendarDate(Calendar calendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(76,0,4));
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Several methods pass this result to parseCalendar, so its pattern must put year, month and
     * day digits at positions 0-8.
     */
    public static String getDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(76,20,6));
        return simpleDateFormat.format(new Date());
    }

    /**
     * Returns an empty string for null. Otherwise it reformats the parsed date with format, and
     * time fields come out as midnight.
     */
    public static String getDate(String strDate, String format) {
        if(strDate == null){
            return "";
        }else {
            SimpleDateFormat dt = new SimpleDateFormat(format);
            return dt.format(parseCalendar(strDate).getTime());
        }
    }

     public static String getDate(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(76,20,6));
        return simpleDateFormat.format(date);
    }

    public static String getDate(Calendar calendar){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(76,20,6));
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getDate(Date date, String dateFormat) {
          if(date == null){
            return "";
          }else {
            SimpleDateFormat dt = new SimpleDateFormat(dateFormat);
            return dt.format(date);
         }
    }

    public static String getDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(76,53,0));
        return simpleDateFormat.format(new Date());
    }

    public static String getDateTime(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(76,53,0));
        return simpleDateFormat.format(date);
    }

    /**
     * Joins the current time in one pattern, a decodeString separator, and the day count of the
     * current month (28 to 31) from getActualMaximum.
     */
    public static String getLastDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(76,26,7));
        String result = simpleDateFormat.format(new Date());
    	GregorianCalendar standardCal = parseCalendar(DateTimeUtil.getDate());
        result += decodeString(0,40,13);
        result += standardCal.getActualMaximum(Calendar.DATE);
        return result;
    }

    public static String getMonth() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(76,40,8));
        return simpleDateFormat.format(new Date());
    }

    /**
     * Uses the same prefix and separator as getLastDate, then a decodeString value whose arguments
     * come from lookupBytes: valueKey 3, indexKey 59 and lengthKey 12, which gives two characters.
     */
    public static String getStartDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(76,26,7));
        String result = simpleDateFormat.format(new Date());
        int valueKey = lookupBytes[0]+1;
        int indexKey = valueKey | 56;
        int lengthKey = lookupBytes[1]+1;
        result += decodeString(0,40,13);
        result += decodeString(valueKey,indexKey,lengthKey);
        return result;
    }

    public static String getTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(27,58,8));
        return simpleDateFormat.format(new Date());
    }

	public static int getWeek(final String day) {

        // 입력 날자
        GregorianCalendar curCal = parseCalendar(day);

        // 요일
        int day_of_Week = curCal.get(Calendar.DAY_OF_WEEK);
        // 일요일 : 1
        // 토요일 : 7
        return day_of_Week;
    }

    public static String getYear() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(76,lookupBytes[0]+1,lookupBytes[3]));
        return simpleDateFormat.format(new Date());
    }

    /**
     * Only calls getLastDate and discards the result.
     */
    public static void main(String[] args) {
        getLastDate();
    }

	/**
	 * Strict form of equalSmallCompareDate: equal dates return false.
	 */
	public static boolean smallCompareDate(final String baseDay,
            final String compareDay) {

        // 기준 날자
        GregorianCalendar standardDate = parseCalendar(baseDay);

        // 비교 날자
        GregorianCalendar compareDate = parseCalendar(compareDay);

        return (standardDate.getTime().getTime() > compareDate.getTime()
                .getTime());
    }

    // Decodes an obfuscated string from the lookup bytes.
    private static String decodeString(int valueKey, int indexKey, int lengthKey) {
    	// Builds 14 - lengthKey bytes. The first byte is valueKey + 45, and each next byte adds
    	// lookupBytes[k] - 10, with k starting at 63 - indexKey. Example: decodeString(76,13,3)
    	// gives 11 bytes that read entries 50 to 59. new String(buffer, 0) maps each byte to a
    	// char from 0 to 255.
    	int i = 0;
    	int len = 14 - lengthKey;
    	int k = 63 - indexKey;
    	int plus = valueKey + 45;
		
		byte temp[] = lookupBytes;
		
		byte buffer[] = new byte[len];
		int idx = len - 1;
		
		if(temp == null) {
			i = 0;
			k++;
			plus = idx + plus - 10;
		}
		while(true) {
			buffer[i] = (byte)plus;
			if(i == idx) break;
		
			i++;
			plus += temp[k] - 10;
			k++;
		}
		
		return new String(buffer, 0);
    }
    
}
