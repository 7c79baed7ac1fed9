/*
 * Describes one click-through target as an entrance string plus one payload chosen by the
 * constructor used: a URL, a comment or a task award ticket. Each constructor fixes contentType to
 * match its payload. Callers read getContentType first and then the one getter whose payload is
 * set; the other two payload getters return null.
 */
package com.bytedance.live.sdk.player.model.vo;

import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.vo.generate.Product;

public class RedirectInfo {
    /**
     * Values 1 to 3 are set by the three constructors in the order they are declared.
     */
    public static final int CONTENT_TYPE_URL = 1;// 普通url
    public static final int CONTENT_TYPE_COMMENT = 2;// 评论
    public static final int CONTENT_TYPE_TASK_AWARD_TICKET_URL = 3;// 任务奖励

    /**
     * contentType and entrance are final, so a RedirectInfo cannot switch payload kind after
     * construction.
     */
    private final int contentType;// 内容类型
    private final String entrance;// 入口类型

    private UrlRedirectInfo urlRedirectInfo;// url内容实体类
    private SingleCommentModel commentModel;// 评论信息
    private TaskAwardTicketInfo taskAwardTicketInfo;// 任务奖励信息

    /**
     * Not set by any constructor; it stays null until setProduct is called, whatever the content
     * type.
     */
    private Product product;// 当前商品信息


    /**
     * 构造函数
     *
     * @param entrance        点击来源
     * @param urlRedirectInfo url内容
     */
    public RedirectInfo(String entrance, UrlRedirectInfo urlRedirectInfo) {
        this.contentType = CONTENT_TYPE_URL;
        this.entrance = entrance;
        this.urlRedirectInfo = urlRedirectInfo;
    }

    /**
     * 构造函数
     *
     * @param entrance     点击来源
     * @param commentModel 评论信息
     */
    public RedirectInfo(String entrance, SingleCommentModel commentModel) {
        this.contentType = CONTENT_TYPE_COMMENT;
        this.entrance = entrance;
        this.commentModel = commentModel;
    }

    /**
     * 构造函数
     *
     * @param entrance           点击来源
     * @param taskAwardTicketInfo 任务奖励信息
     */
    public RedirectInfo(String entrance, TaskAwardTicketInfo taskAwardTicketInfo) {
        this.contentType = CONTENT_TYPE_TASK_AWARD_TICKET_URL;
        this.entrance = entrance;
        this.taskAwardTicketInfo = taskAwardTicketInfo;
    }

    public String getEntrance() {
        return entrance;
    }

    public UrlRedirectInfo getUrlRedirectInfo() {
        return urlRedirectInfo;
    }

    public SingleCommentModel getCommentModel() {
        return commentModel;
    }

    public TaskAwardTicketInfo getTaskAwardTicketInfo() {
        return taskAwardTicketInfo;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getContentType() {
        return contentType;
    }
}
