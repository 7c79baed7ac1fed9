/*
 * Shows a course sign-agreement screen: a consent dialog on top, the signing template rendered as
 * a PDF, and a checkbox that must be ticked before moving on to payment. Callers use start(),
 * which packs the course fields into Intent extras. initView reads those extras back, wires the
 * click handlers, asks the view model for the template and observes the result. Each result's
 * Base64 data is written to a local file and shown in a new PDFView. The isCheckXieyi flag is
 * shared by the checkbox handler, which sets it, and the next button, which reads it.
 */
package com.callatec.galravik.ui.course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.convertBase64ToFile
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.manager.AppManager
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityCourseSignAgreementBinding
import com.callatec.galravik.view.PDFView
import java.io.File
import kotlinx.coroutines.launch

class CourseSignAgreementActivity : BaseMvvmActivity<ActivityCourseSignAgreementBinding, CourseDetailViewModel>() {

    var title: String = ""
    var courseDescription: String = ""
    var price: String = ""
    var cover: String = ""
    var classType = 0
    var id: String = ""
    var type = 0
    var isHaveGiftGoods: Int = 1
    var validtoTimeShowText: String = ""
    /**
     * Starts false, so tvNext does nothing until llCheck has been tapped an odd number of times.
     */
    var isCheckXieyi = false
    var signTemplateId = ""

    override fun initView(savedInstanceState: Bundle?) {
        // Missing string extras fall back to an empty string and missing int extras to 0, so none
        // of these fields is ever null.
        signTemplateId = intent.getStringExtra("signTemplateId") ?: ""
        title = intent.getStringExtra("title") ?: ""
        validtoTimeShowText = intent.getStringExtra("validtoTimeShowText") ?: ""
        courseDescription = intent.getStringExtra("courseDescription") ?: ""
        price = intent.getStringExtra("price") ?: ""
        cover = intent.getStringExtra("cover") ?: ""
        id = intent.getStringExtra("id") ?: ""
        type = intent.getIntExtra("type", 0)
        classType = intent.getIntExtra("classType", 0)
        isHaveGiftGoods = intent.getIntExtra("isHaveGiftGoods", 0)
        // The consent dialog is visible on entry and is hidden only by tvConfirm; tvCancel closes
        // the whole screen.
        mBinding.rlDialog.visible()

        mBinding.llCheck.setOnClickListener {
            if (isCheckXieyi) {
                isCheckXieyi = false
                // The background swap is only visual; the real gate is the isCheckXieyi check in
                // the tvNext handler.
                mBinding.tvNext.setBackgroundResource(R.drawable.shape_login_no_enable)
                mBinding.ivCheck.setImageResource(R.drawable.icon_check_box)
            } else {
                isCheckXieyi = true
                mBinding.tvNext.setBackgroundResource(R.drawable.shape_login_enable)
                mBinding.ivCheck.setImageResource(R.drawable.icon_check_box_selector)
            }
        }

        mBinding.tvNext.setOnClickListener {
            if (isCheckXieyi) {
                // Only the first comma-separated cover entry is passed on, so "a.jpg,b.jpg"
                // becomes "a.jpg"; a value with no comma is passed whole.
                PayOrderActivity.start(
                    this,
                    title,
                    courseDescription,
                    price,
                    cover.split(",")[0],
                    id,
                    0,
                    isHaveGiftGoods,
                    validtoTimeShowText,
                    0,
                    true
                )
                // Finishing removes this screen from the back stack, so pressing back from payment
                // does not return here.
                finish()
            }
        }

        setDialogContent()

        mBinding.tvCancel.setOnClickListener {
            finish()
        }

        mBinding.tvConfirm.setOnClickListener {
            mBinding.rlDialog.gone()
        }

        // The download is requested first, and its result is then delivered to the observer
        // registered just below.
        mViewModel.downloadSignTemplate(signTemplateId)
        mViewModel.downloadSignTemplateLiveData.observe(this) {
            if (it?.data != null) {
                lifecycleScope.launch {
                    // The template arrives as Base64 and is written to a PDF file before display
                    val pdfFile = File(AppManager.downloadDir, "signTemplate.pdf").path
                    it.data?.convertBase64ToFile(pdfFile)
                    val pdfView = PDFView(this@CourseSignAgreementActivity).apply {
                        setMaxScale(20f)
                        showPdfFromPath(pdfFile)
                    }
                    // Clearing the container first means a repeated result replaces the PDF view
                    // instead of stacking a second one.
                    mBinding.pdfViewGroup.removeAllViews()
                    mBinding.pdfViewGroup.addView(
                        pdfView,
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                }
            }
        }
    }

    /**
     * 设置弹窗内文本
     */
    private fun setDialogContent() {
        // 使用SpannableStringBuilder来设置不同样式的文本
        val spannableString = SpannableStringBuilder()
        // The notice is built in three appended pieces so that only the middle, parenthesised
        // piece is bold.
        val firstPart = "1.您同意将您的个人身份信息"
        spannableString.append(firstPart)
        val importantPart = SpannableString("（包括姓名、身份证号）")
        // The span covers the whole middle string, from 0 to its length; being exclusive at the
        // end, the text appended after it stays normal weight.
        importantPart.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, importantPart.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.append(importantPart)
        val restOfFirstPart = "、签约手机提交给浙江爱签数字科技有限公司，会由其进行身份认证平台数据校验及提供技术支持，以满足电子合同生效要件的要求。否则，您将无法购买示例课堂的协议课程。"
        spannableString.append(restOfFirstPart)
        mBinding.tvContent.text = spannableString
    }

    companion object {
        /**
         * The extra keys written here must match those read in initView; the defaulted int
         * parameters let callers pass the later arguments by name.
         */
        fun start(
            mActivity: Activity,
            title: String?,
            courseDescription: String?,
            price: String?,
            cover: String?,
            id: String?,
            type: Int = 0,
            isHaveGiftGoods: Int = 0,
            validtoTimeShowText: String?,
            classType: Int = 0,
            signTemplateId: String?
        ) {
            val intent = Intent(mActivity, CourseSignAgreementActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("courseDescription", courseDescription)
            intent.putExtra("price", price)
            intent.putExtra("cover", cover)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            intent.putExtra("classType", classType)
            intent.putExtra("isHaveGiftGoods", isHaveGiftGoods)
            intent.putExtra("validtoTimeShowText", validtoTimeShowText)
            intent.putExtra("signTemplateId", signTemplateId)
            mActivity.startActivity(intent)
        }
    }
}
