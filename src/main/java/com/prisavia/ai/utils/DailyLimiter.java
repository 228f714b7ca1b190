/*
 * Counts uses of a named action per calendar day in shared preferences, and refuses further uses
 * once that day's count reaches a limit.
 */
package com.prisavia.ai.utils;

import android.text.format.DateUtils;

import prefs.SharedPrefsHolder;
import app.text.StringResolver;

/**
 * 今日次数未达到上限时计数加一并返回 true，否则返回 false
 */
public class DailyLimiter {

    public static final String KEY_PREFIX = StringResolver.resolve("", "");
    public static final String TIME_KEY_SUFFIX = StringResolver.resolve("", "");

    /**
     * A missing timestamp reads as 0, which is never today, so the first call on a new day stores
     * now, sets the count to 1 and returns true whatever upperBound is. With upperBound 3, calls
     * give true, true, true, then false until the day changes.
     */
    public static boolean tryAcquire(String name,int upperBound){
        if(DateUtils.isToday(SharedPrefsHolder.getInstance().getLong(KEY_PREFIX+name + TIME_KEY_SUFFIX,0))){
            int currentTime = SharedPrefsHolder.getInstance().getInt(KEY_PREFIX+name, 0);
            if(currentTime >= upperBound) return false;
            SharedPrefsHolder.getInstance().putInt(KEY_PREFIX+name,currentTime+1);
            return true;
        }else {
            SharedPrefsHolder.getInstance().putLong(KEY_PREFIX+name + TIME_KEY_SUFFIX,System.currentTimeMillis());
            SharedPrefsHolder.getInstance().putInt(KEY_PREFIX+name, 1);
            return true;
        }
    }
}
