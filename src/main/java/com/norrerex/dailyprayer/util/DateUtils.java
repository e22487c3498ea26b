/*
 * Date helpers for post timestamps: reformatting for display, a numeric time code, and a
 * newest-first comparator.
 */
package com.norrerex.dailyprayer.util;

import com.norrerex.dailyprayer.data.models.CategoryData;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String formatDate(String string) {
        try {
            // Both formats use the default locale and time zone. parse reads from the start of the
            // string and ignores trailing text such as fractional seconds or a zone suffix.
            SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat outputDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Date date = inputDate.parse(string);
            return outputDate.format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    public static int getTimeCode() {
        Date date = new Date();
        // The result always fits in an int, since the largest is 31235959. Leading zeros are
        // dropped, so day 9 at 08:05:03 gives 9080503, and the values repeat every month.
        return Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.US).format(date));
    }

    public static class DateComparator implements Comparator<CategoryData> {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        @Override
        public int compare(CategoryData categoryData, CategoryData t1) {
            try {
                // t1 is compared against categoryData, which reverses natural order so that later
                // dates sort first.
                return Long.valueOf(formatter.parse(t1.getDate()).getTime())
                        .compareTo(formatter.parse(categoryData.getDate()).getTime());
            } catch (ParseException e) {
                // A date that cannot be parsed sorts after every date that can.
                return Boolean.compare(formatter.parse(categoryData.getDate(), new ParsePosition(0)) == null,
                        formatter.parse(t1.getDate(), new ParsePosition(0)) == null);
            }
        }
    }
}
