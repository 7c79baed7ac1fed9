/*
 * Turns bracketed emoji codes in text into inline images by attaching GlideImageSpans that load
 * each emoji from a URL. One lazily created instance builds a text-to-EmojiInfo map on the first
 * parse call, reading two JSON asset lists and giving each entry a URL made of a region prefix,
 * its numeric code and a .png or .gif suffix. parseEmoJi then scans the text with a regex, looks
 * each match up in that map and spans only the matches that resolve to a URL.
 */
package com.bytedance.live.sdk.player.emoji;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.glide.GlideImageSpan;
import com.bytedance.live.sdk.player.CustomSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * emoji转化管理
 */

public class EmojiManager {

    private static final String ASSETS_FILE_NAME_GIF = "emoji/gif_emoji.txt";

    private Pattern mPattern;
    private Map<String, EmojiInfo> mEmojiMap;

    /**
     * Prefixes for the still-image set; the _SG variants are used when settings mark the room as
     * overseas.
     */
    private static String HTTP_PREFIX = "https://static-cn.example/obj/eden-cn/pqvtl-ylfhsw-klafi/ljhwZthlaukjlkulzlp/emoji_60_1/";
    private static String HTTP_PREFIX_SG = "https://static-sg.example/obj/eden-sg/pqvtl-ylfhsw-klafi/ljhwZthlaukjlkulzlp/emoji_60_1/";
    private static String GIF_SUFFIX = ".gif";
    private static String PNG_SUFFIX = ".png";

    /**
     * Prefixes for the animated set, picked by the same overseas check.
     */
    private static String HTTP_PREFIX_GIF = "https://cdn-cn.example/obj/livesaas/dynamic_small_";
    private static String HTTP_PREFIX_GIF_SG = "https://static-sg.example/obj/eden-sg/pqvtl-ylfhsw-klafi/ljhwZthlaukjlkulzlp/dynamic_small/dynamic_small_";


    private static String ASSETS_FILE_NAME = "emoji/emoji.txt";

    private EmojiManager() {
        // Matches a bracketed token of ASCII letters, digits, characters from two Unicode ranges
        // or the full-width question mark, closed by "]" or "~]"; in "hi [smile] there" the key is
        // "[smile]" with its brackets, so map keys only hit if they include them.
        mPattern = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5\\u0800-\\u4e00\uff1f]+(~\\]|\\])");
    }

    /**
     * Volatile, so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile EmojiManager sInstance;

    public static EmojiManager getInstance() {
        if (sInstance == null) {
            synchronized (EmojiManager.class) {
                if (sInstance == null) {
                    sInstance = new EmojiManager();
                }
            }
        }
        return sInstance;
    }

    public SpannableString parseEmoJi(TextView textView, CharSequence text) {
        if (mEmojiMap == null) {
            loadEmojiConfig();
        }

        // A load that threw leaves the map null, so the text comes back unstyled and the load is
        // retried on the next call.
        if (mEmojiMap == null) {
            return SpannableString.valueOf(text);
        }

        // Old image spans are removed from the caller's own Spannable, so parsing the same text
        // again does not stack images.
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            GlideImageSpan[] spans = spannable.getSpans(0, text.length(), GlideImageSpan.class);
            if (spans != null && spans.length > 0) {
                for (GlideImageSpan glideImageSpan : spans) {
                    spannable.removeSpan(glideImageSpan);
                }
            }
        }

        SpannableString spanString = SpannableString.valueOf(text);

        Matcher matcherEmoji = mPattern.matcher(text);
        while (matcherEmoji.find()) {
            String key = matcherEmoji.group();
            int start = matcherEmoji.start();
            int end = matcherEmoji.end();
            String url = getEmojiResUrl(key);
            // Matches with no map entry or no URL stay as plain text.
            if (!StringUtils.isEmpty(url)) {
                spanString.setSpan(new GlideImageSpan(textView, url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spanString;
    }

    /**
     * 获取emoji的资源图片
     */
    private String getEmojiResUrl(String key) {
        if (TextUtils.isEmpty(key) || mEmojiMap == null) {
            return null;
        }
        EmojiInfo info = mEmojiMap.get(key);
        return info == null ? null : info.resUrl;
    }

    /**
     * The still-image list loads first and the animated list second, so an animated entry with the
     * same text replaces the still one.
     */
    private void loadEmojiConfig() {
        mEmojiMap = new HashMap<>();

        if (CustomSettings.Holder.mSettings.isOverseaLiveRoom()) {
            fillEmojiMap(ASSETS_FILE_NAME, HTTP_PREFIX_SG, PNG_SUFFIX);
            fillEmojiMap(ASSETS_FILE_NAME_GIF, HTTP_PREFIX_GIF_SG, GIF_SUFFIX);
        } else {
            fillEmojiMap(ASSETS_FILE_NAME, HTTP_PREFIX, PNG_SUFFIX);
            fillEmojiMap(ASSETS_FILE_NAME_GIF, HTTP_PREFIX_GIF, GIF_SUFFIX);
        }
    }

    /**
     * The HTTP_PREFIX parameter, not the static field of that name, is the prefix used for the
     * URLs built here.
     */
    public void fillEmojiMap(String fileName, String HTTP_PREFIX, String suffix) {
        String data = EmojiUtils.getStringFromAssets(AppContextUtil.getAppContext(), fileName);

        // A missing or empty asset adds nothing and keeps any entries already loaded.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONArray dataListJson = new JSONArray(data);
            List<EmojiInfo> dataList = EmojiUtils.parseToList(dataListJson);

            for (int i = 0, len = dataList.size(); i < len; i++) {
                EmojiInfo info = dataList.get(i);
                if (info != null) {
                    // The URL is prefix, code and suffix joined: code 12 with ".png" gives the
                    // prefix followed by "12.png".
                    info.resUrl = HTTP_PREFIX + info.code + suffix;
                    // Keyed by the entry's text, so a later entry with the same text overwrites
                    // the earlier one.
                    mEmojiMap.put(info.text, info);
                }
            }
        } catch (Exception e) {
            // Any parse failure drops the whole map, including entries from a file loaded earlier.
            mEmojiMap = null;
            e.printStackTrace();
        }

    }


}
