package com.dordatix.desktop.utils.xtra;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers for epoch milliseconds (LONGDATE).
 */
public class DateTimes {

    /**
     * The date in the local time zone, written with the SimpleDateFormat pattern.
     */
    public String getStrDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
