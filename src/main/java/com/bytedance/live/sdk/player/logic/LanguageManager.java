/*
 * Keeps the player's UI language. At construction it loads one built-in string bundle per
 * LANGUAGE. Once initComponent supplies the offered list and the server's ordered list, it picks
 * the current language and pushes the current bundle, plus that language's index in the server
 * list, to registered listeners. Static fields (mCurrentLanguage, curProperties, curLanguageIdx,
 * isEnableLanguage) mirror that state, so getLanguageString can pick one segment of a
 * "|"-separated string without an instance. setCurLanguage does nothing until initComponent has
 * run. Listeners added before it are reached by its broadcast; listeners added later get a posted
 * main-thread callback.
 */
package com.bytedance.live.sdk.player.logic;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.live.common.log.CustomLogger;
import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.util.BDLiveProperties;
import com.bytedance.live.sdk.util.PropertiesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内嵌语言管理器
 */

public class LanguageManager {

    private static final String TAG = "LanguageManager";

    // 语言枚举
    public enum LANGUAGE {
        // 简体中文
        ZH_HANS(0, new String[]{"hans", "zh-cn"}, "simplified_chinese"),
        // 英文
        EN(1, new String[]{"en"}, "english"),
        // 日文
        JA(2, new String[]{"ja"}, "japanese"),
        // 繁体中文
        ZH_HANT(3, new String[]{"hant", "zh-tw", "zh-hk", "zh-mo"}, "traditional_chinese"),
        // 韩文
        KO(4, new String[]{"ko"}, "korean"),
        // 泰文
        TH(5, new String[]{"th"}, "thai"),
        // 越南文
        VI(6, new String[]{"vi"}, "vietnamese"),
        // 阿拉伯语
        AR(7, new String[]{"ar"}, "arabic"),
        // 土耳其语
        TR(8, new String[]{"tr"}, "turkish"),
        // 西班牙语
        ES(9, new String[]{"es"}, "spanish"),
        // 印度尼西亚语
        ID(10, new String[]{"id"}, "indonesian"),
        // 葡萄牙语
        PT(11, new String[]{"pt"}, "portuguese"),
        // 俄语
        RU(12, new String[]{"ru"}, "russian");

        /**
         * value is the numeric code used in the language lists passed to initComponent;
         * languageTags are the substrings fromString looks for, compared case-insensitively;
         * loggerName is what setCurLanguage reports in its change event.
         */
        public final int value;
        public final String[] languageTags;
        public final String loggerName;

        LANGUAGE(int value, String[] languageTag, String loggerName) {
            this.value = value;
            this.languageTags = languageTag;
            this.loggerName = loggerName;
        }

        /**
         * Linear scan over the constants; an unknown code such as 99 falls back to
         * DEFAULT_LANGUAGE, so this never returns null.
         */
        public static LANGUAGE fromInteger(int value) {
            for (LANGUAGE language : LANGUAGE.values()) {
                if (language.value == value)
                    return language;
            }
            return DEFAULT_LANGUAGE;
        }

        // matches when the given tag contains one of the language's tags (case-insensitive)
        public static LANGUAGE fromString(String languageTag) {
            // Only a null tag yields null; a non-null tag that matches nothing yields
            // DEFAULT_LANGUAGE.
            if (languageTag == null) {
                return null;
            }
            // Constants are tried in declaration order and the first tag found as a substring
            // wins. Example: "zh-Hant-TW" lowercases to "zh-hant-tw", misses the tags of ZH_HANS,
            // EN and JA, and matches "hant" of ZH_HANT.
            for (LANGUAGE language : LANGUAGE.values()) {
                for (String tag : language.languageTags) {
                    if (languageTag.toLowerCase().contains(tag.toLowerCase()))
                        return language;
                }
            }
            return DEFAULT_LANGUAGE;
        }
        
