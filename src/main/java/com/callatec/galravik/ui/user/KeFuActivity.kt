/*
 * Lets the user save a bundled QR image to the photo album by long-pressing it, then tries to open
 * WeChat so the image can be scanned there. On Android R and above the image is saved at once.
 * Below R, storage permissions are first requested through PermissionX, with an explanation
 * dialog. Both branches then launch WeChat's launcher activity by explicit component and show a
 * toast if it cannot start.
 */
package com.callatec.galravik.ui.user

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
import com.galravik.framework.ext.saveToAlbum
import com.galravik.framework.utils.DataUtils
import com.callatec.galravik.R
import com.callatec.galravik.SAXApplication
import com.callatec.galravik.databinding.ActivityKeFuBinding

class KeFuActivity : BaseDataBindActivity<ActivityKeFuBinding>() {


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, KeFuActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        mBinding.ivQrCode.setOnLongClickListener {
            // On API 30 and above the album save goes ahead without asking for storage
            // permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                saveImageToGalleryQ()
                // A null application instance or a null `wxApi` makes the comparison false, so it
                // is treated as not installed.
                if (SAXApplication.instance?.wxApi?.isWXAppInstalled == true) {
                    val intent = Intent()
                    intent.component = ComponentName(
                        "com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI"
                    )
                    intent.action = Intent.ACTION_VIEW

                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

                    // Starting an explicit component that is not present throws, so the catch
                    // gives the same "install WeChat" message as the check above.
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showToast("请先安装微信")
                    }
                } else {
                    showToast("请先安装微信")
                }
            } else {
                // Below R, nothing is saved until both read and write storage permissions are
                // granted.
                PermissionX.init(this)
                    .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .explainReasonBeforeRequest()
                    .setDialogTintColor(getColor(R.color.theme_color), getColor(R.color.theme_color))
                    .onExplainRequestReason { scope, deniedList ->
                        val message =
                            getString(R.string.permission_file_title) + "," + getString(
                                R.string.permission_file_message_write
                            )
                        // Shows the dialog that explains why the denied permissions are needed
                        // before the system request appears.
                        scope.showRequestReasonDialog(deniedList, message, "允许", "不允许")
                    }
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            // This branch has no install check, so it relies on the catch below
                            // when WeChat is absent.
                            saveImageToGalleryQ()
                            val intent = Intent()
                            intent.component = ComponentName(
                                "com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI"
                            )
                            intent.action = Intent.ACTION_VIEW

                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

                            try {
                                startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                showToast("请先安装微信")
                            }
                        } else {
                            showToast(R.string.permission_file_denied_tip)
                        }
                    }
            }
            // Returning true consumes the long press, so no click is handled after it.
            true
        }
    }

    private fun getYourBitmap(): Bitmap {
        // Decodes the drawable again each time the image is saved.
        return BitmapFactory.decodeResource(this.resources, R.drawable.icon_kefu_bg)
    }

    private fun saveImageToGalleryQ() {
        //getYourBitmap()为自行定义的获取Bitmap方法
        val uri =
            getYourBitmap().saveToAlbum(
                this,
                DataUtils.getNowTimeForFileName() + "SAX.jpg",
                "SAXImage"
            )
        // A null URI from `saveToAlbum` means the save failed. The user is then told to take a
        // screenshot instead. Saving to the album and opening WeChat are separate steps.
        if (uri != null) {
            showToast("图片保存到相册，请打开微信扫码添加客服。")
        } else {
            showToast("图片保存失败，请截图后打开微信扫码添加客服。")
        }
    }

}
