/*
 * Launches a transparent helper activity that takes a camera photo, picks a gallery image or picks
 * a video, and reports the item's local file path through a CallBack. A factory method builds an
 * AlbumUtil, whose constructor stores it in the static sInstance; start() tags the request with a
 * random id and launches AlbumActivityImpl, which reads sInstance in onCreated and
 * onActivityResult. Results return through invokeCallBack, which ignores results whose request id
 * does not match and clears the callback after the first delivery, so the null result sent from
 * onDestroy only reaches callers who got nothing else. Only one request is tracked at a time,
 * because each new instance replaces sInstance.
 */
package com.bytedance.live.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.util.UUID;

public class AlbumUtil {

    private static final String TAG = AlbumUtil.class.getSimpleName();
    /**
     * The most recently constructed instance; the helper activity reaches the pending request only
     * through this field.
     */
    private static AlbumUtil sInstance;

    /**
     * Passed as the code argument of CallBack.onResult; success always comes with a non-null path,
     * failure with a null one.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = -1;

    /**
     * Called at most once per request, because invokeCallBack clears the field after its first
     * call; msg is empty except on permission denial.
     */
    public interface CallBack {
        void onResult(String imgPathOnLocal, int code, String msg);
    }

    // 相册图片的临时副本在 MAX_TEMP_IMG_COUNT 个文件之间轮换使用
    private static int curTempAlbumIdx = 0;
    private static int MAX_TEMP_IMG_COUNT = 3;

    private int goType;
    private AlbumUtil.CallBack callBack;
    /**
     * When true, the camera writes to cropUri, and that image is then cropped into dstUri; only
     * crop() sets it.
     */
    private boolean needCrop;
    private boolean hideNavigation = false;

    /**
     * Final destination of a capture; only captureImg sets it, so it stays null for album and
     * video requests.
     */
    private Uri dstUri;
    /**
     * Intermediate file for the raw camera image when cropping; every instance uses the same file
     * name.
     */
    private Uri cropUri;

    /**
     * Registers itself as sInstance and replaces any earlier pending request, so the newest
     * factory call owns the next activity result.
     */
    private AlbumUtil() {
        sInstance = this;
        cropUri = UriUtils.file2Uri(StorageUtil.getFile("byte_live_crop.jpg"));
    }

    /**
     * The camera app writes its picture to myTempFile through dstUri, and that file's absolute
     * path is what the callback receives; the caller must still call start().
     */
    public static AlbumUtil captureImg(File myTempFile, CallBack callBack) {
        AlbumUtil impl = new AlbumUtil();
        impl.callBack = callBack;
        impl.dstUri = UriUtils.file2Uri(myTempFile);
        impl.goType = AlbumActivityImpl.TYPE_CAPTURE_IMG;
        return impl;
    }

    public static void selectFromAlbumWithPermission(CallBack callBack) {
        selectFromAlbumWithPermission(callBack, false);
    }