        /**
         * Codes come out in declaration order, that is 0 through 12.
         */
        public static List<Integer> getSupportLanguages() {
            List<Integer> ls = new ArrayList<>();
            for (LANGUAGE l : LANGUAGE.values()) {
                ls.add(l.value);
            }
            return ls;
        }
    }

    // current language
    public static LANGUAGE mCurrentLanguage;

    // build-in language properties files
    private BDLiveProperties mHansProperties;
    /**
     * Each bundle is loaded once in initProperties and reached through mLanguageMap; none is
     * reloaded when the language changes.
     */
    private BDLiveProperties mHantProperties;
    private BDLiveProperties mEnProperties;
    private BDLiveProperties mJaProperties;
    private BDLiveProperties mKoProperties;
    private BDLiveProperties mThProperties;
    private BDLiveProperties mViProperties;
    private BDLiveProperties mArProperties;
    private BDLiveProperties mTrProperties;
    private BDLiveProperties mEsProperties;
    private BDLiveProperties mIdProperties;
    private BDLiveProperties mPtProperties;
    private BDLiveProperties mRuProperties;

    // 当前正在使用的语言属性
    public static java.util.Properties curProperties;
    // 当前语言属性Idx
    public static int curLanguageIdx;

    // language list from service
    private ArrayList<Integer> mLanguageList;
    /**
     * Server-ordered language codes, set only in initComponent; a language's position here is the
     * index handed to listeners and used by getLanguageString. mLanguageList, the codes that may
     * be chosen, is null until initComponent, and setCurLanguage is a no-op while it is null.
     */
    private List<Integer> mServerLanguageList;

    // whether initComponent has been called
    private boolean hasInit = false;

    // 是否支持多语言
    private static boolean isEnableLanguage;

    /**
     * Built once in initProperties with one entry per LANGUAGE constant.
     */
    private Map<LANGUAGE, BDLiveProperties> mLanguageMap;

    /**
     * Evaluated once when the class loads, so CustomSettings must already hold the oversea flag by
     * then; later changes to that setting do not affect it. It is also the fallback for
     * fromInteger and fromString.
     */
    public static final LANGUAGE DEFAULT_LANGUAGE = CustomSettings.Holder.mSettings.isOverseaLiveRoom() ?
            LANGUAGE.EN : LANGUAGE.ZH_HANS;

    /**
     * Main-thread handler that addListener uses to deliver the catch-up notification.
     */
    private Handler mHandler;

    private static LanguageManager instance = null;

    /**
     * Sets the starting language and loads every bundle; mLanguageList stays null here, so the
     * locale-based choice only happens later in initComponent.
     */
    private LanguageManager(LANGUAGE lang) {
        // set default language
        mCurrentLanguage = lang;
        // get all needed language properties when first created
        mListeners = new ArrayList<>();
        mHandler = new Handler(Looper.getMainLooper());
        Context context = AppContextUtil.getAppContext();
        initProperties(context);
    }

    private LanguageManager() {
        this(DEFAULT_LANGUAGE);
    }

    /**
     * Lazily creates the single instance with double-checked locking; the first call loads all
     * bundles through AppContextUtil's context.
     */
    public static LanguageManager getInstance() {
        if (instance == null) {
            synchronized (FloatManager.class) {
                if (instance == null) {
                    instance = new LanguageManager();
                }
            }
        }
        return instance;
    }

    /**
     * While multi-language is disabled, returns value unchanged. Otherwise it splits on '|' and
     * returns the segment at curLanguageIdx, falling back to the first segment when the index is
     * out of range. Example: "A|B" with curLanguageIdx 1 gives "B"; with 3 it gives "A".
     */
    public static String getLanguageString(String value) {
        if (!isEnableLanguage) {
            return value;
        }
        if (StringUtils.isEmpty(value)){
            return "";
        }
        String[] languageString = value.split("\\|");
        // split drops trailing empty strings, so an input made only of separators, such as "|",
        // produces an empty array.
        if (languageString.length == 0) {
            return "";
        }
        if (curLanguageIdx < languageString.length) {
            return languageString[curLanguageIdx];
        } else {
            return languageString[0];
        }
    }

