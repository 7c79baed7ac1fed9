/*
 * Holds one comment's details: a default text plus thirteen suffixed variants, the content type,
 * the author, and delete, silence, like and presenter flags. It also holds a message type, upload
 * status and id used locally. Every text field starts as an empty string, so readers get empty
 * text rather than null unless null is set explicitly. Several booleans have two accessor pairs,
 * for example isDelete/setDelete and getIsDelete/setIsDelete, that read and write the same field.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.sdk.player.model.SingleCommentModel;

import java.util.List;

public class CommentExtra {

    /**
     * The empty default keeps getTextContent non-null for objects built with the no-arg
     * constructor; the six-argument constructor overwrites it with whatever it receives, null
     * included.
     */
    private String TextContent="";

    private String TextContentCn="";

    private String TextContentEn="";

    private String TextContentJp="";

    private String TextContentZhHant="";

    private String TextContentKo="";

    private String TextContentTh="";

    private String TextContentVi="";

    private String TextContentAr="";

    private String TextContentTr="";

    private String TextContentEs="";

    private String TextContentId="";

    private String TextContentPt="";

    private String TextContentRu="";

    /**
     * Reads as CONTENT_TYPE_TEXT until setContentType is called; neither constructor changes it.
     */
    private int ContentType = SingleCommentModel.CONTENT_TYPE_TEXT;

    private CommentUser User;

    /**
     * The boolean flags default to false, while IsSilence and IsTipOff are ints that default to 0.
     */
    private boolean IsDelete;

    private int IsSilence;

    private boolean IsSelfLike;

    private int LikeCount;

    private boolean IsPresenter;

    private int IsTipOff;

    /**
     * Local
     */
    private int localMsgType;

    /**
     * Starts at 0, like localMsgType, and is only read and written through its accessors here.
     */
    private int localUploadStatus;

    /**
     * 富媒体扩展内容
     */
    private List<String> TextContentExtra;

    /**
     * Starts null, and neither constructor sets it.
     */
    private String LocalId;

    public CommentExtra() {
    }

    /**
     * Sets only text, user, delete, self-like, like count and presenter. All suffixed texts stay
     * empty, ContentType stays text, and IsSilence and IsTipOff stay 0.
     */
    public CommentExtra(String textContent, CommentUser user, boolean isDelete, boolean isSelfLike, int likeCount, boolean isPresenter) {
        TextContent = textContent;
        User = user;
        IsDelete = isDelete;
        IsSelfLike = isSelfLike;
        LikeCount = likeCount;
        IsPresenter = isPresenter;
    }

    public String getTextContentRu() {
        return TextContentRu;
    }

    public void setTextContentRu(String textContentRu) {
        TextContentRu = textContentRu;
    }

    /**
     * Reads the same field as getIsDelete, and setDelete writes the same field as setIsDelete, so
     * either pair may be used.
     */
    public boolean isDelete() {
        return IsDelete;
    }

    public void setDelete(boolean delete) {
        IsDelete = delete;
    }

    public String getTextContentZhHant() {
        return TextContentZhHant;
    }

    public void setTextContentZhHant(String textContentZhHant) {
        TextContentZhHant = textContentZhHant;
    }

    public String getTextContentTh() {
        return TextContentTh;
    }

    public void setTextContentTh(String textContentTh) {
        TextContentTh = textContentTh;
    }

    public String getTextContentVi() {
        return TextContentVi;
    }

    public void setTextContentVi(String textContentVi) {
        TextContentVi = textContentVi;
    }

    public String getTextContentAr() {
        return TextContentAr;
    }

    public void setTextContentAr(String textContentAr) {
        TextContentAr = textContentAr;
    }

    public String getTextContentTr() {
        return TextContentTr;
    }

    public void setTextContentTr(String textContentTr) {
        TextContentTr = textContentTr;
    }

    public String getTextContentEs() {
        return TextContentEs;
    }

    public void setTextContentEs(String textContentEs) {
        TextContentEs = textContentEs;
    }

    public String getTextContentId() {
        return TextContentId;
    }

    public void setTextContentId(String textContentId) {
        TextContentId = textContentId;
    }

    public String getTextContentPt() {
        return TextContentPt;
    }

    public void setTextContentPt(String textContentPt) {
        TextContentPt = textContentPt;
    }

    /**
     * Shares its field with getIsSelfLike and setIsSelfLike.
     */
    public boolean isSelfLike() {
        return IsSelfLike;
    }

    public void setSelfLike(boolean selfLike) {
        IsSelfLike = selfLike;
    }

    /**
     * Shares its field with getIsPresenter and setIsPresenter.
     */
    public boolean isPresenter() {
        return IsPresenter;
    }

    public void setPresenter(boolean presenter) {
        IsPresenter = presenter;
    }

    public void setTextContent(String textContent) {
        this.TextContent = textContent;
    }

    public String getTextContent() {
        return TextContent;
    }

    public void setUser(CommentUser User) {
        this.User = User;
    }

    public CommentUser getUser() {
        return User;
    }

    public void setIsDelete(boolean IsDelete) {
        this.IsDelete = IsDelete;
    }

    public boolean getIsDelete() {
        return IsDelete;
    }

    public void setIsSilence(int IsSilence) {
        this.IsSilence = IsSilence;
    }

    public int getIsSilence() {
        return IsSilence;
    }

    public void setTextContentCn(String TextContentCn) {
        this.TextContentCn = TextContentCn;
    }

    public String getTextContentCn() {
        return TextContentCn;
    }

    public void setTextContentEn(String TextContentEn) {
        this.TextContentEn = TextContentEn;
    }

    public String getTextContentEn() {
        return TextContentEn;
    }

    public void setTextContentJp(String TextContentJp) {
        this.TextContentJp = TextContentJp;
    }

    public String getTextContentJp() {
        return TextContentJp;
    }

    public void setIsSelfLike(boolean IsSelfLike) {
        this.IsSelfLike = IsSelfLike;
    }

    public boolean getIsSelfLike() {
        return IsSelfLike;
    }

    public void setLikeCount(int LikeCount) {
        this.LikeCount = LikeCount;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setIsPresenter(boolean IsPresenter) {
        this.IsPresenter = IsPresenter;
    }

    public boolean getIsPresenter() {
        return IsPresenter;
    }

    public void setTextContentKo(String TextContentKo) {
        this.TextContentKo = TextContentKo;
    }

    public String getTextContentKo() {
        return TextContentKo;
    }

    public void setIsTipOff(int isTipOff) {
        IsTipOff = isTipOff;
    }

    public int getIsTipOff() {
        return IsTipOff;
    }

    public int getLocalMsgType() {
        return localMsgType;
    }

    public void setLocalMsgType(int localMsgType) {
        this.localMsgType = localMsgType;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public int getLocalUploadStatus() {
        return localUploadStatus;
    }

    public void setLocalUploadStatus(int localUploadStatus) {
        this.localUploadStatus = localUploadStatus;
    }

    /**
     * Returns the stored list itself; unlike the text fields there is no empty default, so it is
     * null until set.
     */
    public List<String> getTextContentExtra() {
        return TextContentExtra;
    }

    public void setTextContentExtra(List<String> textContentExtra) {
        TextContentExtra = textContentExtra;
    }

    public String getLocalId() {
        return LocalId;
    }

    public void setLocalId(String localId) {
        LocalId = localId;
    }
}
