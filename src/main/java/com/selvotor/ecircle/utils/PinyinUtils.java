/*
 * Both public methods share one loop that looks up each character in pinyin4j with lowercase,
 * toneless output and takes the first reading, either whole or cut to its first letter.
 */
package com.selvotor.ecircle.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text (pinyin4j): the whole spelling, or the first letter of each character.
 * Other characters are kept as they are.
 */
public class PinyinUtils {

    public static String getPinYin(String text) throws BadHanyuPinyinOutputFormatCombination {
        return pinyin(text, false);
    }

    public static String getHeaderPinYin(String text) throws BadHanyuPinyinOutputFormatCombination {
        return pinyin(text, true);
    }

    private static String pinyin(String text, boolean initials) throws BadHanyuPinyinOutputFormatCombination {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        // text must be non-null; for a character with several readings, only the first reading
        // returned is used.
        for (char c : text.toCharArray()) {
            String[] spellings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            // A null or empty result means the character has no pinyin, as with Latin letters,
            // digits and punctuation, so it is copied unchanged.
            if (spellings == null || spellings.length == 0) {
                sb.append(c);
            } else {
                // For example, 中文 gives zhongwen, or zw when only initials are wanted.
                sb.append(initials ? spellings[0].substring(0, 1) : spellings[0]);
            }
        }
        return sb.toString();
    }
}
