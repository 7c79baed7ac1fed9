/*
 * Wraps one chat-room comment as a data-binding model. It is filled either from a server
 * CommentData through setData or from a private chat message through setPrivateChatData, and
 * generateFakeMsg turns it back into a one-item CommentResult. The constructor captures the live
 * room server and its ServiceApi, UserManager and CommentDataManager; most behaviour returns early
 * or yields "" when no server existed at construction. Click handlers wait for login through
 * UserManager before liking a comment or opening the action popup. getContent picks the text to
 * show from msgType, contentType, the translation switch and the current language index.
 */
package com.bytedance.live.sdk.player.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.model.vo.RedirectInfo;
import com.bytedance.live.sdk.player.model.vo.generate.CommentCommon;
import com.bytedance.live.sdk.player.model.vo.generate.CommentData;
import com.bytedance.live.sdk.player.model.vo.generate.CommentExtra;
import com.bytedance.live.sdk.player.model.vo.generate.CommentResult;
import com.bytedance.live.sdk.player.model.vo.generate.CommentUser;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatMsg;
import com.bytedance.live.sdk.player.view.comment.CommentActionBottomPopupWindow;
import com.bytedance.live.sdk.util.ClickUtil;
import com.vdurmont.emoji.EmojiParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论数据模型，兼容普通消息、系统消息和私信消息
 */
public class SingleCommentModel extends BaseObservable {

    /**
     * getContent, getNickname and onItemClick branch on these msgType values: system text is
     * localized, and only common messages open the action popup.
     */
    public static int MSG_TYPE_COMMON = 0; // 普通消息（默认）
    public static int MSG_TYPE_SYSTEM = 1; // 系统消息
    public static int MSG_TYPE_PRIVATE_CHAT = 2; // 私信消息

    /**
     * With CONTENT_TYPE_IMAGE, getContent returns "" and the two image getters return the URLs
     * instead.
     */
    public static int CONTENT_TYPE_TEXT = 0; // 文本
    public static int CONTENT_TYPE_IMAGE = 1; // 图片（textContent字段存放图片地址）

    /**
     * Upload status is only copied in by setData and back out by generateFakeMsg; nothing else in
     * this class reads it.
     */
    public static int UPLOAD_STATUS_NONE = 0;
    public static int UPLOAD_STATUS_UPLOADING = 1; // 正在上传
    public static int UPLOAD_STATUS_FAIL = 2; // 上传失败
    public static int UPLOAD_STATUS_BAD = 3;
    public static int UPLOAD_STATUS_SUCCESS = 4; // 上传成功

    /**
     * Taken from TVULiveRoomServer.Holder in the constructor; when it is null, the managers below
     * stay null and the methods that use them return early.
     */
    protected TVULiveRoomServer server;

    @Bindable
    protected ServiceApi mHelper;
    protected UserManager userManager;
    protected CommentDataManager commentDataManager;

    /**
     * A value above 0 means the message has a server id; onThumb and reportThumb treat 0 or less
     * as a local-only message.
     */
    protected long mMsgId;
    @Bindable
    protected String mContent;
    /**
     * getContent indexes these translations, together with the fields below, by the current
     * language value.
     */
    protected String mContentEn; // 翻译英文
    protected String mContentCn; // 翻译-中文
    protected String mContentJp; // 翻译-日本

    /**
     * These fields start as "" and the three above start as null; TextUtils.isEmpty treats both as
     * missing, so getContent falls back to mContent.
     */
    private String mContentZhHant = ""; // 翻译-繁体
    private String mContentKo = ""; // 翻译-韩语
    private String mContentTh = ""; // 翻译-泰语
    private String mContentVi = ""; // 翻译-越语
    private String mContentAr = ""; // 翻译-阿拉伯语
    private String mContentTr = ""; // 翻译-土耳其语
    private String mContentEs = ""; // 翻译-西班牙语
    private String mContentId = ""; // 翻译-印尼语
    private String mContentPt = ""; // 翻译-葡萄牙语
    private String mContentRu = ""; // 翻译-俄语

    protected boolean mIsPresenter;
    @Bindable
    protected boolean mThumbed;
    @Bindable
    protected int mLikeNum;
    protected String externalUserId = null;
    protected boolean isDeleted;
    protected String mAvatarUrl;
    protected int msgType; // 0: 普通消息；1：系统消息；2：私信消息
    protected int contentType; // 0：文本（默认）；1：图片
    @Bindable
    protected String mNickname;
    /**
     * localId and localUploadStatus describe a message sent from this device, and generateFakeMsg
     * carries both into the fake result.
     */
    protected String localId; // 本地自己发的消息的id
    protected int localUploadStatus;
    /**
     * For image messages, getSmallImageUrl uses the first element of this list as the thumbnail
     * URL.
     */
    protected List<String> textContentExtra;

