package com.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TimeZone;

/**
 * The daily check-in: one a day, counted 1 to 7 and then again from 1.
 */
public class CheckinManager {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public CheckinManager(Context context) {
    }

    private static long today() {
        long now = System.currentTimeMillis();
        return (now + TimeZone.getDefault().getOffset(now)) / DAY;
    }

    /**
     * True when today's check-in is done.
     */
    public boolean checkTime(SharedPreferences prefs) {
        return prefs.getLong("checkinDay", -1) == today();
    }

    /**
     * The number of the last check-in, 0 before the first.
     */
    public int getCount(SharedPreferences prefs) {
        return prefs.getInt("checkinCount", 0);
    }

    /**
     * Records today's check-in and returns its number (1..7), or 0 when today's is already done.
     */
    public int checkin(SharedPreferences prefs) {
        if (checkTime(prefs)) return 0;
        int count = getCount(prefs) % 7 + 1;
        prefs.edit().putLong("checkinDay", today()).putInt("checkinCount", count).apply();
        return count;
    }
}
