/*
 * Stand-in for the persiandate library (saman.zamani.persiandate), which no registry here serves:
 * reads a Gregorian date in the given pattern into a PersianDate.
 */
package saman.zamani.persiandate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneId;

public class PersianDateFormat {
    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public PersianDate parseGrg(String date) throws ParseException {
        return new PersianDate(new SimpleDateFormat(pattern).parse(date).toInstant()
                .atZone(ZoneId.systemDefault()).toLocalDate());
    }
}
