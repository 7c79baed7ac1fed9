/*
 * Fills a coupon card view from ad coupon data. bind reads the coupon type, face value and
 * threshold, builds the amount pieces with CouponTextFormatter, and picks description,
 * sub-description and footer strings from resources. It then writes them into child TextViews
 * found by fixed ids and shows the card. Small horizontal cards get only the main description;
 * other cards get both lines, font sizes chosen by style ordinal and, when vertical, re-pinned
 * constraints inside the description block. Each text goes through setTextOrHide, so an empty
 * string hides its view instead of showing a blank.
 */
package com.zenvero.advista.mob.view.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.R;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.AdDataProxy;

/**
 * 券样式绑定：将券数据与样式绑定到券卡视图的文案与布局。
 */
public abstract class CouponCardBinder {

    /**
     * Returns true only when the card was filled and made visible. Types 1, 2 and 3 select the
     * no-threshold, full-reduction and discount texts. Any other type yields empty amount parts
     * and an empty description, so the call returns false.
     */
    public static boolean bind(View couponRoot, AdDataProxy adData, CouponCardStyle style) {
        if (couponRoot == null || adData == null || !adData.hasCouponInfo() || style == null) {
            return false;
        }
        try {
            int type = adData.getCouponInfoType();
            int value = adData.getCouponInfoValue();
            int threshold = adData.getCouponInfoThreshold();

            Context context = couponRoot.getContext();
            if (context == null) {
                return false;
            }

            // A null result comes only from an exception inside the formatter, so the bind stops
            // before any view is touched.
            CouponTextFormatter.AmountParts amountParts = CouponTextFormatter.formatAmountParts(type, value);
            if (amountParts == null) {
                return false;
            }

            String desc = "";
            try {
                switch (type) {
                    case 1:
                        desc = context.getString(R.string.advista_coupon_desc_no_threshold);
                        break;
                    case 2:
                        // The full-reduction text takes the threshold and then the value, both
                        // divided by 100 by formatAmount: threshold 10000 and value 1500 give
                        // "100" and "15".
                        desc = context.getString(
                                R.string.advista_coupon_desc_full_reduction,
                                CouponTextFormatter.formatAmount(threshold),
                                CouponTextFormatter.formatAmount(value));
                        break;
                    case 3:
                        desc = context.getString(R.string.advista_coupon_desc_discount);
                        break;
                    default:
                        break;
                }
            } catch (Throwable t) {
                // A missing or malformed resource only blanks this line, and the card can still
                // show the amount.
                desc = "";
            }

            String subDesc = "";
            try {
                // Only discount coupons with a positive threshold get a second line, for example
                // threshold 5000 gives "50". In every other case it stays empty, its view is
                // hidden, and the description is centred instead.
                if (type == 3 && threshold > 0) {
                    subDesc = context.getString(
                            R.string.advista_coupon_desc_threshold_available,
                            CouponTextFormatter.formatAmount(threshold));
                }
            } catch (Throwable t) {
                subDesc = "";
            }

            String footer = "";
            try {
                // Any non-null mode gives a footer: MULTI_LINE picks the multi-line string and
                // every other mode the single-line one. A null mode leaves the footer empty and
                // hidden.
                CouponCardFooterMode footerMode = style.footerMode;
                if (footerMode != null) {
                    footer = footerMode == CouponCardFooterMode.MULTI_LINE
                            ? context.getString(R.string.advista_coupon_footer_multi)
                            : context.getString(R.string.advista_coupon_footer_single);
                }
            } catch (Throwable t) {
                footer = "";
            }

            // The card needs at least an amount number or a description. A discount with value 0
            // still passes because its description is set. This runs before any view is written,
            // so a rejected bind leaves the views unchanged.
            if (TextUtils.isEmpty(amountParts.value) && TextUtils.isEmpty(desc)) {
                return false;
            }

            bindAmountParts(couponRoot, amountParts);

            TextView tvDesc = couponRoot.findViewById(R.id.advista_tv_coupon_desc);
            TextView tvSubDesc = couponRoot.findViewById(R.id.advista_tv_coupon_sub_desc);

            boolean isSmallHorizontal = false;
            try {
                isSmallHorizontal = style.size == CouponCardSize.SMALL
                        && style.orientation == CouponCardOrientation.HORIZONTAL;
            } catch (Throwable ignored) {
                isSmallHorizontal = false;
            }

            // Small horizontal cards show one text line, so the sub-description is hidden and no
            // second view is sized or re-constrained.
            if (isSmallHorizontal) {
                if (tvSubDesc != null) {
                    tvSubDesc.setVisibility(View.GONE);
                }
                setTextOrHide(tvDesc, desc);
                applyDescTextSize(tvDesc, null, style, false);
            } else {
                setTextOrHide(tvDesc, desc);
                setTextOrHide(tvSubDesc, subDesc);
                // True exactly when the sub-description is shown. It switches the vertical layout
                // between top/bottom pinning and centring the lone description.
                boolean centerDescBlock = !TextUtils.isEmpty(subDesc);
                applyDescTextSize(tvDesc, tvSubDesc, style, centerDescBlock);
                applyVerticalDescBlockConstraints(couponRoot, style, centerDescBlock);
            }

            TextView tvFooter = couponRoot.findViewById(R.id.advista_tv_coupon_footer);
            setTextOrHide(tvFooter, footer);

            // Set last, so the card appears only after every child has its text or has been
            // hidden.
            couponRoot.setVisibility(View.VISIBLE);
            return true;
        } catch (Throwable t) {
            // Any unexpected failure hides the whole card rather than leaving it partly filled.
            // The hide is guarded on its own so that its failure is reported too.
            LogUtils.reportException("CouponCardBinder.bind", t);
            try {
                couponRoot.setVisibility(View.GONE);
            } catch (Throwable hideError) {
                LogUtils.reportException("CouponViewHelper.hideSafely", hideError);
            }
            return false;
        }
    }

