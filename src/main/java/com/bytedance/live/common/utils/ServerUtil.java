package com.bytedance.live.common.utils;

import android.graphics.Color;

import java.util.Collection;

public class ServerUtil {
  public static boolean is(int value) {
    return is(value, 1);
  }

  public static boolean is(int value, int expect) {
    return (value == expect);
  }

  public static boolean isCollectionEmpty(Collection collection) {
      return collection == null || collection.isEmpty();
  }

  public static boolean isCollectionNotEmpty(Collection collection){
      return !isCollectionEmpty(collection);
  }

  /**
   * Color.parseColor throws IllegalArgumentException on an unparseable non-empty string; only
   * empty or null falls back to the default.
   */
  public static int getConfigColor(String configColor, int defaultColor) {
      if(StringUtils.isEmpty(configColor)){
          return defaultColor;
      }else{
          return Color.parseColor(configColor);
      }
  }


  public static String alphaColorString(String color, float alpha) {
    // Only "#rrggbb" strings get an alpha prefix; anything else is returned unchanged.
    if (!StringUtils.isEmpty(color) && color.startsWith("#") && color.length() == 7) {
        // alpha byte must stay within 00..ff and be two hex digits
        int alphaValue = Math.min(Math.max((int)(alpha*256), 0), 255);
        String alphaString = String.format("%02x", alphaValue);
        color = color.replace("#", "#"+alphaString);
    }
      return color;
  }

    /**
     * cast str type to long
     *
     * @param str
     * @return
     */
    public static long castStr2Long(String str) {
        return castStr2Long(str, 0);
    }


    /**
     * cast str type to long
     *
     * @param str
     * @param def: default value
     * @return
     */
    public static long castStr2Long(String str, long def) {
        // Any parse failure, including null, empty or out-of-range input, yields the default.
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * cast str type to int
     *
     * @param str
     * @return
     */
    public static int castStr2Int(String str) {
        return castStr2Int(str, 0);
    }


    /**
     * cast str type to int
     *
     * @param str
     * @param def: default value
     * @return
     */
    public static int castStr2Int(String str, int def) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * The second color wins unless it is 0, which here means unset, so a fully transparent black
     * can never be chosen.
     */
    public static int decideColor(int firstColor, int secondColor, int defaultColor) {
        if (secondColor != 0) {
            return secondColor;
        }
        if (firstColor != 0) {
            return firstColor;
        }
        return defaultColor;
    }

}
