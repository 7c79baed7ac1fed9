/*
 * Collects Android view and dialog helpers built on the DslAdapter and XPopup libraries, plus file
 * helpers that pick a type icon or hand a file to other apps. The dialog helpers build a
 * MessagePopupWindow whose button listeners close the popup first and then run the caller's
 * callback. The image helpers open an XPopup image viewer anchored on the tapped ImageView and
 * load images with Glide. The file helpers take a file's extension from its path, match it against
 * the extension sets to choose an icon, or turn the file into a FileProvider URI with a MIME type
 * for a share chooser.
 */
package com.callatec.galravik.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView

import androidx.core.content.FileProvider

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.dpi
import com.angcyo.dsladapter.setBgDrawable
import com.angcyo.dsladapter.setWidthHeight
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.callatec.galravik.R
import com.callatec.galravik.view.MessagePopupWindow

import java.io.File

/**
 * Lowercase extension sets, checked in order by getFileTypeIconRes; a name must already be
 * lowercased to match.
 */
private val AUDIO_EXTENSIONS = setOf("mp3", "wav", "aac", "flac", "ogg")
private val VIDEO_EXTENSIONS = setOf("mp4", "avi", "mov", "mkv", "flv", "wmv")
private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp")
private val PDF_EXTENSIONS = setOf("pdf")
private val DOC_EXTENSIONS = setOf("doc", "docx")
private val EXCEL_EXTENSIONS = setOf("xls", "xlsx")
private val PPT_EXTENSIONS = setOf("ppt", "pptx")
private val ARCHIVE_EXTENSIONS = setOf("zip", "rar", "7z", "tar", "gz")

/**
 * Wraps the color in a ColorDrawable and delegates to the Drawable overload, so both give the same
 * spacer item.
 */
fun DslAdapter.renderFooterEmptyItem(height: Int = 120 * dpi, backgroundColor: Int = Color.TRANSPARENT) {
    renderFooterEmptyItem(height, ColorDrawable(backgroundColor))
}

/**
 * Each call inserts one more footer item, so repeated calls stack several spacers at the end of
 * the list.
 */
fun DslAdapter.renderFooterEmptyItem(height: Int = 120 * (dpi), background: Drawable) {
    DslAdapterItem().apply {
        itemLayoutId = com.angcyo.dsladapter.R.layout.base_empty_item

        // The override sets the background and the height on every bind, so a recycled holder
        // always shows this item's values.
        itemBindOverride = { itemHolder, _, _, _ ->
            itemHolder.itemView.setBgDrawable(background)
            itemHolder.itemView.setWidthHeight(-1, height)
        }
        this@renderFooterEmptyItem.insertFooterItem(this)
    }
}

/**
 * Opens a single-image viewer that can be closed with Back, with the caller's url handed to
 * SmartGlideImageLoader.
 */
fun ImageView.showBigImage(url: Any, isShowSaveBtn: Boolean = false) {
    XPopup.Builder(context).dismissOnBackPressed(true)
        .asImageViewer(
            this,
            url,
            false,
            -1,
            -1,
            -1,
            isShowSaveBtn,
            Color.rgb(32, 36, 46),
            SmartGlideImageLoader(),
            null
        )
        .show()
}

fun Activity.showSimpleDialog(
    title: CharSequence = "",
    content: CharSequence = "",
    confirmText: CharSequence = "确定",
    cancelText: CharSequence = "取消",
    isDismissOnTouchOutside: Boolean = true,
    onCancel: (BasePopupView?) -> Unit = {},
    onConfirm: (BasePopupView?) -> Unit = {},
) {
    // The listeners read this var only when a button is clicked, which comes after show() has
    // returned and the var has been set.
    var basePopupView: BasePopupView? = null
    val onCancelListener = OnCancelListener {
        // The popup is dismissed before the callback runs, and with isDestroyOnDismiss set the
        // callback receives an already closing popup.
        basePopupView?.dismiss()
        onCancel(basePopupView)
    }
    val onConfirmListener = OnConfirmListener {
        basePopupView?.dismiss()
        onConfirm(basePopupView)
    }
    basePopupView = XPopup.Builder(this).dismissOnTouchOutside(isDismissOnTouchOutside)
        .isDestroyOnDismiss(true)
        .asCustom(
            MessagePopupWindow(
                this,
                title,
                content,
                cancelText = cancelText,
                confirmText = confirmText,
                isHideCancel = false,
                isHideConfirm = false,
                cancelListener = onCancelListener,
                confirmListener = onConfirmListener
            )
        )
        .show()
}

