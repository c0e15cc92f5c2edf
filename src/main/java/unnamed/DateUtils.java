/*
 * Static helpers that convert between Date objects, millisecond timestamps and date strings. Each
 * call builds a fresh SimpleDateFormat from a pattern supplied by Strings.decode, so no formatter
 * is shared between calls. Parsing goes through ParsePosition, which returns null instead of
 * throwing on bad input. parseDateFromInt is the exception: it catches ParseException itself.
 */
package unnamed;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    // get timestamp by Date String
    public static long parseToMillis(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Strings.decode(""));
        ParsePosition parsePosition = new ParsePosition(0);
        Date date = simpleDateFormat.parse(dateStr, parsePosition);
        // A string that does not parse gives 0.
        return date == null ? 0 : date.getTime();
    }

    public static String getTodayString() {
        Date date = new Date();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Strings.decode(""));
        return simpleDateFormat.format(date);
    }

    public static String getNowString() {
        Date date = new Date();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Strings.decode(""));
        return simpleDateFormat.format(date);
    }

    // 判断当前日期字符串是否在两个字符串日期之间
    public static boolean isNowBetween(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat(Strings.decode(""));
        Date now = new Date();
        String today = sdf.format(now);
        // Strings are compared lexicographically, so both bounds must use the same pattern as
        // today's string, and both ends are inclusive.
        return today.compareTo(date1) >= 0 && today.compareTo(date2) <= 0;
    }

    /**
     * 返回两个日期之间的天数
     *
     * @param start 开始日期
     * @param end   结束日期
     * @return 天数
     */
    public static int daysBetween(Date start, Date end) {
        long diff = end.getTime() - start.getTime();
        // Integer division truncates toward zero, so 36 hours (129,600,000 ms) gives 1 and -36
        // hours gives -1.
        return (int) (diff / (24 * 60 * 60 * 1000));
    }

    public static Date parseDate(String dateString) {
        SimpleDateFormat df = new SimpleDateFormat(Strings.decode(""));
        ParsePosition parsePosition = new ParsePosition(0);
        // Returns null when the text does not parse from its start, and any text after a valid
        // date is ignored.
        return df.parse(dateString, parsePosition);
    }

    public static String getDatePart(String current) {
        // Takes the text before the first space, and a string with no space comes back whole.
        String[] parts = current.split(" ");
        return parts[0];
    }

    public static boolean isSameDay(long time1, long time2) {
        SimpleDateFormat format = new SimpleDateFormat(Strings.decode(""));
        // Both instants are rendered with the same decoded pattern, and they count as the same day
        // only when the two strings are equal.
        String           date1  = format.format(time1);
        String           date2  = format.format(time2);
        return date1.equals(date2);
    }

    public static String getCurrentTimeString() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(Strings.decode(""));
        return dateFormat.format(now);
    }

    public static String formatMillis(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat(Strings.decode(""));
        return sdf.format(new Date(millis));
    }

    public static String formatDate(Date date){
        return new SimpleDateFormat(Strings.decode("")).format(date);
    }

    public static String getMinuteOfHour(long timestamp) {
        // Whole days and then whole hours are stripped from the epoch millis, so the result is in
        // UTC terms; for example, 5,400,000 ms leaves 1,800,000 ms, which gives "30".
        long inDay = timestamp - timestamp / (24 * 3600 * 1000) * (24 * 3600 * 1000);
        int minute = (int) ((inDay - inDay / (3600 * 1000) * (3600 * 1000)) / (60 * 1000));
        return "" + minute;
    }

    public static Date parseDateFromInt(int date){
        SimpleDateFormat sdf = new SimpleDateFormat(Strings.decode(""));
        try {
            // The int's decimal digits are the text that gets parsed; on failure the stack trace
            // is printed and null is returned.
            return sdf.parse(String.valueOf(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
