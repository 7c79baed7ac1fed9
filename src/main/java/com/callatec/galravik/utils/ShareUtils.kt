/*
 * Sends text or a webpage to a WeChat chat through the application's wxApi. Each share is wrapped
 * in a WXMediaMessage and a SendMessageToWX request whose transaction constant tells the share
 * callbacks apart. When the application instance or its wxApi is null, the request is dropped
 * without notice.
 */
package com.callatec.galravik.utils

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.callatec.galravik.SAXApplication

object ShareUtils {

    /**
     * 微信分享文字
     */
    fun shareWeChatText(shareText: String) {
        // 简单不需要资源文件直接分享文字
        val textObj = WXTextObject().apply {
            text = shareText
        }

        // 用WXTextObject对象初始化一个WXMediaMessage对象，填写描述
        val mediaMessage = WXMediaMessage().apply {
            mediaObject = textObj
            // The shared text also serves as the message description.
            description = shareText
        }

        // 构造一个Req
        val mReq = SendMessageToWX.Req().apply {
            transaction = Constents.SHARE_TEXT_TO_WECHAT // transaction字段用于唯一标识一个请求（主要用于区分不同回调）
            message = mediaMessage
            scene = SendMessageToWX.Req.WXSceneSession // 发送到聊天界面 ；WXSceneTimeline——发送到朋友圈；WXSceneFavorite——发送到微信收藏；
        }

        SAXApplication.instance?.wxApi?.sendReq(mReq)
    }

    /**
     * 微信分享网页
     */
    fun shareWeChatWeb(shareUrl: String?, title: String?, description: String?, thumbData: ByteArray) {
        // 分享的网页
        val webpage = WXWebpageObject().apply {
            // A null shareUrl is passed through unchanged.
            webpageUrl = shareUrl
        }

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象，填写标题、描述
        val msg = WXMediaMessage(webpage).apply {
            // The explicit this is needed because the parameters share the property names.
            this.title = title
            this.description = description
            // 分享的缩略图
            this.thumbData = thumbData
        }

        // 构造一个Req
        val mReq = SendMessageToWX.Req().apply {
            transaction = Constents.SHARE_WEB_TO_WECHAT // transaction字段用于唯一标识一个请求（主要用于区分不同回调）
            message = msg
            scene = SendMessageToWX.Req.WXSceneSession // 发送到聊天界面 ；WXSceneTimeline——发送到朋友圈；WXSceneFavorite——发送到微信收藏；
        }

        SAXApplication.instance?.wxApi?.sendReq(mReq)
    }
}
