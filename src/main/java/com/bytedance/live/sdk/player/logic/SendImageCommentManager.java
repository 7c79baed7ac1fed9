/*
 * Lets a viewer send an image as a comment: pick it from the album after login, check its size and
 * type, preview it, then upload and send it. uploadAndSendImage shows a local placeholder comment
 * at once. It then gets a remote URI by asking the server whether an image with the same MD5
 * already exists, and uploads through ImageX only when it does not. Uploads use a cached STS token
 * that is reused until its locally computed expiry. The result is reported by local ID to the
 * comment data observer as success, bad or fail.
 */
package com.bytedance.live.sdk.player.logic;

import android.os.SystemClock;
import android.util.Log;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.AlbumUtil;
import com.bytedance.live.common.utils.ConvertUtils;
import com.bytedance.live.common.utils.FileUtils;
import com.bytedance.live.common.utils.ImageUtils;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.TimeUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.SendImagePreviewDialog;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.SendCommentModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.vo.generate.SendCommentResult;
import com.bytedance.live.sdk.player.model.vo.generate.StsToken;
import com.bytedance.live.sdk.player.model.vo.generate.UriResult;
import com.bytedance.live.sdk.player.model.vo.response.ImageUploadCheckResponse;
import com.bytedance.live.sdk.player.model.vo.response.SendCommentResponse;
import com.bytedance.live.sdk.player.model.vo.response.StsTokenResponse;
import com.bytedance.live.sdk.player.view.comment.SendCommentEditText;
import com.bytedance.live.sdk.util.ClickUtil;
import com.ss.bduploader.BDImageXInfo;
import com.ss.bduploader.BDImageXUploader;
import com.ss.bduploader.BDImageXUploaderListener;
import com.ss.bduploader.BDUploadLog;
import com.ss.bduploader.BDUploadUtil;

import java.io.File;
import java.util.Date;
import java.util.UUID;

public class SendImageCommentManager extends BaseServerManager {
  String TAG = getClass().getSimpleName();

  /**
   * Requested token lifetime in seconds: 7200, which is two hours.
   */
  final int DefaultExpireSeconds = 2 * 60 * 60;
  /**
   * 8 * 1024 * 1024 = 8,388,608 bytes, and only files strictly larger than this are rejected.
   */
  final long MAX_IMAGE_SIZE = 8 * 1024 * 1024; // 8M
  /**
   * The token is reused across uploads, with its local expiry set by cacheToken and checked by
   * checkTokenUseful.
   */
  StsToken cacheToken;

  public SendImageCommentManager(TVULiveRoomServer server) {
    super(server);
    BDUploadLog.turnOn(1, 1);
    BDUploadUtil.setEnableNativeLog(true);
    commentDataManager = server.getCommentDataManager();
  }

  /**
   * 选取图片
   */
  public void startSelectImage() {
    // Nothing happens when image comments are disabled, and the picker opens only after login
    // reports true.
    if (!commentDataManager.checkSendImageEnable()) return;

    userManager.doJobAfterLogin(
        b -> {
          if (b)
            AlbumUtil.selectFromAlbumWithPermission(
                (path, err, errMsg) -> {
                  // A nonzero picker error is dropped without a message.
                  if (err == 0) {
                    showSendImageDialog(path);
                  }
                });
        });
  }

  /**
   * 展示图片发送前的弹窗
   * @param path 选取的图片路径
   */
  private void showSendImageDialog(String path) {
    // A file of 8,388,609 bytes gets a toast and stops here, while one of exactly 8,388,608 bytes
    // passes.
    if (new File(path).length() > MAX_IMAGE_SIZE) {
      ToastUtil.displayToast(
          languageManager.getCurProperties().getProperty("please_select_an_image_with_a_size_less_than_8m"));
      return;
    }
    if (ImageUtils.ImageType.TYPE_GIF == ImageUtils.getImageType(path)) {
      ToastUtil.displayToast(languageManager.getCurProperties().getProperty("tvu_limit_gif_type_tip"));
      return;
    }

    if (TVULiveRoomServer.Holder.getServer() == null) return;
    SendImagePreviewDialog dialog = new SendImagePreviewDialog(context, this, path);
    dialog.show();
  }

