/*
 * String helpers for display width, truncation with an ellipsis, number formatting and splitting,
 * plus a touch fix for multi-line EditTexts inside a scrolling parent; getStrLen and cutStrEl
 * measure width with the same charWidth rule.
 */
package com.selvotor.ecircle.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串截取等工具
 */
public class ToolUtil {

    /** 显示宽度：英文字符算 1，中文及其它字符算 2 */
    public static int getStrLen(String str) {
        int len = 0;
        for (int i = 0; i < str.length(); i++) {
            len += charWidth(str.charAt(i));
        }
        return len;
    }

    private static int charWidth(char c) {
        // Characters from space (32) to 'z' (122) count as 1; everything else, including '{', '~'
        // and Chinese text, counts as 2.
        return c >= 32 && c <= 122 ? 1 : 2;
    }

    /** 按显示宽度截取，超过 max 时截断并加 "..." */
    public static String cutStrEl(String str, int max) {
        if (str == null) {
            return null;
        }
        int len = 0;
        for (int i = 0; i < str.length(); i++) {
            len += charWidth(str.charAt(i));
            // Stops at the first character that pushes the width past max and keeps only what came
            // before it; e.g. "ab中文" with max 4 sums widths 1, 2, 4, 6, so it returns "ab中...".
            if (len > max) {
                return str.substring(0, i) + "...";
            }
        }
        return str;
    }

    /** 按字数截取，超过 max 个字时截断并加 "..."；可传 null */
    public static String cutStrEl2(String str, int max) {
        if (str == null || str.length() <= max) {
            return str;
        }
        // Counts characters, not display width: "abcdef" with max 4 gives "abcd...".
        return str.substring(0, max) + "...";
    }

    /** 取前 n 个字符 */
    public static String cutStr(String str, int n) {
        // str must not be null; n at or above the length returns str unchanged.
        return str.length() > n ? str.substring(0, n) : str;
    }

    /** 利率保留两位小数 */
    public static String formatNum(String num) {
        // Double.parseDouble throws NumberFormatException for non-numeric text; "5" becomes "5.00"
        // and "3.456" becomes "3.46".
        return new DecimalFormat("0.00").format(Double.parseDouble(num));
    }

    public static List<String> getStrArray(String str, String sep) {
        // Pattern.quote makes sep literal, so "." or "|" split as written; trailing empty pieces
        // are dropped, and the result is a mutable ArrayList.
        return new ArrayList<String>(Arrays.asList(str.split(Pattern.quote(sep))));
    }

    /** ScrollView 中的多行 EditText 能滚动时，由 EditText 自己处理滑动 */
    public static void etAndScrollConflict(EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
                    // While the text can scroll either way, the parent is kept from intercepting
                    // until the finger lifts; returning false still lets the EditText handle the
                    // touch itself.
                    v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
                }
                return false;
            }
        });
    }
}
