/*
 * Breaks a page of text into a play list of short pieces. splitText normalizes whitespace with
 * normalizeSpaces and splits the text on one separator set with splitByChars. It splits segments
 * longer than 30 bytes again on a second set, then cuts each line into chunks of at most 80 chars.
 * Pieces that are blank per anyBlank, or that wholly match the pattern in isMatchingPattern, are
 * left out.
 */
package app.text;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import app.text.StringResolver;

public class TextSplitter {


    /**
     * Returns true as soon as one argument is null or trims to empty; with no arguments the loop
     * never runs and the result is false.
     */
    public static boolean anyBlank(String... texts) {
        for (String text : texts) {
            if (text == null || text.trim().length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * matches() requires the whole line to fit the pattern, and the pattern is compiled again on
     * every call.
     */
    public static boolean isMatchingPattern(String line) {
        Pattern pattern = Pattern.compile(StringResolver.resolve("", ""));
        boolean isMatch = pattern.matcher(line).matches();
        return isMatch;
    }




    /**
     * A piece ends at a separator and keeps it, but it is cut off only if the pattern finds a hit.
     * Otherwise start stays put and the text joins the next piece. For "ab,cd" with sep ",", "ab,"
     * is cut if it has a hit, and "cd" is then added or glued on to give "ab,cd". A hitless tail
     * with no earlier piece is dropped, and so is hitless text ending at a final separator.
     */
    public static List<String> splitByChars(String sentence, String sep) {
        List<String> list = new ArrayList<>();
        int start = 0;

        for (int index = 0; index < sentence.length(); index++) {
            String c = sentence.substring(index, index + 1);
            // 判断该位置是否为分隔符
            if (sep.contains(c)) {
                String substring = sentence.substring(start, index + 1);
                Pattern pattern = Pattern.compile(StringResolver.resolve("", ""));
                boolean finded = pattern.matcher(substring).find();
                if (finded) {
                    list.add(substring);
                    start = index + 1;
                }
            }
            // 最后一个字符结束时，判断最后一个字符是否为分隔符，如果不是则将剩余数据进行截取
            if (index + 1 == sentence.length() && !sep.contains(c)) {
                String substring = sentence.substring(start, index + 1);
                Pattern pattern = Pattern.compile(StringResolver.resolve("", ""));
                boolean finded = pattern.matcher(substring).find();
                if (finded) {
                    list.add(substring);
                } else {
                    if (list.size() != 0) {
                        String lastStr = list.get(list.size() - 1);
                        String str = lastStr + substring;
                        list.set(list.size() - 1, str);
                    }

                }
            }
        }
        return list;
    }


    /**
     * page must not be null: normalizeSpaces returns null unchanged, and splitByChars then throws
     * NullPointerException.
     */
    public static LinkedList<String> splitText(String page) {
        String content = normalizeSpaces(page);

        // 分割原始文本内容
        String[] segments = splitByChars(content, StringResolver.resolve("", ""))
                .toArray(new String[0]);

        // 创建 LinkedList 存储播放列表
        LinkedList<String> playList = new LinkedList<>();

        // 对每个分割后的文本段落进行处理
        for (String segment : segments) {
            // The limit counts bytes in the platform charset, which is UTF-8 on Android, so 11
            // three-byte CJK chars (33 bytes) already exceed it.
            if (segment.getBytes().length > 30) {
                // 对较长的段落进行进一步分割
                String[] lines = splitByChars(segment, StringResolver.resolve("", ""))
                        .toArray(new String[0]);

                for (String line : lines) {
                    // 计算需要分割成的子段落数量
                    int subCount = (int) Math.ceil(line.length() / 80.0f);

                    // subCount is ceil(length/80): a 170-char line gives ceil(2.125) = 3 chunks,
                    // [0,80), [80,160) and [160,170), with the last one clamped by Math.min.
                    for (int i = 0; i < subCount; i++) {
                        String subSection = line.substring(i * 80, Math.min(line.length(), (i + 1) * 80));

                        // 检查子段落是否为空白或匹配该模式，如果都不是则添加到播放列表中
                        if (!anyBlank(subSection) && !isMatchingPattern(subSection)) {
                            playList.add(subSection);
                        }
                    }
                }
            } else {
                // 检查段落是否为空白或匹配该模式，如果都不是则添加到播放列表中
                if (!anyBlank(segment) && !isMatchingPattern(segment)) {
                    playList.add(segment);
                }
            }
        }

        // 返回构建好的播放列表
        return playList;
    }



    public static String normalizeSpaces(String page) {
        if (!TextUtils.isEmpty(page)) {
            page = page.replaceAll(StringResolver.resolve("", ""), " ");
        }
        return page;
    }
}
