package com.zenvero.advista.mob.ad;

import com.zenvero.advista.entity.BaseEntity;
import com.zenvero.advista.entity.BidResponseEntity;
import com.zenvero.advista.entity.RewardVertifyEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the server's JSON replies into the entity classes. Keys are the fields' names in
 * snake_case ("slot_data" for slotData); a missing key leaves the field's default. The raw lists
 * hold the element class named in ELEMENTS, or plain values.
 */
public abstract class AdResponse {
    private static final Map<String, Class<?>> ELEMENTS = new HashMap<>();

    static {
        ELEMENTS.put("ads", BidResponseEntity.AdsBean.class);
        ELEMENTS.put("images", BidResponseEntity.AdsBean.MaterialBean.ImagesBean.class);
        ELEMENTS.put("videos", BidResponseEntity.AdsBean.MaterialBean.VideosBean.class);
        ELEMENTS.put("ctrClickCountUpperLimitItems", BidResponseEntity.SlotDataBean.CtrClickCountUpperLimitItem.class);
    }

    public static BaseEntity parseBaseEntity(String json) throws JSONException {
        return parse(new JSONObject(json), BaseEntity.class);
    }

    public static BidResponseEntity parseBidResponse(String json) throws JSONException {
        return parse(new JSONObject(json), BidResponseEntity.class);
    }

    public static RewardVertifyEntity parseRewardVertify(String json) throws JSONException {
        return parse(new JSONObject(json), RewardVertifyEntity.class);
    }

    static <T> T parse(JSONObject json, Class<T> type) {
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                String key = snakeCase(field.getName());
                Object value = json.opt(key);
                if (value == null || value == JSONObject.NULL) {
                    continue;
                }
                field.set(bean, convert(value, field.getType(), field.getName()));
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object convert(Object value, Class<?> type, String name) {
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == boolean.class || type == Boolean.class) return value;
        if (type == String.class) return String.valueOf(value);
        if (type == ArrayList.class) {
            JSONArray array = (JSONArray) value;
            Class<?> element = ELEMENTS.get(name);
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Object item = array.opt(i);
                list.add(element != null && item instanceof JSONObject ? parse((JSONObject) item, element) : item);
            }
            return list;
        }
        return parse((JSONObject) value, type);
    }

    private static String snakeCase(String name) {
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (Character.isUpperCase(c)) {
                sb.append('_').append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
