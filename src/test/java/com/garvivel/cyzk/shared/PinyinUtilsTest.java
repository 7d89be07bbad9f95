package com.garvivel.cyzk.shared;

import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.PinyinUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The pinyin the A–Z lists rest on: the letter label each name gets (as filledData makes it),
 * the order of the names and the initials the filter box matches.
 */
public class PinyinUtilsTest {

    /** The label the list screens give a name: its first pinyin letter in upper case, or "#". */
    private static String label(String name) {
        String first = PinyinUtils.getPingYin(name).substring(0, 1).toUpperCase();
        return first.matches("[A-Z]") ? first : "#";
    }

    @Test
    public void namesGetTheirPinyinLetterAndSortByPinyin() {
        List<String> names = new ArrayList<>(Arrays.asList("张三", "吕布", "安娜", "陈晨", "3号站", "王五"));
        Collections.sort(names, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return PinyinUtils.getPingYin(a).compareTo(PinyinUtils.getPingYin(b));
            }
        });
        assertEquals(Arrays.asList("3号站", "安娜", "陈晨", "吕布", "王五", "张三"), names);
        List<String> labels = new ArrayList<>();
        for (String name : names) labels.add(label(name));
        assertEquals(Arrays.asList("#", "A", "C", "L", "W", "Z"), labels);
        assertEquals("lvbu", PinyinUtils.getPingYin("吕布"));
        // the filter box matches names by their initials
        assertEquals("zs", PinyinUtils.getFirstSpell("张三"));
    }
}
