/*
 * Translates error codes into the codes and messages handed to an AdListener. Raw server codes are
 * looked up in errCodeToMediaCodes to find the public code, and errMessages gives the text for a
 * public code; dealErrorByCode runs both steps, dealErrorByMediaCode only the second, and both end
 * in listener.onLoadError. Both maps are filled once in the static initializer, and the methods
 * here only read them.
 */
package com.zenvero.advista.entity;

import android.text.TextUtils;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.mob.ad.listener.AdListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ErrorMsg {

    //throw mediamation's error code
    public static final int NO_AD = 60001;//无广告填充
    public static final int NO_SPOS_ID = 60002;//应用ID或代码位ID不存在
    public static final int EMPTY_SPOS_ID = 60003;//代码位ID为空
    public static final int ILLEGAL = 60004;//应用或代码位ID不合法
    public static final int ILLEGAL_SPOS_ID = 60005;//代码位ID不合法
    public static final int NOT_PAIR_SPOS_ID_AND_APP = 60006;//应用或代码位ID不匹配
    public static final int NOT_PAIR_SPOS_ID = 60007;//代码位类型不匹配
    public static final int SIZE_NOT_EMPTY = 60008;//代码位请求尺寸不能为空
    public static final int TIME_OUT = 60009;//加载超时
    public static final int OTHER = 60010;//其他异常，请联系技术人员

    public static final int LISTENER_NULL = 60011;//AdListener对象为空
    public static final int CONTEXT_NULL = 60013;//Context对象为空
    public static final int NO_NETWORK = 60014; //网络不可用
    public static final int AD_LOAD_PARAMS_NULL = 60015; //AdLoadParams对象为空
    public static final int NOT_FOUND_APP_CONFIG_ERROR = 60012;//应用配置不存在

    public static final int VIEW_GROUP_NULL = 70001; // 广告对应的viewGroup为空
    public static final int AD_OVER_TIME = 70002; // 广告超时
    public static final int FEEDS_ADD_INTO_ACTIVITY = 70003; // 请将原生广告添加到viewGroup中
    public static final int AD_CONTAINER_TOO_SMALL = 70004; // 广告容器太小无法展示
    public static final int AD_HAS_DESTROYED = 70005; // 广告已被销毁
    public static final int AD_IS_SHOW = 70006; // 广告已展示
    public static final int AD_DRAW_TYPE_ERROR = 70007; // 广告渲染类型不匹配
    public static final int REWARD_VIDEO_AD_INTO_VIEW_GROUP = 70008; // 激励广告进入到viewGroup错误
    public static final int ACTIVITY_IS_DESTROYED = 70009; // Activity已销毁

    public static final int INIT_ERROR = 10001;//初始化异常
    public static final int INIT_ERROR_ALREADY_INIT = 10002; // 重复初始化异常
    public static final int INIT_ERROR_NOT_INIT = 10003; // 未初始化异常

    /**
     * Maps each public code to the server codes that produce it; the lists are disjoint, so any
     * server code belongs to at most one public code.
     */
    public static final HashMap<Integer, List<Integer>> errCodeToMediaCodes = new HashMap<>();
    /**
     * Text for each public code; a code with no entry yields null from get.
     */
    public static final HashMap<Integer, String> errMessages = new HashMap<>();

    static {
        // Arrays.asList lists are fixed-size, so adding a server code means editing a literal,
        // since add() throws. Server codes in no list, such as 0, 6 to 9 or 37, end up as OTHER.
        List<Integer> initErrorList = Arrays.asList(3, 4);
        List<Integer> noAdList = Arrays.asList(1, 10, 12, 13, 14, 15, 18, 19, 22, 23, 24, 25, 26, 27, 29, 30, 31, 32, 33, 36);
        List<Integer> notFoundAppConfig = Arrays.asList(28);
        List<Integer> appIdNotExistList = Arrays.asList(2, 21);
        List<Integer> spotIdNotExistList = Arrays.asList(20);
        List<Integer> illegalList = Arrays.asList(11);
        List<Integer> illegalSpotIdList = Arrays.asList(5);
        List<Integer> notPairSpotTypeList = Arrays.asList(34);
        List<Integer> notPairSpotAppList = Arrays.asList(35);
        List<Integer> timeOutList = Arrays.asList(16);
        List<Integer> otherList = Arrays.asList(17);

        errCodeToMediaCodes.put(INIT_ERROR, initErrorList);
        errCodeToMediaCodes.put(NO_AD, noAdList);
        errCodeToMediaCodes.put(NOT_FOUND_APP_CONFIG_ERROR, notFoundAppConfig);
        errCodeToMediaCodes.put(NO_SPOS_ID, appIdNotExistList);
        errCodeToMediaCodes.put(EMPTY_SPOS_ID, spotIdNotExistList);
        errCodeToMediaCodes.put(ILLEGAL, illegalList);
        errCodeToMediaCodes.put(ILLEGAL_SPOS_ID, illegalSpotIdList);
        errCodeToMediaCodes.put(NOT_PAIR_SPOS_ID, notPairSpotTypeList);
        errCodeToMediaCodes.put(NOT_PAIR_SPOS_ID_AND_APP, notPairSpotAppList);
        errCodeToMediaCodes.put(TIME_OUT, timeOutList);
        errCodeToMediaCodes.put(OTHER, otherList);

        // Several codes get text but no server-code list: SIZE_NOT_EMPTY, INIT_ERROR_ALREADY_INIT,
        // INIT_ERROR_NOT_INIT, the null-argument and network codes and every 7xxxx code;
        // getErrCodeByCode never returns them, so in this class they reach a listener only through
        // dealErrorByMediaCode.
        errMessages.put(INIT_ERROR, "初始化失败");
        errMessages.put(INIT_ERROR_ALREADY_INIT, "sdk已经初始化");
        errMessages.put(INIT_ERROR_NOT_INIT, "sdk未初始化");
        errMessages.put(NO_AD, "无广告填充");
        errMessages.put(NOT_FOUND_APP_CONFIG_ERROR, "应用配置不存在");
        errMessages.put(NO_SPOS_ID, "应用ID或代码位ID不存在");
        errMessages.put(EMPTY_SPOS_ID, "代码位ID为空");
        errMessages.put(ILLEGAL, "应用或代码位ID不合法");
        errMessages.put(ILLEGAL_SPOS_ID, "代码位ID不合法");
        errMessages.put(NOT_PAIR_SPOS_ID_AND_APP, "应用或代码位ID不匹配");
        errMessages.put(NOT_PAIR_SPOS_ID, "代码位类型不匹配");
        errMessages.put(SIZE_NOT_EMPTY, "代码位请求尺寸不能为空");
        errMessages.put(TIME_OUT, "加载超时");
        errMessages.put(OTHER, "其他异常，请联系技术人员");

        errMessages.put(LISTENER_NULL, "AdListener对象为空");
        errMessages.put(CONTEXT_NULL, "Context对象为空");
        errMessages.put(NO_NETWORK, "网络不可用");
        errMessages.put(AD_LOAD_PARAMS_NULL, "AdLoadParams对象为空");

        errMessages.put(VIEW_GROUP_NULL, "viewGroup为空");
        errMessages.put(AD_OVER_TIME, "广告超时");
        errMessages.put(FEEDS_ADD_INTO_ACTIVITY, "请将原生广告添加到viewGroup中");
        errMessages.put(AD_CONTAINER_TOO_SMALL, "原生广告容器太小，无法展示");
        errMessages.put(AD_HAS_DESTROYED, "广告已被销毁");
        errMessages.put(AD_IS_SHOW, "广告已展示");
        errMessages.put(AD_DRAW_TYPE_ERROR, "广告渲染类型不匹配");
        errMessages.put(REWARD_VIDEO_AD_INTO_VIEW_GROUP, "请将激励视频广告添加到Activity中");
        errMessages.put(ACTIVITY_IS_DESTROYED, "Activity已销毁");
    }

    /**
     * 根据SDK错误码处理错误
     *
     * @param errCode  SDK错误码
     * @param listener 广告监听器
     */
    public static void dealErrorByCode(int errCode, AdListener listener) {
        try {
            // Two-step lookup: e.g. server code 21 sits in the NO_SPOS_ID list, so mediaCode
            // becomes 60002 and its text is looked up; unmatched codes become OTHER (60010).
            int mediaCode = ErrorMsg.getErrCodeByCode(errCode);
            String errorMsg = ErrorMsg.getErrMsgByMediaCode(mediaCode);
            if (listener != null) {
                try {
                    // A null message is sent as an empty string; exceptions from the listener are
                    // swallowed here so they do not reach the outer catch and its crash report,
                    // while Errors still do.
                    listener.onLoadError(mediaCode, errorMsg == null ? "" : errorMsg);
                } catch (Exception e) {
                }
            }

        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }


    /**
     * 根据内部sdk的错误码处理错误
     *
     * @param mediaCode       SDK内部的错误码
     * @param listener        广告监听器
     */
    public static void dealErrorByMediaCode(int mediaCode, AdListener listener) {
        try {
            String errorMsg = ErrorMsg.getErrMsgByMediaCode(mediaCode);
            if (listener != null) {
                try {
                    // mediaCode is passed through unchecked; a code with no errMessages entry,
                    // e.g. 12345, reaches the listener with an empty message.
                    listener.onLoadError(mediaCode, errorMsg == null ? "" : errorMsg);
                } catch (Exception e) {
                }
            }

        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * 通过服务端错误code，返回SDK外部的标准错误码
     *
     * @param code 广告返回码
     * @return int 错误码
     */
    public static int getErrCodeByCode(int code) {
        try {
            // HashMap key order is unspecified, but since the lists are disjoint the result does
            // not depend on it; putting a server code in two lists would make the winner
            // order-dependent.
            for (Integer errCode : errCodeToMediaCodes.keySet()) {
                List<Integer> codes = errCodeToMediaCodes.get(errCode);
                if (codes != null && codes.contains(code)) {
                    return errCode;
                }
            }
            return OTHER;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
        // Reached only after a Throwable was reported; 0 is not one of the defined codes.
        return 0;
    }

    /**
     * 通过服务端错误code，返回对应的错误信息
     *
     * @param code 广告返回码
     * @return String 错误信息
     */
    public static String getErrMsgByCode(int code) {
        try {
            int mediaCode = getErrCodeByCode(code);
            String errMsg = errMessages.get(mediaCode);
            // With the maps as filled above, getErrCodeByCode returns a code that has text, so the
            // NO_AD fallback applies when it returned 0 after a failure or when the maps were
            // changed.
            return TextUtils.isEmpty(errMsg) ? "无广告填充" : errMsg;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
        return null;
    }

    /**
     * 通过标准的错误码，返回对应的错误信息
     *
     * @param mediaCode SDK内部标准的错误码
     * @return String 错误信息
     */
    public static String getErrMsgByMediaCode(int mediaCode) {
        try {
            // A code with no entry gives null; both dealError methods turn that null into an empty
            // string.
            return errMessages.get(mediaCode);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
        return null;
    }
}
