package com.lordara.core.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

/**
 *
 * 시간, 날짜, 기간 등의 정보를 처리한다.
 */
public class TimeDateUtil {


    /**
	 * 시간을 가져온다.
	 *
	 * @return 시간
	 */
	public String getHr() {
        // Each getter reads its own Calendar snapshot, so values from separate calls can straddle
        // a boundary, such as 23:59:59 before the call and 00:00:00 after it.
        Calendar cal = Calendar.getInstance();
        int tmp = cal.get(Calendar.HOUR_OF_DAY);

        // Hours 0 to 9 get the decoded prefix ahead of the digit; hours 10 to 23 are returned
        // unchanged.
        if(tmp < 10){
            return decodeString(7,0,61)+tmp;
        } else {
            return String.valueOf(tmp);
        }
    }

    /**
	 * 시간을 가져온다.
	 *
	 * @return 시간
	 */
	public int getHr_i() {
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.HOUR_OF_DAY);
	}

    /**
	 * 날짜를 가져온다.
	 *
	 * @return 날짜
	 */
	public String getDd() {
		Calendar cal = Calendar.getInstance();
        int tmp = cal.get(Calendar.DAY_OF_MONTH);
        if(tmp < 10){
            return decodeString(7,0,61)+tmp;
        } else {
            return String.valueOf(tmp);
        }
	}

    /**
	 * 날짜를 가져온다.
	 *
	 * @return 날짜
	 */
	public int getDd_i() {
		Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 밀리초를 가져온다.
	 *
	 * @return 밀리초
	 */
	public String getMilliSec(){
		Calendar cal = Calendar.getInstance();
		// No padding here, so 5 ms gives "5", unlike the other string getters.
		return String.valueOf(cal.get(Calendar.MILLISECOND));
	}

    /**
	 * 밀리초를 가져온다.
	 *
	 * @return 밀리초
	 */
	public int getMilliSec_i(){
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.MILLISECOND);
	}

	/**
	 * 분을 가져온다.
	 *
	 * @return 분
	 */
	public String getMin(){
		Calendar cal = Calendar.getInstance();
		int tmp = cal.get(Calendar.MINUTE);
        if(tmp < 10){
            return decodeString(7,0,61)+tmp;
        } else {
            return String.valueOf(tmp);
        }
	}

    /**
	 * 분을 가져온다.
	 *
	 * @return 분
	 */
	public int getMin_i(){
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.MINUTE);
	}

	/**
	 * 달(월정보)을 가져온다.
	 *
	 * @return 월정보
	 */
	public String getMo() {
		Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so January 0 becomes 1 and the result is always 1 to 12.
        int tmp = cal.get(Calendar.MONTH )+1;

        if(tmp < 10){
			return decodeString(7,0,61)+tmp;
		} else {
            return String.valueOf(tmp);
        }
	}

    /**
	 * 달(월정보)을 가져온다.
	 *
	 * @return 월정보
	 */
	public int getMo_i() {
		Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.MONTH )+1;
	}

    /**
	 * 초를 가져온다.
	 *
	 * @return 초
	 */
	public String getSec() {
        Calendar cal = Calendar.getInstance();
        int tmp = cal.get(Calendar.SECOND);
        if(tmp < 10){
            return decodeString(7,0,61)+tmp;
        } else {
            return String.valueOf(tmp);
        }
    }

    /**
	 * 초를 가져온다.
	 *
	 * @return 초
	 */
	public int getSec_i() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.SECOND);
    }

	/**
	 * 현재 날짜, 시간을 가져온다.
	 *
	 * @return 현재 날짜, 시간
	 */
    public String getTimeStr() {
		DateFormat fullTime = DateFormat.getDateTimeInstance();
		// 32400000 ms is a fixed 9-hour offset (32400000 / 3600000) with no daylight saving, so
		// the result ignores the JVM default zone.
		fullTime.setTimeZone(
				new SimpleTimeZone(
						32400000,
						decodeString(7,1,seed&118)));
		return fullTime.format(new Date());
    }

    /**
	 * 연 정보를 가져온다.
	 *
	 * @return 연
	 */
	public String getYr() {
        Calendar cal = Calendar.getInstance();
        return String.valueOf(cal.get(Calendar.YEAR ));
    }

    /**
	 * 연 정보를 가져온다.
	 *
	 * @return 연
	 */
	public int getYr_i() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR );
    }

	/**
	 * 두 시간사이의 기간
	 *
	 * @param oldmillis 과거 시간
	 * @param millis 현재 시간
	 *
	 * @return 두 시간 사이의 기간(문자열)
	 */
	public String getElapseMin(long oldmillis, long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat(decodeString(-1,4,0));
        long diff = millis-oldmillis;
        Date d = new Date(diff);
        return sdf.format(d);
    }

	/**
	 * 입력한 millis으로 만들어진 시간 문자열을 원하는 패턴의 String으로 반환한다.
	 *
	 * @param pattern 시간을 표현하기 위한 패턴
	 * @param millis 밀리초(milliseconds)
	 *
	 * @return 변환된 날짜 문자열
	 */
	public static String getLocalDateTime(String pattern, long millis) {
		// An invalid pattern throws IllegalArgumentException from the SimpleDateFormat
		// constructor.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(new Date(millis));
	}


	/**************************************************************************
	 *				Ciphered String service
	 **************************************************************************/
	private static String decodeString(int start, int half, int key){
		// The output length is 2*half+1 bytes, so half 0 gives 1 byte and half 4 gives 9.
		int length = (2*half)+1;
		byte[] tmpString = new byte[length];
		// Reads length-1 entries from encodedBytes starting at start+5; start -1 with half 4 reads
		// indexes 4 to 11.
		int offset = start+4;
		int rollingKey = 109-key;
		for(int i=0;;i++){
			offset++;
			tmpString[i] = (byte) rollingKey;
			if(i == length-1){
				break;
			}
			rollingKey = encodedBytes[offset]+rollingKey-13;
		}
		// This String constructor sets each char's high byte to 0, so every byte maps to a char
		// from 0 to 255.
		String retStr = new String(tmpString,0);
		return retStr;
	}

	private final static byte[] encodedBytes={
	0x7c,-0x7a,-0x36,-0x50,0xd,-0x26,
	0x46,0xd,-0x46,0x40,0xd,0xd,
	0x15,0xe};
private static int seed=171;

}