/**
 * Same as the overload above, except that either button can be hidden through isHideCancel or
 * isHideConfirm.
 */
fun Activity.showSimpleDialog(
    title: CharSequence = "",
    content: CharSequence = "",
    confirmText: CharSequence = "确定",
    cancelText: CharSequence = "取消",
    isHideCancel: Boolean = false,
    isHideConfirm: Boolean = false,
    isDismissOnTouchOutside: Boolean = true,
    onCancel: (BasePopupView?) -> Unit = {},
    onConfirm: (BasePopupView?) -> Unit = {},
) {
    var basePopupView: BasePopupView? = null
    val onCancelListener = OnCancelListener {
        basePopupView?.dismiss()
        onCancel(basePopupView)
    }
    val onConfirmListener = OnConfirmListener {
        basePopupView?.dismiss()
        onConfirm(basePopupView)
    }
    basePopupView = XPopup.Builder(this).dismissOnTouchOutside(isDismissOnTouchOutside)
        .isDestroyOnDismiss(true)
        .asCustom(
            MessagePopupWindow(
                this,
                title,
                content,
                cancelText = cancelText,
                confirmText = confirmText,
                isHideCancel = isHideCancel,
                isHideConfirm = isHideConfirm,
                cancelListener = onCancelListener,
                confirmListener = onConfirmListener
            )
        )
        .show()
}

/**
 * The message dialog as its callers call it with a context: [sure] and [cancel] label the two
 * buttons, [cancelCallback] and [sureCallback] run after the dialog closes. Every caller passes
 * [singleButton] as true and still uses both buttons, so both are shown.
 */
fun showSimpleDialog(
    context: Activity,
    title: CharSequence = "",
    msg: CharSequence = "",
    sure: CharSequence = "确定",
    cancel: CharSequence = "取消",
    singleButton: Boolean = false,
    cancelCallback: () -> Unit = {},
    sureCallback: () -> Unit = {},
) {
    // Naming isHideCancel resolves to the overload that has it; the callbacks are wrapped so they
    // drop the popup argument.
    context.showSimpleDialog(
        title = title, content = msg, confirmText = sure, cancelText = cancel, isHideCancel = false,
        onCancel = { cancelCallback() }, onConfirm = { sureCallback() }
    )
}

/**
 * Shows a single confirm button with no title; the cancel listener does nothing because the cancel
 * button is hidden, and tapping outside also closes the tip.
 */
fun Activity.showSimpleTip(
    content: CharSequence = "",
    onConfirm: (BasePopupView?) -> Unit = {},
) {
    var basePopupView: BasePopupView? = null
    val onConfirmListener = OnConfirmListener {
        basePopupView?.dismiss()
        onConfirm(basePopupView)
    }
    basePopupView = XPopup.Builder(this).dismissOnTouchOutside(true)
        .isDestroyOnDismiss(true)
        .asCustom(
            MessagePopupWindow(
                this,
                title = "",
                content = content,
                cancelText = "",
                confirmText = "确定",
                isHideCancel = true,
                isHideConfirm = false,
                cancelListener = OnCancelListener { },
                confirmListener = onConfirmListener
            )
        )
        .show()
}

/**
 * Opens a paged viewer over urls starting at currentPosition; onSrcViewUpdateListener, if given,
 * is passed through to the viewer unchanged.
 */
fun ImageView.showBigImage(currentPosition: Int, urls: List<Any>, isShowSaveBtn: Boolean = false, onSrcViewUpdateListener: OnSrcViewUpdateListener? = null) {
    XPopup.Builder(context).dismissOnBackPressed(true)
        .asImageViewer(
            this,
            currentPosition,
            urls,
            false,
            true,
            -1,
            -1,
            -1,
            isShowSaveBtn,
            Color.rgb(32, 36, 46),
            onSrcViewUpdateListener,
            SmartGlideImageLoader(),
            null
        )
        .show()
}