    /**
     * A missing common block leaves mMsgId unchanged, a missing extra block leaves all content
     * unchanged, and a missing user keeps the previous nickname, external id and avatar.
     */
    public void setData(CommentData commentData) {
        CommentExtra commentExtra = commentData.getExtra();
        CommentCommon common = commentData.getCommon();

        if (common != null) {
            this.mMsgId = common.getMsgId();
        }

        if (commentExtra != null) {
            isDeleted = commentExtra.getIsDelete();

            // Every text field goes through handleContentString, which calls replaceAll on its
            // argument and so needs a non-null string.
            mContent = handleContentString(commentExtra.getTextContent());
            mContentCn = handleContentString(commentExtra.getTextContentCn());
            mContentEn = handleContentString(commentExtra.getTextContentEn());
            mContentJp = handleContentString(commentExtra.getTextContentJp());

            mContentZhHant = handleContentString(commentExtra.getTextContentZhHant());
            mContentKo = handleContentString(commentExtra.getTextContentKo());
            mContentTh = handleContentString(commentExtra.getTextContentTh());
            mContentVi = handleContentString(commentExtra.getTextContentVi());
            mContentAr = handleContentString(commentExtra.getTextContentAr());
            mContentTr = handleContentString(commentExtra.getTextContentTr());
            mContentEs = handleContentString(commentExtra.getTextContentEs());
            mContentId = handleContentString(commentExtra.getTextContentId());
            mContentPt = handleContentString(commentExtra.getTextContentPt());
            mContentRu = handleContentString(commentExtra.getTextContentRu());

            mThumbed = commentExtra.getIsSelfLike();
            mIsPresenter = commentExtra.getIsPresenter();
            mLikeNum = commentExtra.getLikeCount();
            // The local message type from the extra block decides msgType, and with it how
            // getContent and getNickname render this item.
            msgType = commentExtra.getLocalMsgType();
            contentType = commentExtra.getContentType();
            textContentExtra = commentExtra.getTextContentExtra();
            localId = commentExtra.getLocalId();
            localUploadStatus = commentExtra.getLocalUploadStatus();

            CommentUser user = commentExtra.getUser();
            if (user != null) {
                mNickname = handleContentString(user.getNickname());
                externalUserId = user.getExternalId();
                mAvatarUrl = user.getAvatarUrl();
            }
        }
    }

    /**
     * mIsPresenter is set to true whenever the sender is not the current user, so getNickname
     * localizes the other party's name. If the sender is the current user, the avatar comes from
     * ServiceApi.
     */
    public void setPrivateChatData(PrivateChatMsg privateChatMsg) {
        if (server == null) {
            return;
        }

        long currentUserId = mHelper.getUserId();
        mMsgId = privateChatMsg.getMsgId();
        mContent = privateChatMsg.getTextContent();
        mIsPresenter = privateChatMsg.getFrom() != currentUserId;
        msgType = MSG_TYPE_PRIVATE_CHAT;
        contentType = CONTENT_TYPE_TEXT;
        mNickname = handleContentString(privateChatMsg.resolveNickname());

        // 自己发的消息设置自己的头像
        if (privateChatMsg.getFrom() == currentUserId) {
            mAvatarUrl = mHelper.getAvatarUrl();
        }
    }

    /**
     * If no server exists yet, every service field stays null, and the model cannot later pick up
     * a server that appears afterwards.
     */
    public SingleCommentModel() {
        server = TVULiveRoomServer.Holder.getServer();
        if (server == null) {
            return;
        }

        mHelper = server.getServiceApi();
        userManager = server.getUserManager();
        commentDataManager = server.getCommentDataManager();
    }