    /**
     * Static switch read by getLanguageString; it is false by default, so strings come back raw
     * until it is set.
     */
    public static void setEnableLanguage(boolean enableLanguage) {
        isEnableLanguage = enableLanguage;
    }

    /**
     * Takes the language from the system locale tag, lets CustomSettings' preferred language
     * override it, then forces the result into mLanguageList. mLanguageList must be non-null and
     * non-empty, since the fallback reads its first element.
     */
    private void setPreferLanguage() {
        Log.d(TAG, "Resources.getSystem().getConfiguration().locale.getDisplayLanguage() = " + Resources.getSystem().getConfiguration().locale.getDisplayLanguage());
        Log.d(TAG, "Resources.getSystem().getConfiguration().locale.getCountry() = " + Resources.getSystem().getConfiguration().locale.getCountry());
        Log.d(TAG, "Resources.getSystem().getConfiguration().locale.getDisplayCountry() = " + Resources.getSystem().getConfiguration().locale.getDisplayCountry());
        Log.d(TAG, "Resources.getSystem().getConfiguration().locale.getDisplayName() = " + Resources.getSystem().getConfiguration().locale.getDisplayName());
        Log.d(TAG, "Resources.getSystem().getConfiguration().locale.getDisplayScript() = " + Resources.getSystem().getConfiguration().locale.getDisplayScript());
        Log.d(TAG, "Resources.getSystem().getConfiguration().locale.getScript() = " + Resources.getSystem().getConfiguration().locale.getScript());
        Log.d(TAG, "Resources.getSystem().getConfiguration().locale.toLanguageTag() = " + Resources.getSystem().getConfiguration().locale.toLanguageTag());
        Log.d(TAG, "Resources.getSystem().getConfiguration().locale.getDisplayVariant() = " + Resources.getSystem().getConfiguration().locale.getDisplayVariant());
        Log.d(TAG, "Resources.getSystem().getConfiguration().locale.getISO3Country() = " + Resources.getSystem().getConfiguration().locale.getISO3Country());
        Log.d(TAG, "Resources.getSystem().getConfiguration().locale.getISO3Language() = " + Resources.getSystem().getConfiguration().locale.getISO3Language());
        Log.d(TAG, "Resources.getSystem().getConfiguration().locale.getLanguage() = " + Resources.getSystem().getConfiguration().locale.getLanguage());
        Log.d(TAG, "Resources.getSystem().getConfiguration().locale.getVariant() = " + Resources.getSystem().getConfiguration().locale.getVariant());
        Log.d(TAG, "Before set language: " + mCurrentLanguage);
        LANGUAGE language = LANGUAGE.fromString(Resources.getSystem().getConfiguration().locale.toLanguageTag());
        // 优先使用设置中指定的语种
        if (CustomSettings.Holder.mSettings.getPreferLanguage() != null) {
            language = CustomSettings.Holder.mSettings.getPreferLanguage();
        }
        Log.d(TAG, "preferLanguage.value: " + language.value);
        // Example: system locale "ja-JP" maps to JA (2); with mLanguageList [0, 1] that code is
        // not offered, so the first entry, 0, makes the language ZH_HANS.
        if(mLanguageList.contains(language.value)) {
            mCurrentLanguage = language;
        } else {
            mCurrentLanguage = LANGUAGE.fromInteger(mLanguageList.get(0));
        }
        Log.d(TAG, "After set language: " + mCurrentLanguage);
    }

