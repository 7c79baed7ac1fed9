/*
 * Declares an empty type with no fields or behaviour of its own.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class RichText {
}
