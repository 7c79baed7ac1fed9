/*
 * Shows an update popup for a VersionBean, then downloads and installs the APK it points to. The
 * confirm button installs a file already saved under fileName in AppManager.downloadDir, or else
 * goes through checkPermission to downloadApp. downloadApp collects DownloadManager statuses on an
 * IO coroutine and switches to the main thread for every view change. When the download finishes,
 * installApk passes the file to the system installer through a FileProvider URI. The
 * "force_upgrade" prompt method hides cancel and makes it exit the app, and it shapes the layout
 * at every stage.
 */
package com.callatec.galravik.view

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.permissionx.guolindev.PermissionX
import com.galravik.common.manager.FileManager
import com.galravik.framework.ext.color
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.manager.ActivityManager
import com.galravik.framework.manager.AppManager
import com.galravik.framework.toast.TipsToast
import com.galravik.network.download.DownloadManager
import com.galravik.network.download.DownloadStatus
import com.galravik.network.repository.VersionBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.DialogUploadBinding
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * versionBean may be null and is always read through safe calls, so a null bean gives an empty
 * description, an empty download URL and the non-forced layout.
 */
class UploadDialog(val activity: FragmentActivity, val versionBean: VersionBean?) : CenterPopupView(activity) {
    lateinit var mBinding: DialogUploadBinding

    /**
     * The name includes versionNumber, so each version has its own file and a file already saved
     * for the same version is reused; with a null bean the name contains "null".
     */
    var fileName = "上岸熊${versionBean?.versionNumber}.apk"

    override fun getImplLayoutId(): Int = R.layout.dialog_upload

    override fun onCreate() {
        super.onCreate()
        // Binding has to happen here, after the popup has inflated contentView, because initView
        // and every later callback use mBinding.
        mBinding = DialogUploadBinding.bind(contentView)
        initView()
    }

    override fun getPopupWidth(): Int {
        // Example: on a screen 1080 px wide the popup is 864 px wide.
        return (AppManager.screenWidthPx * 0.8).toInt()
    }

    private fun initView() {
        mBinding.tvDialogMessageTitle.setText("新版本")
        mBinding.tvDialogMessageMessage.movementMethod = ScrollingMovementMethod()
        mBinding.tvDialogMessageMessage.setText(versionBean?.updateDescribe)
        // Progress values from DownloadStatus.Progress are set as they arrive, so they are
        // expected to run from 0 to 100.
        mBinding.pbDialogMessageProgress.max = 100

        if (versionBean?.appPromptMethod == "force_upgrade") {                 //强制更新
            mBinding.vDialogMessageLine.gone()
            mBinding.tvDialogMessageCancel.gone()
        } else {
            mBinding.tvDialogMessageCancel.visible()
            mBinding.vDialogMessageLine.visible()
            mBinding.tvDialogMessageCancel.setText("取消")
        }

        mBinding.tvDialogMessageConfirm.setOnClickListener {
            val file = File(AppManager.downloadDir, fileName)
            if (file.exists()) {
                installApk(file)
            } else {
                // Disabling confirm stops a second tap from starting a parallel download; the
                // Done, Error and None branches enable it again.
                mBinding.tvDialogMessageConfirm.isEnabled = false
                mBinding.llDialogMessageProgress.visible()
                // A null updateFile becomes an empty URL, which is passed on unchanged.
                checkPermission(versionBean?.updateFile ?: "")
            }
        }

        mBinding.tvDialogMessageCancel.setOnClickListener {
            if (versionBean?.appPromptMethod == "force_upgrade") {
                // In both modes, cancel stops any running download first.
                DownloadManager.cancelDownload()
                // In forced mode the user cannot go on without updating, so cancelling closes
                // every activity and ends the process.
                ActivityManager.finishAllActivity { System.exit(0) }
            } else {
                DownloadManager.cancelDownload()
                this@UploadDialog.dismiss()
            }
        }
    }

