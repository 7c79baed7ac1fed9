/*
 * Drives the player's language switch: setData turns a server Basic config into a list of
 * supported language codes, an enable flag and a language to show, then passes the list to
 * LanguageManager.initComponent. showLanguageDialog either hands the choice to a custom listener
 * from CustomSettings or builds a menu whose item positions map back to codes through
 * languageOptionsValues; a new choice from either path reaches onSelectLanguage, which sets the
 * manager's current language. isNeedUpdate lets setData skip a config equal to the last one, and
 * onLanguageChanged refreshes the bound cancel and change-language texts.
 */
package com.bytedance.live.sdk.player.model;

import static com.bytedance.live.common.utils.ServerUtil.is;
import static com.bytedance.live.sdk.player.logic.LanguageManager.LANGUAGE.ZH_HANS;
import static com.bytedance.live.sdk.player.logic.LanguageManager.LANGUAGE.ZH_HANT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.common.widget.TvuCommonWidgetActionMenuDialog;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.logic.FloatManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.LanguageManager.LANGUAGE;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class LanguageModel extends BaseObservable implements LanguageManager.LanguageManagerListener {

    @Bindable
    private boolean mEnableLanguage;
    /**
     * Reused across setData calls: it is cleared and refilled in place, and the same instance goes
     * into mPair and to initComponent, so those references see each rebuild.
     */
    private ArrayList<Integer> mLanguageList;
    private Pair<LANGUAGE, ArrayList<Integer>> mPair;
    // 当前dialog
    private Dialog mLanguageDialog;
    @Bindable
    private String mCurCancel;
    @Bindable
    private String mChangeLanguage;

    /**
     * The last config setData accepted; isNeedUpdate compares against it.
     */
    private Basic mLatestBasic;

    TvuCommonWidgetActionMenuDialog dialog;
    /**
     * Language codes in menu order for the built-in dialog; index i holds the code of menu item i,
     * so a click position maps back to a language.
     */
    List<Integer> languageOptionsValues = new ArrayList<>();

    public void showLanguageDialog(View targetView) {
        // Returns silently when the root has no content view or its context is not an Activity,
        // since both dialog paths need an Activity.
        final View content = targetView.getRootView().findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        final Activity activity;
        final Context context = content.getContext();
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            return;
        }

        List<LANGUAGE> languageList = languageManager.getLanguageList();

        if (CustomSettings.Holder.mSettings.getLanguageListener() != null) {

            // The listener's selection comes back through onSelectLanguage directly, so this path
            // has no check against the current language.
            CustomSettings.Holder.mSettings.getLanguageListener().onSelectLanguage(activity, languageList, languageManager.getCurrentLanguage(), this::onSelectLanguage);

        } else {
            List<TvuCommonWidgetActionMenuDialog.MenuParams> paramsList = new ArrayList<>();
            // Stays -1 when the current language is not among the menu items, and then no item is
            // preselected.
            int selectPosition = -1;

            Map<Integer, String> nameMap = new HashMap<>();
            nameMap.put(ZH_HANS.value, context.getResources().getString(R.string.tvu_zh_hans));
            nameMap.put(LANGUAGE.EN.value, context.getResources().getString(R.string.tvu_en));
            nameMap.put(LANGUAGE.JA.value, context.getResources().getString(R.string.tvu_ja));
            nameMap.put(ZH_HANT.value, context.getResources().getString(R.string.tvu_zh_hant));
            nameMap.put(LANGUAGE.KO.value, context.getResources().getString(R.string.tvu_ko));
            nameMap.put(LANGUAGE.TH.value, context.getResources().getString(R.string.tvu_th));
            nameMap.put(LANGUAGE.VI.value, context.getResources().getString(R.string.tvu_vi));
            nameMap.put(LANGUAGE.AR.value, context.getResources().getString(R.string.tvu_ar));
            nameMap.put(LANGUAGE.TR.value, context.getResources().getString(R.string.tvu_tr));
            nameMap.put(LANGUAGE.ES.value, context.getResources().getString(R.string.tvu_es));
            nameMap.put(LANGUAGE.ID.value, context.getResources().getString(R.string.tvu_id));
            nameMap.put(LANGUAGE.PT.value, context.getResources().getString(R.string.tvu_pt));
            nameMap.put(LANGUAGE.RU.value, context.getResources().getString(R.string.tvu_ru));


            LANGUAGE currentLanguage = languageManager.getCurrentLanguage();

            // Cleared before the rebuild so each code's index matches its menu item's index.
            languageOptionsValues.clear();
            // Menu order follows LANGUAGE.values(), not languageList; a language is listed only
            // when the manager lists it and nameMap has a display name for it.
            for (LANGUAGE value : LANGUAGE.values()) {
                if (languageList.contains(value) && nameMap.containsKey(value.value)) {
                    if (currentLanguage == value) {
                        // Reading the size before the add gives the index the current language's
                        // item is about to take.
                        selectPosition = paramsList.size();
                    }
                    paramsList.add(new TvuCommonWidgetActionMenuDialog.MenuParams(nameMap.get(value.value)));
                    languageOptionsValues.add(value.value);
                }
            }

            dialog = new TvuCommonWidgetActionMenuDialog(activity,
                    paramsList,
                    languageManager.getI18nString("cancel2"),
                    true,
                    new TvuCommonWidgetActionMenuDialog.OnItemClickListener() {
                        @Override
                        public void onItem(int lang) {

                            // The argument is the clicked item's position, not a language code;
                            // onClickLanguage maps it.
                            LanguageModel.this.onClickLanguage(lang);
                            dialog.dismiss();
                        }
                    });

            if (selectPosition >= 0) {
                dialog.setSelect(selectPosition);
            }
            dialog.show();

        }
    }

    public void onClickLanguage(int position) {
        // position must index languageOptionsValues, so it is valid only after showLanguageDialog
        // built the built-in menu; an out-of-range position throws IndexOutOfBoundsException.
        int selectLanguageInt = languageOptionsValues.get(position);
        LANGUAGE language = LANGUAGE.fromInteger(selectLanguageInt);

        if (languageManager.getCurrentLanguage() == language) {
            return;
        }
        onSelectLanguage(language);
    }

    public void onClickLanguage(View view) {
        // The tag must be a String holding a decimal integer, else the cast or parseInt throws;
        // the number is used as a menu position, not a language code.
        int selectLanguageInt = Integer.parseInt((String) view.getTag());
        onClickLanguage(selectLanguageInt);
    }

    public void onSelectLanguage(LANGUAGE language) {
        languageManager.setCurLanguage(language);
        if (mLanguageDialog != null) {
            mLanguageDialog.dismiss();
        }
    }

    private LanguageManager languageManager;

    public LanguageModel(LanguageManager languageManager) {
        this.languageManager = languageManager;
        this.mLanguageList = new ArrayList<>();

        // Initial texts come from the LanguageManager singleton, not the injected manager.
        mCurCancel = LanguageManager.getInstance().getI18nString("cancel");
        mChangeLanguage = LanguageManager.getInstance().getI18nString("change_language");
    }

    /**
     * Returns true when there is no earlier config, when the enable flags differ, when the
     * language list is null on one side, when the lengths differ, or when an old entry is missing
     * from the new list. Only membership is checked after the length test, so an old [0, 1, 1]
     * against a new [0, 1, 2] has equal length 3 and every old value in {0, 1, 2}, and counts as
     * unchanged.
     */
    private boolean isNeedUpdate(final Basic newBasic) {
        // 判断是否需要更新 Basic
        if (mLatestBasic == null) {
            return true;
        }

        final boolean oldIsLanguageEnable = is(newBasic.getIsLanguageEnable());
        final boolean newIsLanguageEnable = is(mLatestBasic.getIsLanguageEnable());
        if (oldIsLanguageEnable != newIsLanguageEnable) {
            return true;
        }

        // A null language list on only one side counts as a change; both null counts as equal.
        if (mLatestBasic.getLanguageType() == null || newBasic.getLanguageType() == null) {
            return mLatestBasic.getLanguageType() != newBasic.getLanguageType();
        }
        final int old_len = mLatestBasic.getLanguageType().size();
        final int new_len = newBasic.getLanguageType().size();
        if (old_len != new_len) {
            return true;
        }

        final Set<Integer> hashSet = new HashSet<>(newBasic.getLanguageType());
        return !hashSet.containsAll(mLatestBasic.getLanguageType());
    }

    public void setData(Basic basic) {
        if (!isNeedUpdate(basic)) {
            return;
        }
        mLatestBasic = basic;

        boolean isLanguageEnable = is(basic.getIsLanguageEnable());
        List<Integer> configLanguageList = basic.getLanguageType();

        final List<Integer> filterLanguageList = new ArrayList<>();
        // Keeps configured codes found in the supported list, in config order and with duplicates;
        // a null config leaves the filtered list empty.
        setConfigLanguageList(filterLanguageList, LanguageManager.LANGUAGE.getSupportLanguages(), configLanguageList);

        // Enabled only when the config enables it and at least one configured code is supported.
        setEnableLanguage(isLanguageEnable && (!filterLanguageList.isEmpty()));

        LanguageManager.LANGUAGE showLanguage = null;
        mLanguageList.clear();
        if (mEnableLanguage) {
            // A single supported code leaves nothing to switch to, so the switch is turned off
            // again while the list and shown language still come from that code. Example: config
            // codes of which only 1 is supported give filter [1], the switch off and mLanguageList
            // [1].
            if (filterLanguageList.size() == 1) {
                setEnableLanguage(false);
            }

            // 更新支持的语言列表
            for (int i = 0; i < filterLanguageList.size(); i++) {
                final int languageInt = filterLanguageList.get(i);
                mLanguageList.add(languageInt);
            }

            // 从局部重新获取
            if (FloatManager.createInstance().getLastTimeLanguage() != null) {
                showLanguage = FloatManager.createInstance().getLastTimeLanguage();
                FloatManager.createInstance().setLastTimeLanguage(null);
            } else {
                // The configured code is used as an index into LANGUAGE.values(), that is, as the
                // enum's ordinal.
                showLanguage = LANGUAGE.values()[filterLanguageList.get(0).intValue()];
            }
        } else {
            // Without an enabled switch the list falls back to codes 0 through 3.
            mLanguageList.add(0);
            mLanguageList.add(1);
            mLanguageList.add(2);
            mLanguageList.add(3);
            // 外网直播间
            if (CustomSettings.Holder.mSettings.isOverseaLiveRoom()) {
                showLanguage = LANGUAGE.values()[1];
            } else {
                showLanguage = LANGUAGE.values()[0];
            }
        }

        mPair = new Pair<>(showLanguage, mLanguageList);

        // The manager gets the built list and the raw config list, which may be null.
        languageManager.initComponent(mLanguageList, configLanguageList);
    }

    // 由`configLanguageList` 符合 `supportLanguages` 的语言结果, 表明是支持的语言.
    private void setConfigLanguageList(
            final List<Integer> rst,
            final List<Integer> supportLanguages,
            final List<Integer> configLanguageList
    ) {
        if (configLanguageList ==

                null) {
            return;
        }
        for (int i = 0; i < configLanguageList.size(); i++) {
            final int language = configLanguageList.get(i);
            if (supportLanguages.contains(language)) {
                rst.add(language);
            }
        }
    }

    public void setEnableLanguage(boolean enableLanguage) {
        // Notifies and updates LanguageManager's static flag only on a real change.
        if (this.mEnableLanguage != enableLanguage) {
            this.mEnableLanguage = enableLanguage;
            LanguageManager.setEnableLanguage(mEnableLanguage);
            notifyPropertyChanged(BR.enableLanguage);
        }
    }

    public boolean isEnableLanguage() {
        return mEnableLanguage;
    }


    public String getCurCancel() {
        return mCurCancel;
    }

    public void setCurCancel(String curCancel) {
        mCurCancel = curCancel;
        notifyPropertyChanged(BR.curCancel);
    }

    public String getChangeLanguage() {
        return mChangeLanguage;
    }

    public void setChangeLanguage(String changeLanguage) {
        mChangeLanguage = changeLanguage;
        notifyPropertyChanged(BR.changeLanguage);
    }

    public void destroy() {
        // Dismisses only while showing, then drops the reference so later calls do nothing.
        if (mLanguageDialog != null) {
            if (mLanguageDialog.isShowing()) {
                mLanguageDialog.dismiss();
            }
            mLanguageDialog = null;
        }
    }

    @Override
    public void onLanguageChanged(LANGUAGE language, int languageCode, Properties properties) {
        // Properties.getProperty returns null for a missing key, so a property set lacking these
        // keys sets the bound texts to null.
        setCurCancel(properties.getProperty("cancel"));
        setChangeLanguage(properties.getProperty("change_language"));
    }

    public boolean isLanguageSelected(int position) {
        // position indexes the manager's full language list, not the menu list in
        // languageOptionsValues, so the two line up only when every listed language has a menu
        // name.
        LANGUAGE value = languageManager.getLanguageList().get(position);
        LANGUAGE currentLanguage = languageManager.getCurrentLanguage();
        return currentLanguage == value;
    }

}