    /**
     * Below Android 13 the read-storage permission is requested first, and the picker starts only
     * once it is granted; from Android 13 on it starts at once with no permission request.
     */
    public static void selectFromAlbumWithPermission(CallBack callBack, boolean hideNavigation) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.SimpleCallback() {

                                  @Override
                                  public void onGranted() {
                                      AlbumUtil.selectFromAlbum(callBack).setHideNavigation(hideNavigation).start();
                                  }

                                  @Override
                                  public void onDenied() {
                                      // Denial reports failure directly, without starting any
                                      // activity.
                                      callBack.onResult(null, RESULT_FAIL, "Permission denied");
                                  }
                              }
                    ).request();
        } else {
            AlbumUtil.selectFromAlbum(callBack).setHideNavigation(hideNavigation).start();
        }
    }

    public static AlbumUtil selectFromAlbum(AlbumUtil.CallBack callBack) {
        AlbumUtil impl = new AlbumUtil();
        impl.callBack = callBack;
        impl.goType = AlbumActivityImpl.TYPE_ALBUM;
        return impl;
    }

    public static AlbumUtil selectVideo(AlbumUtil.CallBack callBack) {
        AlbumUtil impl = new AlbumUtil();
        impl.callBack = callBack;
        impl.goType = AlbumActivityImpl.TYPE_SELECT_VIDEO;
        return impl;
    }

    public AlbumUtil setHideNavigation(boolean hideNavigation) {
        this.hideNavigation = hideNavigation;
        return this;
    }

    private AlbumUtil crop() {
        needCrop = true;
        return this;
    }

    String requestId;

    public void start() {
        // A fresh random id per call lets invokeCallBack reject results that carry an earlier
        // launch's id.
        requestId = UUID.randomUUID().toString();
        AlbumUtil.AlbumActivityImpl.start(this.goType, requestId, hideNavigation);
    }

    /**
     * Resolves the uri to a local path and reports success, or failure when no file can be
     * resolved. Nothing is reported once the callback has been cleared or when the id differs from
     * the one start() made; clearing callBack at the end turns later calls, such as the one from
     * onDestroy, into no-ops.
     */
    private void invokeCallBack(Uri uri, String requestId) {
        if (callBack == null) {
            return;
        }
        if (!StringUtils.equals(this.requestId, requestId)) {
            return;
        }

        String filePathFromUri = getFilePathFromUri(uri);
        if (filePathFromUri == null) {
            callBack.onResult(null, RESULT_FAIL, "");
        } else {
            callBack.onResult(filePathFromUri, RESULT_SUCCESS, "");
        }
        callBack = null;
    }

    /**
     * Grants this app read access to the uri, then maps it to a File through UriUtils; a null uri
     * or one that cannot be mapped yields null.
     */
    private static String getFilePathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        Context context = AppContextUtil.getAppContext();
        context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File file = UriUtils.uri2File(uri);
        if (file != null) {
            return file.getAbsolutePath();
        }
        return null;
    }


    /**
     * Delegate running inside the transparent UtilsTransActivity: onCreated fires the system
     * intent for the requested type, onActivityResult turns the reply into a Uri for the pending
     * AlbumUtil, and a touch or a failed step finishes the activity, whose onDestroy reports
     * failure if nothing was reported yet.
     */
    static final class AlbumActivityImpl extends UtilsTransActivity.TransActivityDelegate {

        private static final long serialVersionUID = 4955208290654324950L;

        private static final int TYPE_CAPTURE_IMG = 1;
        private static final int TYPE_ALBUM = 2;
        private static final int TYPE_CROP = 3;
        private static final int TYPE_SELECT_VIDEO = 4;
        private static final String TYPE = "TYPE";
        private static final String REQUEST_ID = "REQUEST_ID";

        /**
         * Copied from the launching intent in onCreated and sent with every result, so a result
         * matches only the AlbumUtil whose start() produced this id.
         */
        String requestId;

        private boolean HIDE_NAVIGATION = false;

        public static void start(final int type, String requestId) {
            start(type, requestId, false);
        }

        public static void start(final int type, String requestId, boolean hideNavigation) {
            // The type and request id travel as intent extras, while the hide-navigation flag
            // travels on the delegate instance itself.
            UtilsTransActivity.start(intent -> {
                intent.putExtra(TYPE, type);
                intent.putExtra(REQUEST_ID, requestId);
            }, new AlbumUtil.AlbumActivityImpl().setHideNavigation(hideNavigation));
        }


        @Override
        public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {

            try {
                if (HIDE_NAVIGATION) {
                    //隐藏固定在底部的NavigationBar
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            } catch (Exception ex) {
                Log.e(TAG, "setSystemUiVisibility SYSTEM_UI_FLAG_HIDE_NAVIGATION error: " + ex.getMessage());
            }

            // 允许窗口外的触摸事件传递，并接收窗口外触摸通知
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            // Without a pending request and callback there is nobody to report to, so the activity
            // closes at once.
            if (sInstance == null || sInstance.callBack == null) {
                activity.finish();
                return;
            }

            requestId = activity.getIntent().getStringExtra(REQUEST_ID);

            // The request codes used below are the TYPE_* values, so onActivityResult branches on
            // the same constants. An unknown type closes the activity.
            int type = activity.getIntent().getIntExtra(TYPE, -1);
            if (type == TYPE_CAPTURE_IMG) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(activity.getPackageManager()) == null) {
                    activity.finish();
                    return;
                }
                // When cropping, the camera writes to cropUri so that the cropper can later read
                // it and write its result to dstUri.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, sInstance.needCrop ? sInstance.cropUri : sInstance.dstUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(intent, TYPE_CAPTURE_IMG);
            } else if (type == TYPE_ALBUM) {
                Intent intent;
                // Android 13 及以上使用系统照片选择器
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent = new Intent("android.provider.action.PICK_IMAGES", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                } else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getContentIntent.setType("image/*");

                // 没有应用能处理选图 intent 时，退回使用 ACTION_GET_CONTENT
                if (intent.resolveActivity(activity.getPackageManager()) == null) {
                    if (getContentIntent.resolveActivity(activity.getPackageManager()) != null) {
                        intent = getContentIntent;
                    } else {
                        intent = null;
                    }
                }
                if (intent == null) {
                    activity.finish();
                    return;
                }
                // setFlags replaces any flags already on the intent, leaving only the read grant.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, sInstance.dstUri);
                activity.startActivityForResult(intent, TYPE_ALBUM);
            } else if (type == TYPE_SELECT_VIDEO) {
                // The picked video's content Uri comes back in data and is resolved to a path by
                // invokeCallBack.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                if (intent.resolveActivity(activity.getPackageManager()) == null) {
                    activity.finish();
                    return;
                }
                activity.startActivityForResult(intent, TYPE_SELECT_VIDEO);
            } else {
                activity.finish();
            }

        }

        public AlbumActivityImpl setHideNavigation(boolean hideNavigation) {
            this.HIDE_NAVIGATION = hideNavigation;
            return this;
        }


        /**
         * Every touch event dispatched to the window closes it, including the outside touches
         * enabled in onCreated; onDestroy then reports failure if no result was delivered.
         */
        @Override
        public boolean dispatchTouchEvent(UtilsTransActivity activity, MotionEvent ev) {
            activity.finish();
            return true;
        }

        @Override
        public void onActivityResult(UtilsTransActivity activity, int requestCode, int resultCode, Intent data) {
            // A cancel or any other non-OK reply only closes the activity, and onDestroy delivers
            // the failure.
            if (resultCode != Activity.RESULT_OK) {
                activity.finish();
                return;
            }
            if (requestCode == TYPE_CAPTURE_IMG) {
                // The crop branch returns without finishing, so the activity stays open for the
                // crop result, which arrives as TYPE_CROP.
                if (sInstance.needCrop) {
                    handleCropImage(activity, sInstance.cropUri, sInstance.dstUri);
                    return;
                }
                invokeCallBack(sInstance.dstUri);

            } else if (requestCode == TYPE_ALBUM) {
                Log.d(TAG, getSystemVersion());
                // data is assumed non-null on RESULT_OK for TYPE_ALBUM and TYPE_SELECT_VIDEO.
                Uri uri = data.getData();
                String path = getFilePathFromUri(uri);
                if (path == null) {
                    invokeCallBack(null);
                    activity.finish();
                    return;
                }
                // When ImageUtils finds no image type at the resolved path, the uri's bytes are
                // copied through the content resolver into a temp file, and that copy is checked
                // and reported instead.
                if (validImagePath(path)) {
                    Log.d(TAG, "albumImg valid:" + path);
                    invokeCallBack(data.getData());
                    activity.finish();
                    return;
                } else {
                    try {
                        String tempImgPath = getTempImgPath();
                        // The copy may overwrite an earlier temp file, since getTempImgPath cycles
                        // through a fixed set of names.
                        boolean result = FileIOUtils.writeFileFromIS(tempImgPath, activity.getContentResolver().openInputStream(uri));
                        if (result) {
                            if (validImagePath(tempImgPath)) {
                                Log.d(TAG, "albumImg writeFileFromIS success:" + tempImgPath);
                                invokeCallBack(UriUtils.file2Uri(new File(tempImgPath)));
                            } else {
                                Log.d(TAG, "albumImg writeFileFromIS success,valid fail:" + tempImgPath);
                                invokeCallBack(null);
                            }
                        } else {
                            Log.d(TAG, "albumImg writeFileFromIS fail:" + path);
                            invokeCallBack(null);
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "albumImg openInputStream fail:" + e.getMessage());
                        invokeCallBack(null);
                    }
                }
            } else if (requestCode == TYPE_CROP) {
                // The cropper wrote its output to dstUri, which handleCropImage passed as
                // EXTRA_OUTPUT.
                invokeCallBack(sInstance.dstUri);
            } else if (requestCode == TYPE_SELECT_VIDEO) {
                invokeCallBack(data.getData());
            }
            // The capture, crop and video results and the album temp-copy path all close the
            // activity here.
            activity.finish();
        }

        /**
         * Builds <external files dir>/albumImage/temp_album_img_N, where N is the counter modulo
         * MAX_TEMP_IMG_COUNT, then advances the counter; with a count of 3, calls yield 0, 1, 2,
         * 0, so the fourth copy reuses the first file name. The counter is static, so the cycle
         * spans all requests.
         */
        private String getTempImgPath() {

            String albumRootPath = AppContextUtil.getAppContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "albumImage" + File.separator;
            StringBuilder fileBuild = new StringBuilder(albumRootPath);
            fileBuild.append("temp_album_img_");
            fileBuild.append(curTempAlbumIdx % MAX_TEMP_IMG_COUNT);
            curTempAlbumIdx++;
            return fileBuild.toString();

        }

        private boolean validImagePath(String path) {
            return ImageUtils.getImageType(path) != null;
        }

        /**
         * Asks a crop activity to read inUri and write a square 400x400 JPEG into outUri without
         * returning bitmap data in the intent; its reply reaches onActivityResult with request
         * code TYPE_CROP.
         */
        public void handleCropImage(Activity activity, Uri inUri, Uri outUri) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            // The read and write grants let the crop activity access inUri and outUri; they are
            // added only from Android N on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.setDataAndType(inUri, "image/*");
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1)
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);

            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);

            intent.putExtra("outputX", 400);
            intent.putExtra("outputY", 400);

            intent.putExtra("noFaceDetection", true);

            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
            activity.startActivityForResult(intent, TYPE_CROP);
        }

        @Override
        public void onDestroy(UtilsTransActivity activity) {
            invokeCallBack(null);
            super.onDestroy(activity);
        }

        /**
         * Skips reporting when there is no pending instance, and otherwise attaches this launch's
         * request id.
         */
        private void invokeCallBack(Uri uri) {
            if (sInstance != null) {
                sInstance.invokeCallBack(uri, requestId);
            }
        }
    }


    /**
     * Formats the OS release and API level, for example "Android Version: 13, API Level: 33"; it
     * is logged when an album result arrives.
     */
    public static String getSystemVersion() {
        String systemVersion = "Android Version: " + android.os.Build.VERSION.RELEASE +
                ", API Level: " + Build.VERSION.SDK_INT;

        return systemVersion;
    }


}
