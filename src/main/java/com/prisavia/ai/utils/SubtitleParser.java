/*
 * Splits subtitle text into entries by finding each key with a resolved regular expression. The
 * text between one key and the next becomes the content of the earlier key. The last entry's
 * content is cut from the end of the text separately after the loop. Entries come back in order in
 * a LinkedList.
 */
package com.prisavia.ai.utils;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.ErrorLogger;
import app.text.StringResolver;

public class SubtitleParser {
    public static final String pattern = StringResolver.resolve("", "");
    public static final String TAG = SubtitleParser.class.getSimpleName();

    public static LinkedList<SubtitleEntry> parseSubtitles(String subtitleString) throws Exception {
        try {
            // 解析成结构化的内存对象
            subtitleString = subtitleString.replaceAll(StringResolver.resolve("", ""), "");
            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(subtitleString);
            int len = subtitleString.length();
            int keyStart = 0;
            int keyEnd = 0;
            int contentStart;
            LinkedList<SubtitleEntry> subtitles = new LinkedList<>();
            while (m.find()) {
                contentStart = m.start(); // key开始
                int keyFinish = m.end(); // key结束
                // The key drops the first character and the last eight characters of the match; a
                // match spanning 10 to 30 gives substring(11, 22).
                String key = subtitleString.substring(contentStart + 1, keyFinish - 8);
                // Both markers are still 0 only before the first key is recorded, so the first
                // match just starts an entry.
                if (!(keyStart == 0 && keyEnd == 0)) {
                    // keyEnd为前一个key的结束，contentStart为当前key的开始
                    String value = subtitleString.substring(keyEnd, contentStart);
                    // 两段连在一起或内容不以换行符结尾，跳过当前key
                    if (contentStart == (keyEnd + 1) || !value.endsWith("\n")) {
                        continue;
                    }
                    // 提取内容段，忽略前面换行和最后一个换行符
                    String finalValue = value.substring(1, value.length() - 1);
                    // 内容段放到列表最后一个元素SubtitleEntry里
                    SubtitleEntry.setValue(subtitles.getLast(), finalValue);
                }
                subtitles.add(new SubtitleEntry(key, ""));
                keyStart = contentStart;
                keyEnd = keyFinish;
            }
            // 循环不会为最后一个元素设置内容，因此在此特殊处理一下
            SubtitleEntry.setValue(subtitles.getLast(), subtitleString.substring(keyEnd + 1, len - 4));

            return subtitles;
        } catch (Exception e) {
            ErrorLogger.error(TAG, StringResolver.resolve("", ""), e);
            throw e;
        }
    }

    public static class SubtitleEntry {
        public final String key;
        public String value;

        public SubtitleEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * This is a static setter that assigns the value and also returns it.
         */
        public static String setValue(SubtitleEntry self, String value) {
            return self.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