    /**
     * Bundle file names are written out here rather than derived from languageTags, so a new
     * constant needs both a load here and a map entry below.
     */
    private void initProperties(Context context) {
        mHansProperties = PropertiesUtil.loadProperties(context, "zh-Hans");
        mHantProperties = PropertiesUtil.loadProperties(context, "zh-Hant");
        mEnProperties = PropertiesUtil.loadProperties(context, "en-US");
        mJaProperties = PropertiesUtil.loadProperties(context, "ja-JP");
        mKoProperties = PropertiesUtil.loadProperties(context, "ko-KR");
        mThProperties = PropertiesUtil.loadProperties(context, "th-TH");
        mViProperties = PropertiesUtil.loadProperties(context, "vi-VN");
        mArProperties = PropertiesUtil.loadProperties(context, "ar");
        mTrProperties = PropertiesUtil.loadProperties(context, "tr-TR");
        mEsProperties = PropertiesUtil.loadProperties(context, "es");
        mIdProperties = PropertiesUtil.loadProperties(context, "id-ID");
        mPtProperties = PropertiesUtil.loadProperties(context, "pt-PT");
        mRuProperties = PropertiesUtil.loadProperties(context, "ru-RU");
        mLanguageMap = new HashMap<LANGUAGE, BDLiveProperties>() {
            {
                put(LANGUAGE.ZH_HANS, mHansProperties);
                put(LANGUAGE.ZH_HANT, mHantProperties);
                put(LANGUAGE.EN, mEnProperties);
                put(LANGUAGE.JA, mJaProperties);
                put(LANGUAGE.KO, mKoProperties);
                put(LANGUAGE.TH, mThProperties);
                put(LANGUAGE.VI, mViProperties);
                put(LANGUAGE.AR, mArProperties);
                put(LANGUAGE.TR, mTrProperties);
                put(LANGUAGE.ES, mEsProperties);
                put(LANGUAGE.ID, mIdProperties);
                put(LANGUAGE.PT, mPtProperties);
                put(LANGUAGE.RU, mRuProperties);
            }
        };

    }

