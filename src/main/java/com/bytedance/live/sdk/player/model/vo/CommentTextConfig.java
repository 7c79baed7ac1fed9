/*
 * Groups the four text styles used to draw a comment row (host tag, host comment, nickname and
 * comment body) with the screen orientation they apply to.
 */
package com.bytedance.live.sdk.player.model.vo;

/**
 * 文本配置
 */
public class CommentTextConfig {
    public CommentBaseConfig hostTagConfig;//主播标识配置
    public CommentBaseConfig hostCommentConfig;//主播评论配置
    public CommentBaseConfig nickNameConfig;//nickname 配置
    public CommentBaseConfig commentConfig;//评论内容 配置
    public boolean isPortrait;//是否是竖屏
    /**
     * All four styles stay null with this constructor, so they must be assigned before use.
     */
    public CommentTextConfig(boolean isPortrait ) {
        this.isPortrait = isPortrait;
    }
    public CommentTextConfig(boolean isPortrait, CommentBaseConfig hostTagConfig, CommentBaseConfig hostCommentConfig, CommentBaseConfig nickNameConfig, CommentBaseConfig commentConfig) {
        this.hostTagConfig = hostTagConfig;
        this.hostCommentConfig = hostCommentConfig;
        this.nickNameConfig = nickNameConfig;
        this.commentConfig = commentConfig;
        this.isPortrait= isPortrait;
    }
}
