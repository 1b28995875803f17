// Stands in for TinyPinyin's Pinyin (com.github.promeg.pinyinhelper.Pinyin, not served): converts Chinese characters to upper-case pinyin with the served pinyin4j, preferring the readings of the dictionaries it was set up with.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pinyin {

    /** A word list: each word (two or more characters) with the pinyin of each of its characters. */
    public interface PinyinDict {
        Map<String, String[]> mapping();
    }

    public static final class Config {
        final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private static volatile Config config = new Config();

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config newConfig) {
        config = newConfig == null ? new Config() : newConfig;
    }

    /** Each Chinese character becomes its pinyin, other characters stay; parts are joined with the separator. */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            int wordLength = 0;
            for (PinyinDict dict : config.dicts) {
                for (Map.Entry<String, String[]> e : dict.mapping().entrySet()) {
                    String w = e.getKey();
                    if (w.length() > wordLength && str.startsWith(w, i)) {
                        word = e.getValue();
                        wordLength = w.length();
                    }
                }
            }
            if (word != null) {
                for (String py : word) {
                    sb.append(i == 0 && sb.length() == 0 ? "" : separator).append(py.toUpperCase());
                }
                i += wordLength;
                continue;
            }
            sb.append(i == 0 ? "" : separator).append(toPinyin(str.charAt(i)));
            i++;
        }
        return sb.toString();
    }

    private static String toPinyin(char c) {
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return all != null && all.length > 0 ? all[0] : String.valueOf(c);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return String.valueOf(c);
        }
    }
}
