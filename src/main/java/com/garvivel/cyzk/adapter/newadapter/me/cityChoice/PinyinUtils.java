/*
 * Converts Chinese text to pinyin one char at a time with pinyin4j. Both public methods call
 * pinyinOf for each char. When it returns null the char itself is appended, so non-Chinese chars
 * pass through in place.
 */
package com.garvivel.cyzk.adapter.newadapter.me.cityChoice;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音 (由 pinyin4j 完成): 小写, 不带声调, ü 写作 v; 多音字取第一个读音; 非汉字原样保留
 */
public class PinyinUtils {

    /**
     * Configured once in the static block and only read afterwards.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 一个字的拼音, 非汉字为 null
     */
    private static String pinyinOf(char c) {
        try {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            // A char with no reading gives null or an empty array; both become null here.
            return pinyins == null || pinyins.length == 0 ? null : pinyins[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }

    /**
     * 全拼, 如 "张三" 得 "zhangsan", "张3" 得 "zhang3"
     */
    public static String getPingYin(String inputString) {
        StringBuilder sb = new StringBuilder();
        // A null input throws at toCharArray; an empty one gives an empty string.
        for (char c : inputString.toCharArray()) {
            String pinyin = pinyinOf(c);
            sb.append(pinyin != null ? pinyin : String.valueOf(c));
        }
        return sb.toString();
    }

    /**
     * 每个字的首字母, 如 "张三" 得 "zs"
     */
    public static String getFirstSpell(String chinese) {
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String pinyin = pinyinOf(c);
            // Only the first letter of the first reading is kept, so "B超" gives "Bc".
            sb.append(pinyin != null ? pinyin.charAt(0) : c);
        }
        return sb.toString();
    }
}
