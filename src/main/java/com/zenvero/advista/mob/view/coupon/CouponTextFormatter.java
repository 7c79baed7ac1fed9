/*
 * Turns coupon integers into display strings. formatAmountParts splits the large amount into
 * symbol, number and suffix, and formatAmount renders a value divided by 100 with trailing zeros
 * trimmed. Both return null only when they catch and report an exception.
 */
package com.zenvero.advista.mob.view.coupon;

import com.zenvero.advista.AdvistaCrashHandler;

import java.util.Locale;

/**
 * 券展示文案格式化：主金额区分段与金额格式化。
 */
public abstract class CouponTextFormatter {

    /**
     * 主金额区分段：货币符/数字/单位；折扣类仅用 value + suffix。
     * 不包含门槛/折扣说明句。
     */
    public static final class AmountParts {
        /** 左侧货币符，可为空；券固定 {@code ¥}，折扣空 */
        public String symbol;
        /** 中间数字串 */
        public String value;
        /** 右侧单位：折扣类为 {@code 折}，其余为空 */
        public String suffix;
    }

    /**
     * 主金额分段；无门槛/满减 {@code symbol=¥} {@code value=券面}；折扣仅 {@code value} + {@code "折"}。
     */
    public static AmountParts formatAmountParts(int type, int value) {
        try {
            AmountParts p = new AmountParts();
            p.symbol = "";
            p.value = "";
            p.suffix = "";

            // Types 1 and 2 use the fixed symbol with formatAmount of the value. Type 3 uses a
            // number in tenths with the fixed suffix. Any other type keeps all three parts empty.
            switch (type) {
                case 1:
                case 2:
                    p.symbol = "\u00a5";
                    p.value = formatAmount(value);
                    break;
                case 3:
                    String nValue = "";
                    if (value > 0) {
                        try {
                            // The discount value is in tenths: 80 gives "8" and 85 gives "8.5",
                            // with the separator taken from the default locale. A value of 0 or
                            // less leaves the number empty.
                            if (value % 10 == 0) {
                                nValue = String.valueOf(value / 10);
                            } else {
                                nValue = String.format(Locale.getDefault(), "%.1f", value / 10.0);
                            }
                        } catch (Throwable t) {
                            AdvistaCrashHandler.reportInstrumentedCatch(t);
                            // A failed format stores null, which bind treats the same as an empty
                            // number and hides.
                            nValue = null;
                        }
                    }
                    p.value = nValue;
                    p.suffix = "\u6298";
                    break;
                default:
                    break;
            }
            return p;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    /**
     * 格式化金额（将分转换为元）。
     */
    public static String formatAmount(int value) {
        try {
            // Values of zero or below show "0". Whole multiples of 100 skip formatting, so 1200
            // gives "12".
            if (value <= 0) {
                return "0";
            }
            if (value % 100 == 0) {
                return String.valueOf(value / 100);
            }
            String str = String.format(Locale.getDefault(), "%.2f", value / 100.0);
            // Up to two trailing zeros and then a bare point are trimmed: 1250 formats as "12.50"
            // and becomes "12.5", while 1205 stays "12.05".
            if (str.endsWith("0")) {
                str = str.substring(0, str.length() - 1);
            }
            if (str.endsWith("0")) {
                str = str.substring(0, str.length() - 1);
            }
            if (str.endsWith(".")) {
                str = str.substring(0, str.length() - 1);
            }
            return str;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }
}