  /**
   * 上传并发送图片评论
   * @param path 图片路径
   */
  public void uploadAndSendImage(String path) {
    // Sends closer together than the server's comment interval are refused with a frequency tip
    // before any work is done.
    boolean isFastClick = ClickUtil.isFastDoubleClick(TAG + ":uploadAndSendImage", serviceApi.getCommentInterval());
    if (isFastClick) {
      SendCommentEditText.showFrequencyTip(languageManager);
      return;
    }

    // The random local ID links the placeholder comment to its later status updates.
    final String localUUID = UUID.randomUUID().toString();
    byte[] md5 = FileUtils.getFileMD5(path);
    // The hex MD5 lets the server recognize an image it already holds, so the upload can be
    // skipped.
    final String md5Str = ConvertUtils.bytes2HexString(md5);

    SendCommentModel model = new SendCommentModel();
    model.setLocalId(localUUID);
    model.setMD5(md5Str);
    model.setContentType(SingleCommentModel.CONTENT_TYPE_IMAGE);

    // The placeholder is posted before any network call, so the image appears at once with
    // uploading status.
    sendFakeImageComment(path, model);
    checkUploaded(
        path,
        model,
        uri -> {
          // A null or empty URI means the check, the token fetch or the upload failed, so the
          // placeholder is marked failed and no comment is sent.
          if (StringUtils.isEmpty(uri)) {
            // 图片上传失败
            sendImageUploadResult(localUUID, SingleCommentModel.UPLOAD_STATUS_FAIL);
            return;
          }
          model.setOriginContent(uri);
          serviceApi.sendComment(
              model,
              new ServiceApi.ResultCallback<SendCommentResponse>() {
                @Override
                public void onSuccess(SendCommentResponse result) {
                  SendCommentResult data = result.getResult();
                  // Status 1 is success and 4 means the image was rejected as sensitive; any other
                  // status is treated as failure.
                  if (data.getStatus() == 1) {
                    // 发送成功
                    long serverId = ServerUtil.castStr2Long(data.getH5MsgId());
                    commentLooper.addDeleteMsgId(serverId);
                    sendImageUploadResult(localUUID, SingleCommentModel.UPLOAD_STATUS_SUCCESS, serverId);
                    ToastUtil.displayToast(
                        languageManager.getCurProperties().getProperty("send_image_success"));
                  } else if (data.getStatus() == 4) {
                    // 图片敏感，违反安全规范
                    sendImageUploadResult(localUUID, SingleCommentModel.UPLOAD_STATUS_BAD);
                  } else {
                    // 发送失败
                    sendImageUploadResult(localUUID, SingleCommentModel.UPLOAD_STATUS_FAIL);
                  }
                }

                @Override
                public void onFailed(int code, String msg) {
                  // 发送失败
                  sendImageUploadResult(localUUID, SingleCommentModel.UPLOAD_STATUS_FAIL);
                }
              });
        });
  }

  private void checkUploaded(String path, SendCommentModel model, Consumer<String> callback) {
    // A URI already known for this MD5 is used directly, while an empty URI or a failed check both
    // fall back to uploading.
    serviceApi.checkImageUpload(
        model.getMD5(),
        new ServiceApi.ResultCallback<ImageUploadCheckResponse>() {
          @Override
          public void onSuccess(ImageUploadCheckResponse result) {
            UriResult data = result.getResult();
            if (!StringUtils.isEmpty(data.getUri())) {
              callback.accept(data.getUri());
            } else {
              getUploadToken(path, callback);
            }
          }

          @Override
          public void onFailed(int code, String msg) {
            getUploadToken(path, callback);
          }
        });
  }

  private void getUploadToken(String path, Consumer<String> uriResult) {
    // A cached token that has not expired skips the token request; otherwise a new one is fetched,
    // cached and then used.
    if (checkTokenUseful()) {
      imageXUpload(path, uriResult);
    } else {
      serviceApi.getStsToken(
          DefaultExpireSeconds,
          new ServiceApi.ResultCallback<StsTokenResponse>() {
            @Override
            public void onSuccess(StsTokenResponse result) {
              StsToken data = result.getResult();
              // 缓存一份
              cacheToken(data);
              imageXUpload(path, uriResult);
            }

            @Override
            public void onFailed(int code, String msg) {
              // Without a token the upload cannot start, so the caller gets null.
              uriResult.accept(null);
            }
          });
    }
  }

  private void imageXUpload(String path, Consumer<String> uriResult) {
    BDImageXUploader uploader;
    // If the uploader cannot be created, the caller gets null at once.
    try {
      uploader = new BDImageXUploader();
    } catch (Exception e) {
      Log.d(TAG, "imageXUpload: " + e.getMessage());
      uriResult.accept(null);
      e.printStackTrace();
      return;
    }

    uploader.setListener(
        new BDImageXUploaderListener() {
          @Override
          public void onNotify(int state, long info, BDImageXInfo xInfo) {
            // State 6 delivers the uploaded image key as the URI, and states 2 and 3 deliver null.
            // Both paths close the uploader, and other states are ignored.
            switch (state) {
              case 6:
                // 上传成功
                uriResult.accept(xInfo.mImageTosKey);
                Log.d(TAG, "onNotify: success: " + path);
                uploader.close();
                break;
              case 2:
              case 3:
                // 上传失败
                Log.d(TAG, "onNotify: error:" + xInfo.mErrorCode);
                uriResult.accept(null);
                uploader.close();
                break;
            }
          }

          @Override
          public int imageXUploadCheckNetState(int i, int i1) {
            // Always reports the network state as 1 to the uploader.
            return 1;
          }

          @Override
          public void onLog(int i, int i1, String s) {}
        });

    // The credentials come from cacheToken, which getUploadToken has always set before it calls
    // this method.
    uploader.setFilePath(1, new String[] {path});
    uploader.setTopAccessKey(cacheToken.getAccessKeyId());
    uploader.setTopSecretKey(cacheToken.getSecretAccessKey());
    uploader.setTopSessionToken(cacheToken.getSessionToken());
    uploader.setServiceID(cacheToken.getServiceId());
    uploader.start();
  }

