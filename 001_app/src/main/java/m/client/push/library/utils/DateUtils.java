package m.client.push.library.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates as the push library stores and compares them: digits only, so that they compare as numbers.
 */
public class DateUtils {

	/**
	 * Today moved by the given number of days, as year, month and day joined by the separator
	 * ("" gives yyyyMMdd).
	 */
	public String getDate(int days, String separator) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, days);
		String pattern = "".equals(separator) ? "yyyyMMdd" : "yyyy'" + separator + "'MM'" + separator + "'dd";
		return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
	}

	/** The current time as yyyyMMddHHmmss. */
	public String getCurrentTime2() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Calendar.getInstance().getTime());
	}
}
