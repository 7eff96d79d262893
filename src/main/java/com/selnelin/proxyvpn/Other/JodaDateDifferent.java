/*
 * Parses two timestamps with the pattern in Utils.date_format into Joda LocalDateTime values when
 * constructed. Each getter then reports the span between them in one unit as a decimal string,
 * counting whole units only and going negative when to comes before from.
 */
package com.selnelin.proxyvpn.Other;

import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * The time from one date to another, both in Utils.date_format, in whole days, hours or minutes.
 */
public class JodaDateDifferent {
    private LocalDateTime from;
    private LocalDateTime to;

    /**
     * Joda throws IllegalArgumentException if either string does not match the pattern, so
     * construction fails on malformed input.
     */
    public JodaDateDifferent(String from, String to) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern(Utils.date_format);
        this.from = formatter.parseLocalDateTime(from);
        this.to = formatter.parseLocalDateTime(to);
    }

    /**
     * Whole days only: from 10:00 one day to 09:00 the next gives "0" here and "23" from
     * getDifferent_Hour.
     */
    public String getDifferent_Day() {
        return String.valueOf(Days.daysBetween(from, to).getDays());
    }

    public String getDifferent_Hour() {
        return String.valueOf(Hours.hoursBetween(from, to).getHours());
    }

    public String getDifferent_Minutes() {
        return String.valueOf(Minutes.minutesBetween(from, to).getMinutes());
    }
}