    /**
     * set current language
     */
    public void setCurLanguage(LANGUAGE language) {
        // Returns early before initComponent, for languages not offered, and when nothing would
        // change, so no event or notification fires in those cases. language must be non-null.
        if (mLanguageList == null || !mLanguageList.contains(language.value)
                || mCurrentLanguage == language) {
            return;
        }
        // 上报语言切换事件
        JSONObject jo = new JSONObject();
        try {
            jo.put("from", mCurrentLanguage.loggerName);
            jo.put("to", language.loggerName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is reported even if building the JSON failed; it then carries only the fields
        // put before the exception.
        Logger.onEvent("sdk_change_language", jo);
        // Switched before notifying, so listeners and the static mirrors see the new language.
        mCurrentLanguage = language;
        notifyAllListeners();
    }

    /**
     * Gives the position of the language's code in the server list. A null list and an absent code
     * both give 0, so the first server segment is the fallback. Example: server list [1, 0] with
     * ZH_HANS (0) gives 1.
     */
    private int query(LANGUAGE language) {
        if (mServerLanguageList == null) {
            return 0;
        }
        for (int i = 0; i < mServerLanguageList.size(); i++) {
            if (language.value == mServerLanguageList.get(i)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Converts the offered codes to constants in list order; unknown codes become
     * DEFAULT_LANGUAGE, and before initComponent the result is empty.
     */
    public ArrayList<LANGUAGE> getLanguageList() {
        ArrayList<LANGUAGE> list = new ArrayList<>();
        if (mLanguageList != null && mLanguageList.size() > 0) {
            for (int i = 0; i < mLanguageList.size(); i++) {
                list.add(LANGUAGE.fromInteger(mLanguageList.get(i)));
            }
        }
        return list;
    }

    private void setLanguageList(ArrayList<Integer> list) {
        // The list must be stored before setPreferLanguage reads it.
        mLanguageList = list;
        setPreferLanguage();
    }

    /**
     * get current language
     */
    public LANGUAGE getCurrentLanguage() {
        CustomLogger.apiCallLog(getClass(), "getCurrentLanguage");
        return mCurrentLanguage;
    }

    /**
     * A missing key yields an empty string; a key whose value is empty also returns that empty
     * value.
     */
    public String getI18nString(String key) {
        return getCurProperties().getProperty(key, "");
    }

    /**
     * Unlike the one-argument form, an empty stored value also falls back to defValue.
     */
    public String getI18nString(String key, String defValue) {
        String value = getCurProperties().getProperty(key);
        if (StringUtils.isEmpty(value)) {
            return defValue;
        } else {
            return value;
        }
    }

    /**
     * Reads the live mCurrentLanguage, so it reflects setCurLanguage at once, unlike the static
     * curProperties, which changes only in notifyAllListeners.
     */
    public BDLiveProperties getCurProperties() {
        return mLanguageMap.get(mCurrentLanguage);
    }

    /**
     * listener notified when the current language changes
     */
    public interface LanguageManagerListener {
        // languageIdx 下发的对应语言在服务端语言列表中的index
        void onLanguageChanged(LANGUAGE language, int languageIdx, Properties properties);
    }

    /**
     * Registration order is notification order; addListener rejects duplicates.
     */
    private final List<LanguageManagerListener> mListeners;

    /**
     * Before initComponent a new listener only waits for initComponent's broadcast. Afterwards it
     * gets one posted catch-up call on the main thread, which runs after this method returns and
     * reads the language current at that moment.
     */
    public void addListener(LanguageManagerListener listener) {
        if (mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        // 当组件订阅监听LanguageManager时，如果组件未初始化未添加监听器，则未调用notifyAllListeners，
        // 之后组件将无法获语言属性。
        if (hasInit) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyListener(listener);
                }
            });
        }
    }

    /**
     * Computes the bundle and index afresh for one listener, without updating the static
     * curProperties or curLanguageIdx.
     */
    public void notifyListener(LanguageManagerListener listener) {

        Properties properties = mLanguageMap.get(mCurrentLanguage);
        int languageIdx = mServerLanguageList == null ? 0 : query(mCurrentLanguage);
        listener.onLanguageChanged(mCurrentLanguage, languageIdx, properties);
    }

    public void removeListener(LanguageManagerListener listener) {
        mListeners.remove(listener);
    }

    private void notifyAllListeners() {

        // The static mirrors are updated before any callback, so listeners that call
        // getLanguageString already see the new index.
        curProperties = mLanguageMap.get(mCurrentLanguage);
        curLanguageIdx = mServerLanguageList == null ? 0 : query(mCurrentLanguage);
        if (curLanguageIdx == -1) {
            curLanguageIdx = 0;
        }
        // Iterating over copies lets callbacks add or remove listeners without
        // ConcurrentModificationException. Listeners added during a round are picked up in the
        // next round, and the notified list keeps anyone from being called twice.
        List<LanguageManagerListener> notified = new ArrayList<>();
        List<LanguageManagerListener> pending = new ArrayList<>(mListeners);
        while (!pending.isEmpty()) {
            for (LanguageManagerListener listener : pending) {
                notified.add(listener);
                listener.onLanguageChanged(mCurrentLanguage, curLanguageIdx, curProperties);
            }
            pending = new ArrayList<>(mListeners);
            pending.removeAll(notified);
        }
    }

    /**
     * Step order matters here. setLanguageList fixes the current language, and the server list
     * must be set before notifyAllListeners computes the index. hasInit is set last, so listeners
     * added during this broadcast are reached by its loop rather than also getting a posted
     * callback.
     */
    public void initComponent(ArrayList<Integer> lang, List<Integer> serverLang) {
        setLanguageList(lang);
        mServerLanguageList = serverLang;
        notifyAllListeners();
        hasInit = true;
    }

    /**
     * Drops all listeners but keeps the singleton, its bundles and its language state.
     */
    public void destroy() {
        mListeners.clear();
    }
}