    private fun downloadApp(url: String) {
        // A new scope is created on each call and is not tied to the popup's lifecycle. Each
        // status launches its own main-thread coroutine because views may only be changed on the
        // main thread.
        CoroutineScope(Dispatchers.IO).launch {
            DownloadManager.download(url, fileName).collect { status ->
                when (status) {
                    is DownloadStatus.Progress -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            // Every progress update hides cancel and confirm, so no button is
                            // shown while the download runs.
                            mBinding.vDialogMessageLine.gone()
                            mBinding.tvDialogMessageCancel.gone()
                            mBinding.tvDialogMessageConfirm.gone()
                            mBinding.pbDialogMessageProgress.progress = status.value
                            mBinding.tvSize.text = FileManager.getFormatSize(status.current) + "/" + FileManager.getFormatSize(status.total)
                        }
                    }
                    is DownloadStatus.Done -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            mBinding.tvDialogMessageConfirm.visible()
                            mBinding.tvDialogMessageConfirm.isEnabled = true
                            mBinding.pbDialogMessageProgress.progress = 100
                            // The final file's length is shown as both current and total size, and
                            // installation then starts at once.
                            mBinding.tvSize.text = FileManager.getFormatSize(status.file.length()) + "/" + FileManager.getFormatSize(status.file.length())
                            installApk(status.file)
                        }
                    }
                    is DownloadStatus.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            // A cancellation is recognised only by this exact throwable message.
                            // It shows a cancel tip and leaves the buttons as they are, while
                            // other errors bring back confirm, and cancel too unless the update is
                            // forced.
                            if (status.throwable.message == "Download cancelled") {
                                TipsToast.showTips(R.string.download_cancel)
                                mBinding.tvSize.text = "x"
                            } else {
                                mBinding.tvDialogMessageConfirm.visible()
                                mBinding.tvDialogMessageConfirm.isEnabled = true
                                if (versionBean?.appPromptMethod != "force_upgrade") {
                                    mBinding.vDialogMessageLine.visible()
                                    mBinding.tvDialogMessageCancel.visible()
                                }
                                TipsToast.showTips(R.string.download_error)
                                mBinding.tvSize.text = "x"
                            }
                        }
                    }
                    is DownloadStatus.None -> {
                        // None is treated as a failure: confirm is enabled again and the error tip
                        // is shown.
                        CoroutineScope(Dispatchers.Main).launch {
                            mBinding.tvDialogMessageConfirm.isEnabled = true
                            TipsToast.showTips(R.string.download_error)
                            mBinding.tvSize.text = "x"
                        }
                    }
                }
            }
        }
    }

    private fun installApk(file: File) {
        // The authority must match a provider declared in the manifest, or getUriForFile throws
        // before the try block is reached.
        val uri = FileProvider.getUriForFile(context, "com.callatec.galravik.fileProvider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        // From Android N on, a content URI with a read grant is used. Older versions pass the
        // plain file URI, but the MIME type is still taken from the content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // 加载Uri赋予文件读取权限
            intent.setDataAndType(uri, context.contentResolver.getType(uri))
        } else {
            intent.setDataAndType(Uri.fromFile(file), context.contentResolver.getType(uri))
        }
        // If no activity can handle the intent, the exception is only printed and the user sees
        // nothing.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkPermission(url: String) {
        // From Android Q on, the download starts without a storage permission request; below that,
        // both read and write must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadApp(url)
        } else {
            PermissionX.init(activity).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,                //写权限
                Manifest.permission.READ_EXTERNAL_STORAGE                  //读权限
            ).explainReasonBeforeRequest().setDialogTintColor(activity.color(R.color.theme_color), activity.color(R.color.theme_color))
                .onExplainRequestReason { scope, deniedList ->
                    val message = activity.getString(R.string.permission_file_title) + "," +
                            activity.getString(R.string.permission_apk_message)
                    scope.showRequestReasonDialog(deniedList, message, "允许", "不允许")
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        downloadApp(url)
                    } else {
                        // On denial only a tip is shown, and downloadApp is not called.
                        TipsToast.showTips(R.string.permission_file_denied_tip)
                    }
                }
        }
    }

    /**
     * 对比版本信息，newVersion大于indexVersion时返回true
     */
    private fun isUpdateForVersion(newVersion: String?, indexVersion: String): Boolean {
        // An empty or null value, or the literal text "null", means there is no newer version.
        if (TextUtils.isEmpty(newVersion) || "null" == newVersion) {
            return false
        }
        val versionCodesSite = newVersion!!.split(".")
        val versionCodes = indexVersion.split(".")
        // Segments are compared as numbers from left to right over the shorter list, and the first
        // one that differs decides. If all shared segments are equal, a longer newVersion counts
        // as newer: "1.2.3" against "1.2" returns true.
        if (versionCodesSite.size > versionCodes.size) {
            for (i in versionCodes.indices) {
                if (Integer.parseInt(versionCodesSite[i]) > Integer.parseInt(versionCodes[i])) {
                    return true
                }
                if (Integer.parseInt(versionCodesSite[i]) < Integer.parseInt(versionCodes[i])) {
                    return false
                }
            }
            return true
        }
        // Here, equal shared segments give false, so "1.2" against "1.2.3" and "1.2" against "1.2"
        // both return false. A segment that is not a number makes parseInt throw
        // NumberFormatException.
        if (versionCodesSite.size <= versionCodes.size) {
            for (i in versionCodesSite.indices) {
                if (Integer.parseInt(versionCodesSite[i]) > Integer.parseInt(versionCodes[i])) {
                    return true
                }
                if (Integer.parseInt(versionCodesSite[i]) < Integer.parseInt(versionCodes[i])) {
                    return false
                }
            }
        }
        return false
    }
}
