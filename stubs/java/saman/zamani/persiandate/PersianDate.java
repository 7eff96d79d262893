/*
 * Stand-in for the persiandate library (saman.zamani.persiandate), which no registry here serves:
 * a Solar Hijri date, converted by the served com.github.mfathi91 persian-date-time.
 */
package saman.zamani.persiandate;

import java.time.LocalDate;

public class PersianDate {
    private static final String[] DAY_NAMES = {
            "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنج‌شنبه", "جمعه", "شنبه", "یکشنبه"};
    private final com.github.mfathi91.time.PersianDate date;

    /**
     * This constructor is package-private; the library's constructors are public.
     */
    PersianDate(LocalDate gregorian) {
        date = com.github.mfathi91.time.PersianDate.fromGregorian(gregorian);
    }

    public int getShYear() {
        return date.getYear();
    }

    public int getShMonth() {
        return date.getMonthValue();
    }

    public int getShDay() {
        return date.getDayOfMonth();
    }

    public String monthName() {
        return date.getMonth().getPersianName();
    }

    public String dayName() {
        return DAY_NAMES[date.getDayOfWeek().getValue() - 1];
    }
}
