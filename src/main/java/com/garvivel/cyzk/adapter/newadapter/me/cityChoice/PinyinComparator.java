package com.garvivel.cyzk.adapter.newadapter.me.cityChoice;

import com.garvivel.cyzk.model.me.AttentionInfoBean;

import java.util.Comparator;

/*
 * 实现 Comparator 接口,把 AttentionInfoBean 实体作为集合内的元素进行比较大小
 */
public class PinyinComparator implements Comparator<AttentionInfoBean> {
	/**
	 * Labels equal to "@" sort first and "#" sort last; all other labels sort by String.compareTo.
	 * Both labels must be non-null.
	 */
	@Override
	public int compare(AttentionInfoBean o1, AttentionInfoBean o2) { //注意排序最后要把’#‘号字段排序最后
		if (o1.getLabel().equals(o2.getLabel())) {
			return 0;
		}
		if (o1.getLabel().equals("@") || o2.getLabel().equals("#")) {
			return -1;
		}
		else if (o2.getLabel().equals("@") || o1.getLabel().equals("#")) {
			return 1;
		}
		else {
			return o1.getLabel().compareTo(o2.getLabel());
		}
	}
}
