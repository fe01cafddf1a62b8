/*
 * Filters city models against a query typed by the user. If the query starts with a CJK ideograph,
 * a city matches when its name contains the query. Otherwise the query is turned into lowercase
 * pinyin, and a city matches when the pinyin initials or the full pinyin of its name start with
 * that text. isChinese picks the branch, contains does the prefix test, and PinyinUtils does every
 * conversion.
 */
package com.selvotor.ecircle.utils;

import com.selvotor.ecircle.home.DqActivity.model.Dq_CityModel;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.apache.http.util.TextUtils;

public class LocalGroupSearch {

	/**
	 * 根据用户输入的值，返回过滤后的群组
	 */
	public static ArrayList<Dq_CityModel> searchGroup(CharSequence query,ArrayList<Dq_CityModel> allContacts) {
		ArrayList<Dq_CityModel> groupList = null;
		// A null or empty query returns null, not an empty list, so callers must check for null.
		if (TextUtils.isEmpty(query))
			return null;
		groupList = new ArrayList<Dq_CityModel>();
		if(isChinese(query.toString())){
			for (Dq_CityModel group : allContacts) {
				String cityname = group.getValueName();
				if (cityname.contains(query.toString())) {
					groupList.add(group);
				}
			}
		}else{
			for (Dq_CityModel group : allContacts) {
				try {
					// If the pinyin conversion fails for a city, that city is left out and the
					// loop goes on.
					String result = PinyinUtils.getPinYin(query.toString()).toLowerCase();
					if (contains(group,result) ) {
						groupList.add(group);
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}
		}
		return groupList;
	}

	// 用拼音首字母或全拼判断名称是否以查询串开头
	private static boolean contains(Dq_CityModel group,String qureyString) {
		boolean isC = false;
		if (!TextUtils.isEmpty(group.getValueName())||!TextUtils.isEmpty(group.getInitial())) {
			try {
				// 判断name的首字母能否匹配
				String namehe = PinyinUtils.getHeaderPinYin(group.getValueName()).toLowerCase();
				// For example, a name whose initials are "bj" matches the queries "b" and "bj".
				if (namehe.startsWith(qureyString.toLowerCase(), 0)) {
					isC = true;
				}
				// 若是首字母不能匹配判断name中的其他拼音是否匹配
				if (!isC) {
					String pinyining = PinyinUtils.getPinYin(group.getValueName()).toLowerCase();
					if (pinyining.startsWith(qureyString.toLowerCase(), 0)) {
						isC = true;
					}
				}
			} catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
				badHanyuPinyinOutputFormatCombination.printStackTrace();
			}
		}
		return isC;
	}

	/**
	 * 判断str是否为汉字开头
	 */
	public static boolean isChinese(String str) {
		boolean isGB2312 = false;
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		// Only the first character is tested, so a query like "北a" takes the Chinese branch, and
		// an empty string throws StringIndexOutOfBoundsException.
		String chinese = String.valueOf(str.charAt(0));
		Matcher m = p.matcher(chinese);
		if (m.matches()) {
			isGB2312 = true;
		}
		return isGB2312;
	}
}
