/*
 * Wraps a Joda DateTime so it can travel through JSON as text in the yyyy-MM-dd HH:mm:ss pattern.
 * It extends AbstractDateTime and delegates getMillis and getChronology to the wrapped value,
 * which lets the inherited read methods work. The parse factory turns bad input into null, and
 * ExtendedDateTimeDeserializer turns that null into an error.
 */
package com.brinotec.zeugma.utils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExtendedDateTime extends AbstractDateTime implements Serializable
{
    private static final long serialVersionUID = -4254015022441607614L;

    private DateTime dateTime;
    /**
     * Shared by toString, the serializer and the deserializer, so changing it changes both the
     * written and the accepted format.
     */
    private static String defaultPattern = "yyyy-MM-dd HH:mm:ss";

    public ExtendedDateTime()
    {
        dateTime = DateTime.now();
    }

    public ExtendedDateTime(long time)
    {
        dateTime = new DateTime(time);
    }

    public ExtendedDateTime(String dateTimeStr, String pattern)
    {
        DateTimeFormatter parser = DateTimeFormat.forPattern(pattern);
        // forPattern throws IllegalArgumentException for a bad pattern, and parseDateTime throws
        // it for text that does not match.
        dateTime = parser.parseDateTime(dateTimeStr);
    }

    /**
     *
     * @param dateTimeStr Tarih içeren String değeri.
     * @param pattern Verilen tarih değerinin biçimlendirmesi.
     * @return Optional olmalı, bu yüzden null return edilebilir.
     */

    public static ExtendedDateTime parse(String dateTimeStr, String pattern)
    {
        // Null input gives null instead of letting the formatter fail.
        if (dateTimeStr == null || pattern == null) return null;
        try {
            return new ExtendedDateTime(dateTimeStr, pattern);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String getDefaultPattern()
    {
        return defaultPattern;
    }

    @Override
    public String toString(String pattern)
    {
        return dateTime.toString(pattern);
    }

    @Override
    public long getMillis()
    {
        return dateTime.getMillis();
    }

    @Override
    public Chronology getChronology()
    {
        return dateTime.getChronology();
    }

    /**
     * Always uses the default pattern. A value parsed from 2020-05-01 10:00:00 prints back the
     * same text, but milliseconds are dropped.
     */
    @Override
    public String toString()
    {
        return dateTime.toString(getDefaultPattern());
    }
}
