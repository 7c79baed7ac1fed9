package com.bytedance.live.sdk.player.emoji;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class EmojiUtils {

    /** The asset file's text, or null when it can't be read. */
    public static String getStringFromAssets(Context context, String fileName) {
        if (context == null) return null;
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The emoji list: each item {"code": int, "text": "[name]"}. */
    public static List<EmojiInfo> parseToList(JSONArray array) {
        List<EmojiInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) continue;
            EmojiInfo info = new EmojiInfo();
            info.code = item.optInt("code");
            info.text = item.optString("text");
            list.add(info);
        }
        return list;
    }
}
