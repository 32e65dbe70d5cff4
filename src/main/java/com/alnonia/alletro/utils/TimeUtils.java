/*
 * Turns a time in seconds since the epoch into text with a caller-given SimpleDateFormat pattern,
 * in the default time zone.
 */
package com.alnonia.alletro.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * 按照格式将time(long，秒)转化为string
     * */
    public  static String timeLongToString(long time,String strformat){
        Date date=new Date(time*1000);

        SimpleDateFormat formatter = new SimpleDateFormat(strformat);
        return formatter.format(date);
    }
}
