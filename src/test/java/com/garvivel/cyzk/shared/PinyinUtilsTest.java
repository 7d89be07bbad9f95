package com.garvivel.cyzk.shared;

import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.PinyinComparator;
import com.garvivel.cyzk.adapter.newadapter.me.cityChoice.PinyinUtils;
import com.garvivel.cyzk.model.me.AttentionInfoBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The pinyin the A–Z lists rest on: each name gets the letter label the list screens give it
 * (filledData), the lists sort by PinyinComparator, and the filter box matches initials.
 */
public class PinyinUtilsTest {

    @Test
    public void namesSortByTheirPinyinLetterWithOthersLast() {
        List<AttentionInfoBean> people = new ArrayList<>();
        for (String name : Arrays.asList("张三", "3号站", "吕布", "安娜", "陈晨", "王五")) {
            AttentionInfoBean bean = new AttentionInfoBean();
            bean.setName(name);
            String first = PinyinUtils.getPingYin(name).substring(0, 1).toUpperCase();
            bean.setLabel(first.matches("[A-Z]") ? first : "#");
            people.add(bean);
        }
        Collections.sort(people, new PinyinComparator());
        List<String> order = new ArrayList<>();
        for (AttentionInfoBean bean : people) order.add(bean.getLabel() + bean.getName());
        assertEquals(Arrays.asList("A安娜", "C陈晨", "L吕布", "W王五", "Z张三", "#3号站"), order);
        assertEquals("zs", PinyinUtils.getFirstSpell("张三"));
    }
}
