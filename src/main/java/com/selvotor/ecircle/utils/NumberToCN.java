/*
 * Converts an amount into Chinese financial capitals. It rounds to whole fen, writes the yuan in
 * groups of four digits from 兆 down, then adds jiao and fen, with rules for where a single 零 is
 * written.
 */
package com.selvotor.ecircle.utils;

import java.math.BigDecimal;

/**
 * 金额转中文大写，如 125000 → 壹拾贰万伍仟元整
 */
public class NumberToCN {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};

    private static final String[] UNITS = {"", "拾", "佰", "仟"};

    private static final String[] GROUPS = {"", "万", "亿", "兆"};

    public static String number2CNMontrayUnit(BigDecimal numberOfMoney) {
        // The amount is rounded half up to two places and handled as a long count of fen, with the
        // sign added separately; only yuan below 10^16 fit the four groups.
        long fen = numberOfMoney.setScale(2, BigDecimal.ROUND_HALF_UP).abs().movePointRight(2).longValue();
        if (fen == 0) {
            return "零元整";
        }
        StringBuilder sb = new StringBuilder();
        if (numberOfMoney.signum() < 0) {
            sb.append("负");
        }
        long yuan = fen / 100;
        if (yuan > 0) {
            boolean started = false;
            boolean zero = false;
            for (int g = GROUPS.length - 1; g >= 0; g--) {
                // Four digits per group; for example, 125000 yuan gives 12 when g is 1 and 5000
                // when g is 0.
                int part = (int) (yuan / (long) Math.pow(10000, g) % 10000);
                if (part == 0) {
                    zero = started;
                    continue;
                }
                // A 零 goes before a group once an earlier group has been written, if a group in
                // between was all zeros or this group has fewer than four digits; for example,
                // 10005 gives 壹万零伍.
                if (started && (zero || part < 1000)) {
                    sb.append(DIGITS[0]);
                }
                sb.append(groupToCN(part)).append(GROUPS[g]);
                started = true;
                zero = false;
            }
            sb.append("元");
        }
        int jiao = (int) (fen / 10 % 10);
        int cent = (int) (fen % 10);
        if (jiao == 0 && cent == 0) {
            return sb.append("整").toString();
        }
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append("角");
        } else if (yuan > 0) {
            sb.append(DIGITS[0]);
        }
        if (cent > 0) {
            sb.append(DIGITS[cent]).append("分");
        }
        return sb.toString();
    }

    /** 0~9999 转大写（不含组单位），中间的零只写一个 */
    private static String groupToCN(int part) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 3; i >= 0; i--) {
            int d = part / (int) Math.pow(10, i) % 10;
            // The flag is set only after a non-zero digit has been written, so leading zeros are
            // dropped and a run of inner zeros gives one 零; for example, 1005 gives 壹仟零伍.
            if (d == 0) {
                zero = sb.length() > 0;
            } else {
                if (zero) {
                    sb.append(DIGITS[0]);
                }
                sb.append(DIGITS[d]).append(UNITS[i]);
                zero = false;
            }
        }
        return sb.toString();
    }
}