    /**
     * 点赞或取消点赞
     */
    public void onThumb(final View view) {
        // Flow: wait for login, then either flip the state locally (no server id) or call
        // likeComment and report only on success. A failure leaves the thumb state unchanged and
        // shows a network error toast.
        if (server == null) {
            return;
        }

        final Context context = view.getContext();
        // The target state is fixed at tap time, so a callback that arrives later applies the
        // state the user chose and does not re-read mThumbed.
        final boolean newThumb = !mThumbed;

        userManager.doJobAfterLogin(logined -> {
            if (logined) {
                // A message without a server id has nothing to like remotely, so only the local
                // state changes.
                if (mMsgId <= 0) {
                    reportThumb(newThumb);
                    return;
                }

                mHelper.likeComment(mMsgId, newThumb ? 1 : 0, new ServiceApi.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String like) {
                        Log.d("likeComment","like comment success");
                        reportThumb(newThumb);
                    }

                    // 失败时弹出网络错误提示
                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        Log.d("likeComment","onFailed: like hot comment failed errCode: " + errorCode + " errMsg: " + errorMsg);
                        ToastUtil.displayToast(context.getString(R.string.tvu_network_error_comment));
                    }
                });
            }
        });
    }

    // 同步点赞状态
    private void reportThumb(boolean thumb) {
        if (server == null) {
            return;
        }
        // With a server id, the change is routed to CommentDataManager's observer keyed by mMsgId
        // instead of calling setThumbed here; only messages without an id change this object
        // directly.
        if (mMsgId > 0) {
            commentDataManager.getCommentDataObserver().onCommentThumbChanged(mMsgId, thumb);
        } else {
            setThumbed(thumb);
        }
    }

    /**
     * 弹出操作pop window
     */
    public void onItemClick(View view) {
        // Check order: a 1500 ms debounce, the server, the host redirect listener, the message
        // type, login, and finally the popup.
        if (ClickUtil.isFastClick(1500)) {
            return;
        }
        if (server == null) {
            return;
        }

        RedirectInfo redirectInfo = new RedirectInfo(RedirectPageListener.Entrance.COMMENT_CONTENT.value, this);
        // A true result ends handling here, so the popup appears only when invokeListener returns
        // false.
        if(RedirectPageListener.invokeListener(view.getContext(), redirectInfo)){
            return;
        }

        // System and private chat messages get no action popup.
        if (!isCommonMsg()) return;
        userManager.doJobAfterLogin(logined -> {
            if (logined) {
                CommentActionBottomPopupWindow commentActionBottomPopupWindow = new CommentActionBottomPopupWindow(view.getContext());
                commentActionBottomPopupWindow.show(this);
            }
        });
    }

    // 点击头像，交给跳转监听处理
    public void onAvatarImageViewClick(View view) {
        // Unlike onItemClick, there is no server check here, and the listener's result is ignored
        // because nothing follows it.
        if (CustomSettings.Holder.mSettings.getRedirectPageListener() != null) {
            RedirectInfo redirectInfo = new RedirectInfo(RedirectPageListener.Entrance.COMMENT_AVATAR.value, this);
            RedirectPageListener.invokeListener(view.getContext(), redirectInfo);
        }
    }

    public String getContent() {
        // LanguageManager.mCurrentLanguage.value is used directly as the index into the
        // translation array.
        return getContent(LanguageManager.mCurrentLanguage.value);
    }

    public void setContent(String Content) {
        mContent = Content;
    }

    private String getContent(int language) {
        // Fallback order: no server or an image gives "", a system message gives localized
        // mContent, and translation off gives the raw mContent.
        if (server == null) {
            return "";
        }

        if (contentType == CONTENT_TYPE_IMAGE) {
            return "";
        }

        if (isSystemMsg()) {
            return LanguageManager.getLanguageString(mContent);
        }

        // 是否展示翻译内容
        boolean transEnable = commentDataManager.getCommentConfigModel().isCommentTranslateEnable();
        if (!transEnable) {
            return mContent;
        }

        // 数组顺序与语言取值对应
        final String[] contentTranslates = {mContentCn, mContentEn, mContentJp, mContentZhHant, mContentKo, mContentTh, mContentVi, mContentAr, mContentTr, mContentEs, mContentId, mContentPt, mContentRu };

        if (language >= contentTranslates.length) {
            return mContent;
        }

        final String translateContent = contentTranslates[language];
        // If a translation is empty or null, the original text is shown instead of a blank line.
        return TextUtils.isEmpty(translateContent) ? mContent : translateContent;
    }

    public String getBigImageUrl() {
        if (contentType == CONTENT_TYPE_IMAGE) {
            return mContent;
        } else {
            return "";
        }
    }

    /**
     * Example: an image message with textContentExtra ["a"] returns "a"; with an empty or null
     * list it returns mContent, the full-size URL.
     */
    public String getSmallImageUrl() {
        if (contentType == CONTENT_TYPE_IMAGE) {
            String smallPic = mContent;
            if(ServerUtil.isCollectionNotEmpty(getTextContentExtra())) {
                smallPic = getTextContentExtra().get(0);
            }
            return smallPic;
        } else {
            return "";
        }
    }

    public String getNickname() {
        // The names of presenters and system messages go through LanguageManager; ordinary viewer
        // nicknames are shown as received.
        if (mIsPresenter || isSystemMsg()) {
            return LanguageManager.getLanguageString(mNickname);
        }

        else {
            return mNickname;
        }
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public boolean isThumbed() {
        return mThumbed;
    }

    public void setThumbed(boolean thumbed) {
        // setThumbed and setLikeNum are the only setters here that notify bindings; the other
        // setters change fields silently.
        if (mThumbed == thumbed) {
            return;
        }
        mThumbed = thumbed;
        notifyPropertyChanged(BR.thumbed);
    }

    public boolean isPresenter() {
        return mIsPresenter;
    }

    public long getMsgId() {
        return mMsgId;
    }

    public void setMsgId(long msgId) {
        mMsgId = msgId;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public int getLikeNum() {
        return mLikeNum;
    }

    public void setLikeNum(int likeNum) {
        mLikeNum = likeNum;
        notifyPropertyChanged(BR.likeNum);
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public boolean isCommonMsg() {
        return msgType == MSG_TYPE_COMMON;
    }

    public boolean isSystemMsg() {
        return msgType == MSG_TYPE_SYSTEM;
    }

    public int getLocalUploadStatus() {
        return localUploadStatus;
    }

    public void setLocalUploadStatus(int localUploadStatus) {
        this.localUploadStatus = localUploadStatus;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public List<String> getTextContentExtra() {
        return textContentExtra;
    }

    public void setTextContentExtra(List<String> textContentExtra) {
        this.textContentExtra = textContentExtra;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    /**
     * 解析换行问题，防止 string 文本包含 \n\r\n\r\n\r的情况
     */
    protected String handleContentString(String string) {
        // Newlines are normalized before emoji aliases are turned into Unicode.
        String convertedString = handleNewLine(string);
        // 解析emoji表情
        convertedString = handleHtmlEmoji(convertedString);

        return convertedString;
    }

    /**
     * 合并连续换行并去掉首尾空白
     */
    protected String handleNewLine(String string) {
        // Example: "\n\nhi\r\n\r\nthere\n" collapses to "\nhi\nthere\n", loses its trailing
        // newline to become "\nhi\nthere", then trim gives "hi\nthere".
        return string.replaceAll("[\\n\\r]+", "\n")
                        .replaceAll("[\\n\\r]+$", "")
                        .trim();
    }

    /**
     * 解析emoji表情
     */
    protected String handleHtmlEmoji(String string) {
        // The emoji-java parser replaces aliases such as ":smile:" and their HTML entity forms
        // with Unicode emoji characters.
        return EmojiParser.parseToUnicode(string);
    }


    /**
     * 生成模拟一条接口返回的同格式消息体
     */
    public CommentResult generateFakeMsg() {
        // Rebuilds the shape that setData reads, holding one item flagged as local fake; the
        // translation fields and mLikeNum are not written into it.
        CommentResult chatRoomData = new CommentResult();

        List<CommentData> msgList = new ArrayList<>();

        CommentData commentData = new CommentData();

        // 生成单独一条消息
        CommentCommon common = new CommentCommon();
        common.setMsgId(mMsgId);
        // The H5 id is the same number as a decimal string, for example 42 becomes "42".
        common.setH5MsgId(String.valueOf(mMsgId));

        // 将基本属性传入生成单独一条消息
        commentData.setCommon(common);

        CommentUser user = new CommentUser(mNickname, "", externalUserId, mAvatarUrl);
        CommentExtra commentExtra = new CommentExtra(mContent, user, isDeleted, mThumbed, 0, mIsPresenter);
        commentExtra.setLocalMsgType(msgType);
        commentExtra.setContentType(contentType);
        commentExtra.setLocalUploadStatus(localUploadStatus);
        commentExtra.setTextContentExtra(textContentExtra);
        commentExtra.setLocalId(localId);

        commentData.setExtra(commentExtra);

        // 生成评论列表
        msgList.add(commentData);

        chatRoomData.setData(msgList);
        chatRoomData.setLocalFake(true);

        return chatRoomData;
    }
}
