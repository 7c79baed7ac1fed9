/*
 * Wraps one rich-text map that is kept in key order.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.TreeMap;

public class Band {

  private TreeMap<String, String> RichText = new TreeMap<>();

  public void setRichText(TreeMap<String, String> richText) {
    RichText = richText;
  }

  public TreeMap<String, String> getRichText() {
    // After setRichText(null), this returns a new empty map on each call, so edits made to it are
    // lost.
    return RichText == null ? new TreeMap<String, String>() : RichText;
  }
}
