package app.payment;

import app.text.StringDecoder;
import android.annotation.SuppressLint;
import android.app.Activity;

import com.brarelia.smartpay.R;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressLint("SimpleDateFormat")
public final class CalendarResultItem extends BaseResultItem {

    private static final DateFormat dateFormat;
    private static final DateFormat dateTimeFormat;
    private static final int[] iconResIds = {R.string.button_add_calendar};

    static {
        dateFormat = new SimpleDateFormat(StringDecoder.decode("", 'B', '\u00d4', '\u0000'));
        dateTimeFormat = new SimpleDateFormat(StringDecoder.transformInterned("", '$', '\u0005'));
    }

    public CalendarResultItem(Activity activity, ResultHandler resultHandler) {
        super(activity, resultHandler);
    }

    private static void appendFormattedDate(String date, StringBuffer dateReturn) {
        if (date.length() == 8) {
            Date parsed;
            synchronized (dateFormat) {
                parsed = dateFormat.parse(date, new ParsePosition(0));
            }
            ResultHandler.append(DateFormat.getDateInstance().format(parsed.getTime()), dateReturn);
        } else {
            long epoch;
            synchronized (dateTimeFormat) {
                Date parsed = dateTimeFormat.parse(date.substring(0, 15), new ParsePosition(0));
                epoch = parsed.getTime();
            }
            if (date.length() == 16 && date.charAt(15) == 'Z') {
                Calendar calendar = new GregorianCalendar();
                int tzOffset = calendar.get(Calendar.ZONE_OFFSET);
                int dstOffset = calendar.get(Calendar.DST_OFFSET);
                epoch += tzOffset + dstOffset;
            }
            ResultHandler.append(DateFormat.getDateTimeInstance().format(epoch), dateReturn);
        }
    }


    @Override
    public int getButtonCount() {
        return iconResIds.length;
    }

    @Override
    public int getButtonText(int index) {
        return iconResIds[index];
    }

    @Override
    public void handleButtonPress(int index) {
        CalendarResult result = (CalendarResult) getResult();
        if (index == 0) {
            addCalendarEvent(result.getTitle(),
                    result.getStart(),
                    result.getEnd(),
                    result.getLocation(),
                    result.getDescription());
        }
    }


    @Override
    public CharSequence getDisplayContents() {
        CalendarResult result = (CalendarResult) getResult();
        StringBuffer contents = new StringBuffer(100);
        ResultHandler.append(result.getTitle(), contents);
        appendFormattedDate(result.getStart(), contents);
        String endString = result.getEnd();
        appendFormattedDate(endString == null ? result.getStart() : endString, contents);
        ResultHandler.append(result.getLocation(), contents);
        ResultHandler.append(result.getAttendee(), contents);
        ResultHandler.append(result.getDescription(), contents);
        return contents.toString();
    }

    @Override
    public int getDisplayTitle() {
        return R.string.result_calendar;
    }

}
