/*
 * Sorts city models by initial: equal initials give 0, "@" comes first, "#" comes last, and all
 * other initials use String.compareTo.
 */
package com.selvotor.ecircle.utils;

import com.selvotor.ecircle.home.DqActivity.model.Dq_CityModel;

import java.util.Comparator;

/**
 * 按首字母排序，"@" 在前，"#" 在后
 */
public class PinyinComparator implements Comparator<Dq_CityModel> {

	@Override
	public int compare(Dq_CityModel o1, Dq_CityModel o2) {
		if (o1.getInitial().equals(o2.getInitial())) {
			return 0;
		}
		if (o1.getInitial().equals("@") || o2.getInitial().equals("#")) {
			return -1;
		} else if (o1.getInitial().equals("#") || o2.getInitial().equals("@")) {
			return 1;
		} else {
			return o1.getInitial().compareTo(o2.getInitial());
		}
	}
}