    /**
     * Without the value view, none of the three amount views are touched. Empty parts are hidden,
     * so a discount shows only its number and suffix, while other coupons show the symbol and the
     * number.
     */
    public static void bindAmountParts(View couponRoot, CouponTextFormatter.AmountParts parts) {
        try {
            TextView symbol = couponRoot.findViewById(R.id.advista_tv_coupon_amount_symbol);
            TextView value = couponRoot.findViewById(R.id.advista_tv_coupon_amount_value);
            TextView suffix = couponRoot.findViewById(R.id.advista_tv_coupon_amount_suffix);

            if (value == null) {
                return;
            }

            setTextOrHide(value, parts.value);
            setTextOrHide(symbol, parts.symbol);
            setTextOrHide(suffix, parts.suffix);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * 按卡片样式微调两行文案的字号。
     */
    public static void applyDescTextSize(
            TextView tvDesc,
            TextView tvSubDesc,
            CouponCardStyle style,
            boolean twoLineCentered) {
        if (tvDesc == null || style == null) {
            return;
        }
        try {
            // The vertical table applies only when the caller asks for the centred two-line layout
            // on a vertical card. bind passes false for small horizontal cards.
            boolean vertical = false;
            if (twoLineCentered) {
                try {
                    vertical = style.orientation == CouponCardOrientation.VERTICAL;
                } catch (Throwable ignored) {
                    vertical = false;
                }
            }

            // 按样式枚举序号取字号；副文案字号为 0 时不设置
            float descSp;
            float subDescSp;
            // For vertical cards, ordinal 4 gives 16/11 sp and ordinal 5 gives 9/6 sp. Every other
            // ordinal uses the same table as non-vertical cards.
            if (vertical) {
                switch (style.ordinal()) {
                    case 4:
                        descSp = 16f;
                        subDescSp = 11f;
                        break;
                    case 5:
                        descSp = 9f;
                        subDescSp = 6f;
                        break;
                    default:
                        switch (style.ordinal()) {
                            case 0:
                                descSp = 20f;
                                subDescSp = 10f;
                                break;
                            case 1:
                                descSp = 17f;
                                subDescSp = 8f;
                                break;
                            case 2:
                                descSp = 10f;
                                subDescSp = 0f;
                                break;
                            case 3:
                            case 4:
                                descSp = 20f;
                                subDescSp = 12f;
                                break;
                            case 5:
                                descSp = 11f;
                                subDescSp = 7f;
                                break;
                            default:
                                descSp = 12f;
                                subDescSp = 0f;
                                break;
                        }
                        break;
                }
            } else {
                // Main/sub sizes by ordinal: 0 is 20/10, 1 is 17/8, 2 is 10 with the sub size
                // unchanged, 3 and 4 are 20/12, 5 is 11/7, and any other ordinal is 12 with the
                // sub size unchanged.
                switch (style.ordinal()) {
                    case 0:
                        descSp = 20f;
                        subDescSp = 10f;
                        break;
                    case 1:
                        descSp = 17f;
                        subDescSp = 8f;
                        break;
                    case 2:
                        descSp = 10f;
                        subDescSp = 0f;
                        break;
                    case 3:
                    case 4:
                        descSp = 20f;
                        subDescSp = 12f;
                        break;
                    case 5:
                        descSp = 11f;
                        subDescSp = 7f;
                        break;
                    default:
                        descSp = 12f;
                        subDescSp = 0f;
                        break;
                }
            }

            tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, descSp);
            // No sub view is passed for small horizontal cards, so only the main size is set
            // there.
            if (tvSubDesc != null && subDescSp > 0f) {
                tvSubDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, subDescSp);
            }
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * 竖版且有副文案时：主文案贴顶、副文案贴底；
     * 无副文案时主文案在块内垂直居中。非竖版不改约束。
     */
    public static void applyVerticalDescBlockConstraints(View couponRoot, CouponCardStyle style, boolean hasSubDesc) {
        if (couponRoot == null || style == null) {
            return;
        }
        try {
            if (style.orientation != CouponCardOrientation.VERTICAL) {
                return;
            }
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return;
        }
        // Re-pinning works only when the description block is a ConstraintLayout. Any other
        // container keeps its XML layout.
        View block = couponRoot.findViewById(R.id.advista_ll_coupon_desc_block);
        if (!(block instanceof ConstraintLayout)) {
            return;
        }
        ConstraintLayout cl = (ConstraintLayout) block;
        TextView desc = couponRoot.findViewById(R.id.advista_tv_coupon_desc);
        TextView sub = couponRoot.findViewById(R.id.advista_tv_coupon_sub_desc);
        if (desc == null) {
            return;
        }
        try {
            ConstraintSet cs = new ConstraintSet();
            // Cloning copies the block's current constraints, so applying the set changes only the
            // edges edited below.
            cs.clone(cl);
            int id = R.id.advista_tv_coupon_desc;
            int subId = R.id.advista_tv_coupon_sub_desc;
            // Margins are zeroed first so the pinned texts sit flush against the block edges.
            cs.setMargin(id, ConstraintSet.TOP, 0);
            cs.setMargin(id, ConstraintSet.BOTTOM, 0);
            if (sub != null) {
                cs.setMargin(subId, ConstraintSet.TOP, 0);
                cs.setMargin(subId, ConstraintSet.BOTTOM, 0);
            }
            if (hasSubDesc && sub != null) {
                cs.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                cs.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                cs.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                // Clearing the opposite edge anchors each text to one side. With both edges
                // connected, the text would be centred instead.
                cs.clear(id, ConstraintSet.BOTTOM);
                cs.setVerticalBias(id, 0f);

                cs.connect(subId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                cs.connect(subId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                cs.connect(subId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                cs.clear(subId, ConstraintSet.TOP);
            } else {
                // The sub view's constraints stay as cloned here, because bind has already hidden
                // it when its text was empty.
                cs.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                cs.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                cs.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                cs.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                cs.setVerticalBias(id, 0.5f);
            }
            cs.applyTo(cl);
        } catch (Throwable t) {
            LogUtils.reportException("CouponCardBinder.applyVerticalDescBlockConstraints", t);
        }
    }

    /**
     * Null or empty text sets GONE, which collapses the space. Non-empty text also sets VISIBLE,
     * so a view hidden by an earlier bind reappears.
     */
    public static void setTextOrHide(TextView tv, String text) {
        if (tv == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(text)) {
                tv.setVisibility(View.GONE);
                return;
            }
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        } catch (Throwable t) {
            LogUtils.reportException("CouponCardBinder.setTextOrHide", t);
        }
    }
}