/**
 * 根据文件扩展名获取图标资源ID。
 *
 * @param path 文件路径，用来提取文件扩展名。
 * @return Int 文件类型对应的图标资源ID，如果没有匹配的扩展名，则返回其他文件类型的图标ID。
 */
fun getFileTypeIconRes(path: String?): Int {
    // A null path gives a null extension, and a path with no dot gives "", so both fall through to
    // the "other" icon; for example "Report.PDF" yields "pdf" and "backup.tar.gz" yields "gz",
    // which maps to the zip icon.
    val extension = path?.substringAfterLast('.', "")?.lowercase()

    return when (extension) {
        in AUDIO_EXTENSIONS -> R.drawable.icon_file_type_audio
        in VIDEO_EXTENSIONS -> R.drawable.icon_file_type_video
        in IMAGE_EXTENSIONS -> R.drawable.icon_file_type_img
        in PDF_EXTENSIONS -> R.drawable.icon_file_type_pdf
        in DOC_EXTENSIONS -> R.drawable.icon_file_type_word
        in EXCEL_EXTENSIONS -> R.drawable.icon_file_type_excel
        in PPT_EXTENSIONS -> R.drawable.icon_file_type_ppt
        in ARCHIVE_EXTENSIONS -> R.drawable.icon_file_type_zip
        else -> R.drawable.icon_file_type_other
    }
}

/**
 * 打开文件的应用程序选择界面
 *
 * @param path 文件路径
 * @param context 上下文对象，用于获取ContentResolver和启动Activity
 */
fun shareFile(path: String, context: Context) {
    // getUriForFile sits outside the try, so it throws if no FileProvider with this authority
    // covers the file's directory.
    val sourceFile = File(path)
    // 构建授权Uri，使用PackageName拼接".fileProvider"作为authority
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileProvider", sourceFile)
    // ACTION_SEND with EXTRA_STREAM, so the receiving app reads the file through the content URI.
    val intent = Intent(Intent.ACTION_SEND)

    intent.putExtra(Intent.EXTRA_STREAM, uri)
    // Used when neither the resolver nor the extension table knows the type.
    val defValue = "application/octet-stream"

    // 根据系统版本设置数据Uri和MIME类型
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Lets the chosen app read the content URI for as long as its task holds the intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, getMimeType(context, uri) ?: defValue)
    } else {
        // Before API 24 the data is a plain file URI, but the MIME type is still looked up from
        // the content URI.
        intent.setDataAndType(Uri.fromFile(sourceFile), getMimeType(context, uri) ?: defValue)
    }
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    // 尝试启动Activity，捕获异常
    try {
        // Any failure to start the chooser, such as no app to handle it, is printed and otherwise
        // ignored.
        context.startActivity(Intent.createChooser(intent, "打开文件"))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * 获取指定Uri的MIME类型
 *
 * @param context 上下文，用于获取内容解析器
 * @param uri 要获取MIME类型的统一资源标识符
 * @return 返回MIME类型字符串，如果无法获取则返回null
 */
private fun getMimeType(context: Context, uri: Uri): String? {
    // 尝试从内容解析器获取MIME类型
    val result: String? = context.contentResolver.getType(uri)
    // 如果从内容解析器获取到了非空的MIME类型，直接返回
    return if (result != null && result.isNotEmpty()) {
        // For a FileProvider URI the resolver's type comes from the file name, so this branch
        // usually answers.
        result
    } else {
        // 否则，尝试从MimeTypeMap中获取
        val fileExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(uri.path).extension)
        // Null when the extension is unknown; shareFile then falls back to
        // application/octet-stream.
        fileExtension
    }
}


/**
 * 为 View 添加点击防抖监听器扩展函数
 *
 * @param debounceTime 防抖时间，默认为 1000 毫秒（1 秒）
 *                     在这段时间内的多次点击将被忽略
 * @param action 点击事件处理函数，当检测到有效点击时执行
 */
fun View.clickWithDebounce(debounceTime: Long = 1000L, action: (View) -> Unit) {
    // 创建防抖点击监听器
    this.setOnClickListener(DebounceClickListener(debounceTime, action))
}
