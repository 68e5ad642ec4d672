/*
 * Static readers, never instantiated, that each take a possibly null map and a key. getInteger and
 * getLong accept a Number or a numeric string, and getInt wraps getInteger with a default. getDate
 * accepts the three date shapes, and getDateFromSeconds reads a plain seconds count through
 * getLong.
 */
package com.lordavex.who.api;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Readers for the loosely typed maps that callable functions return: numbers may arrive as any
 * Number type, dates as epoch milliseconds, as {seconds, nanoseconds} timestamps or as ISO 8601
 * text. A missing or unreadable value reads as null (or the given default).
 */
public final class APIUtils {

    private APIUtils() {
    }

    @Nullable
    public static Integer getInteger(@Nullable Map map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            // intValue narrows silently: 3.9 becomes 3, and a long beyond int range wraps rather
            // than failing.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // The trim lets " 42 " parse as 42, while "4.2" or an empty string fail and give
                // null.
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public static int getInt(@Nullable Map map, String key, int defaultValue) {
        Integer value = getInteger(map, key);
        return value == null ? defaultValue : value;
    }

    @Nullable
    public static Long getLong(@Nullable Map map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    @Nullable
    public static Date getDate(@Nullable Map map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        if (value instanceof Map) {
            // Timestamp maps may name the field _seconds or seconds. Nanoseconds are ignored, so
            // precision is whole seconds; for example, {_seconds: 1} gives 1000 ms after the
            // epoch.
            Long seconds = getLong((Map) value, "_seconds");
            if (seconds == null) {
                seconds = getLong((Map) value, "seconds");
            }
            return seconds == null ? null : new Date(seconds * 1000L);
        }
        if (value instanceof String) {
            // Only the exact form with three millisecond digits and a literal Z matches, so text
            // without milliseconds, or with an offset in place of Z, returns null. A fresh
            // formatter each call avoids sharing a SimpleDateFormat, which is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse((String) value);
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }

    @Nullable
    public static Date getDateFromSeconds(@Nullable Map map, String key) {
        Long seconds = getLong(map, key);
        // Multiplies seconds into milliseconds. For example, 90 gives 90000 ms after the epoch.
        return seconds == null ? null : new Date(seconds * 1000L);
    }

    // Trims surrounding white space; null stays null
    @Nullable
    public static String cleanString(@Nullable String value) {
        return value == null ? null : value.trim();
    }
}
