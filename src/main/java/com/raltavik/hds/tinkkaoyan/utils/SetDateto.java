/*
 * Static helpers that format dates and epoch values with SimpleDateFormat in the device's default
 * time zone, split image URL lists, and trim milliseconds to seconds.
 */
package com.raltavik.hds.tinkkaoyan.utils;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SetDateto {
    public static String DateString2formatString(String str) {
        String date_str = null;
        try {
            // Parses with the deprecated Date(String) constructor; if that fails, the exception is
            // caught and null is returned.
            Date currentTime = new Date(str);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            date_str = formatter.format(currentTime);
            Mlog.i("aaa","9999"+date_str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date_str;
    }

    public static String[] getImageUrl(String imgurl ) {
        // Splits on ";" with trailing empty pieces dropped, so "a;b;" gives two URLs; a null
        // argument throws.
        return imgurl.split(";");
    }
    public static String Daytime(){
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    public static Date stringToDate(String dateString) {
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        // Parsing with a ParsePosition returns null on failure instead of throwing.
        return simpleDateFormat
                .parse(dateString, position);
    }
    public static String getStringDate(Long cTime){
        Calendar c = Calendar.getInstance();
        // cTime is taken as seconds, so 1500000000 becomes 1500000000000 ms; a null Long throws
        // when it is unboxed.
        c.setTimeInMillis(cTime*1000);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }
    public static String getStringDay(Long cTime){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(cTime*1000);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    public static String millisStringToSeconds(String createtime){
        // Drops the last three characters, so "1500000000123" gives "1500000000"; strings shorter
        // than three characters throw.
        int len = createtime.length()-3;
        return createtime.substring(0,len);
    }
    /**
     * Same on a Long: 12345 gives 12; values under 1000 throw.
     */
    public static Long millisToSeconds(Long createtime){
        String millis = String.valueOf(createtime);
        int len = millis.length()-3;
        String seconds = millis.substring(0,len);
        return Long.valueOf(seconds);
    }

}
