/*
 * Shows a fixed image and, on a long press, saves that image to the photo album and then tries to
 * open an external messaging app so the user can scan it there. On API 30 and later it saves
 * straight away; on older versions it first asks for the external storage permissions through
 * PermissionX, with an explanation dialog, and only saves once every one is granted. Saving and
 * its success or failure toast happen in saveImageToGalleryQ, which decodes the same drawable that
 * initView puts into ivImage.
 */
package com.callatec.galravik.ui.topic

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle

import com.permissionx.guolindev.PermissionX
import com.galravik.framework.base.BaseDataBindActivity
import com.galravik.framework.ext.ImageExt
import com.galravik.framework.utils.DataUtils
import com.callatec.galravik.R
import com.callatec.galravik.SAXApplication
import com.callatec.galravik.databinding.ActivityEmptyImageBinding

class EmptyImageActivity : BaseDataBindActivity<ActivityEmptyImageBinding>() {

    companion object {
        /**
         * Passes the caller's type as an Int extra, which initView reads back with a default of 0;
         * when context is null the safe call skips startActivity, so nothing is launched.
         */
        fun start(context: Context?, type: Int) {
            val intent = Intent(context, EmptyImageActivity::class.java)
            intent.putExtra("type", type)
            context?.startActivity(intent)
        }
    }

    var type = 0
    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
        // Returning true from this listener consumes the long press, so it does not also trigger a
        // normal click on the image.
        mBinding.ivImage.setOnLongClickListener {
            // From API 30 no storage permission is requested, and the save runs before the launch
            // attempt whatever its outcome.
            if (Build.VERSION.SDK_INT >= 30) {
                saveImageToGalleryQ()
                val isWxAvailable =
                    SAXApplication.instance?.wxApi?.isWXAppInstalled ?: false
                if (isWxAvailable) {
                    val intent = Intent()
                    // An explicit component names the target app's launcher activity directly, so
                    // no chooser appears and only that package can handle the intent.
                    val cmp = ComponentName(
                        "com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI"
                    )
                    intent.component = cmp
                    intent.action = Intent.ACTION_VIEW
                    // NEW_TASK starts the other app in its own task; CLEAR_TOP removes activities
                    // above that launcher activity if it is already running in that task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // If the component cannot be resolved, startActivity throws; the catch turns
                    // that into the same install-first toast as the not-installed branch.
                    try {
                        this.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        this.showToast("请先安装微信")
                    }
                } else {
                    this.showToast("请先安装微信")
                }
            } else {
                // 申请文件权限
                PermissionX.init(this).permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ).explainReasonBeforeRequest()
                    .setDialogTintColor(getColor(R.color.theme_color), getColor(R.color.theme_color))
                    .onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(
                            deniedList,
                            "${getString(R.string.permission_file_title)}," +
                                    getString(R.string.permission_file_message_write),
                            "允许",
                            "不允许"
                        )
                    }
                    .request { allGranted, _, _ ->
                        if (allGranted) {
                            // Reached only when every requested permission was granted, so the
                            // album write runs with storage access already in place.
                            saveImageToGalleryQ()
                            val intent = Intent()
                            val cmp = ComponentName(
                                "com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI"
                            )
                            intent.component = cmp
                            intent.action = Intent.ACTION_VIEW
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            try {
                                this.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                this.showToast("请先安装微信")
                            }
                        } else {
                            // Any denial, including a partial one, ends here with no save and no
                            // launch.
                            showToast(R.string.permission_file_denied_tip)
                        }
                    }
            }
            return@setOnLongClickListener true
        }
        mBinding.titleBar.setMiddleText("冲刺备考群")
        mBinding.ivImage.setImageResource(R.drawable.icon_sprint_data_bg)
    }

    /**
     * Decodes a new full Bitmap from the drawable each time, so each save writes the image
     * currently shown in ivImage.
     */
    private fun getYourBitmap(): Bitmap {
        return BitmapFactory.decodeResource(resources, R.drawable.icon_sprint_data_bg)
    }

    /**
     * The file name is the current-time string from DataUtils followed by "SAX.jpg", stored in the
     * "SAXImage" album; a non-null result from saveToAlbum shows the success toast, and a null
     * result falls to the elvis branch with the failure toast.
     */
    private fun saveImageToGalleryQ() {
        ImageExt.saveToAlbum(
            getYourBitmap(),
            this,
            "${DataUtils.getNowTimeForFileName()}${"SAX"}.jpg",
            "SAXImage"
        )?.let {
            showToast("图片保存到相册，请打开微信扫码添加客服。")
        } ?: apply {
            showToast("图片保存失败，请截图后打开微信扫码添加客服。")
        }
    }

}
