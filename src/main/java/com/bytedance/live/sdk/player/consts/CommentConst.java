/*
 * Holds string keys for comment settings: the host's comment color and whether comment translation
 * is enabled.
 */
package com.bytedance.live.sdk.player.consts;

public class CommentConst {

    /**
     * 主播评论颜色
     */
    public static final String KEY_HOST_COMMENT_COLOR = "HostCommentColor";

    /**
     * 评论翻译
     */
    public static final String KEY_IS_COMMENT_TRANSLATE_ENABLE = "IsCommentTranslateEnable";
}