  /**
   * 在上传过程中，先添加一条本地图片评论消息，内容为 file: 前缀加本地图片路径
   * @param path path
   * @param model SendCommentModel
   */
  private void sendFakeImageComment(String path, SendCommentModel model) {
    // The placeholder carries the sender's profile and the model's local ID and content type, so
    // it can be shown now and matched to later status updates. Its content for the path
    // /sdcard/a.jpg is file:/sdcard/a.jpg.
    SingleCommentModel fakeComment = new SingleCommentModel();
    fakeComment.setNickname(serviceApi.getNickName());
    fakeComment.setAvatarUrl(serviceApi.getAvatarUrl());
    fakeComment.setExternalUserId(serviceApi.getExternalUserId());

    // 展示的URI统一添加 file:
    fakeComment.setContent("file:" + path);
    fakeComment.setLocalUploadStatus(SingleCommentModel.UPLOAD_STATUS_UPLOADING);
    fakeComment.setLocalId(model.getLocalId());
    fakeComment.setContentType(model.getContentType());

    MessageWrapper wrapper =
        new MessageWrapper(MessageWrapper.Code.POLLING_COMMENT, fakeComment.generateFakeMsg());
    serviceApi.getEventBus().post(wrapper);
  }

  /**
   * 回调图片发送结果
   * @param localId 本地ID
   */
  private void sendImageUploadResult(String localId, int status) {
    // Failures and rejections carry server ID 0, since they have no server message.
    sendImageUploadResult(localId, status, 0);
  }

  private void sendImageUploadResult(String localId, int status, long serverId) {
    commentDataManager.getCommentDataObserver().onImageUploadStatusChanged(localId, status, serverId);
  }

  /**
   * 检查Token是否可以重复使用
   * @return true or false
   */
  private boolean checkTokenUseful() {
    // elapsedRealtime counts from boot and ignores wall-clock changes, so changing the device
    // clock cannot extend or cut short the token.
    if (cacheToken == null) return false;
    // 小于过期时间
    return SystemClock.elapsedRealtime() < cacheToken.getLocalExpireTimeStamp();
  }

  /**
   * 缓存Token并设置有效期
   * @param token StsToken
   */
  private void cacheToken(StsToken token) {
    long expireMills = calculateExpireMills(token.getCurrentTime(), token.getExpiredTime());
    // The server-side lifetime becomes a deadline on the local boot-time clock.
    long finallyExpireMills = SystemClock.elapsedRealtime() + expireMills;
    token.setLocalExpireTimeStamp(finallyExpireMills);
    // If parsing gave 0, this upload still uses the token, but the next one fetches a new token.
    cacheToken = token;
  }

  /**
   * 计算Token的有效期
   * 依据：当前时间和token返回的过期时间
   * 目的：计算token有效期
   * @param curDateStr 当前时间
   * @param expiredData 过期时间
   * @return 有效时长（毫秒），已预留5分钟，解析失败返回0
   */
  private long calculateExpireMills(String curDateStr, String expiredData) {
    try {
      // Each string keeps only the part before the first match of the split pattern, with T
      // replaced by a space, and must then fit yyyy-MM-dd HH:mm:ss.
      Date d1 =
          TimeUtils.string2Date(
              curDateStr.split("//+")[0].replace("T", " "), "yyyy-MM-dd HH:mm:ss");
      Date d2 =
          TimeUtils.string2Date(
              expiredData.split("//+")[0].replace("T", " "), "yyyy-MM-dd HH:mm:ss");
      long safeMills = 1000L * 60 * 5;
      // A five-minute margin is taken off: a current time of 10:00:00 and an expiry of 12:00:00
      // give 7,200,000 - 300,000 = 6,900,000 ms, and an expiry less than five minutes away gives a
      // negative value.
      return d2.getTime() - d1.getTime() - safeMills;
    } catch (Exception e) {
      // Any exception, including one from a null input or date, yields 0.
      return 0;
    }
  }

  public void destroy() {}
}
