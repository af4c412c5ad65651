/*
 * Tests whether an epoch-millisecond timestamp falls today or yesterday in the device's default
 * calendar and time zone.
 */
package com.dranotia.mobile.websource.helpers;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class RelativeDateChecks {

    /**
     * Subtracting a day of year rolls over correctly, so on 1 January yesterday is 31 December of
     * the previous year; a null argument throws when unboxed.
     */
    public static boolean isYesterday(Long compareDateLong) {
        Calendar calYesterday = Calendar.getInstance();
        calYesterday.add(Calendar.DAY_OF_YEAR, -1);
        Calendar calCompareDate = Calendar.getInstance();
        calCompareDate.setTime(new Date(compareDateLong));
        return calYesterday.get(Calendar.MONTH) == calCompareDate.get(Calendar.MONTH)
                && calYesterday.get(Calendar.YEAR) == calCompareDate.get(Calendar.YEAR)
                && calYesterday.get(Calendar.DAY_OF_YEAR) == calCompareDate.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Long chosenDateLong) {
        return DateUtils.isToday(chosenDateLong);
    }
}
