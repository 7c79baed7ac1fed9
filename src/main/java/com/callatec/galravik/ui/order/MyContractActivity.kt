/*
 * Gets a signing template from the ViewModel as base64 data, saves it as a PDF file and shows it.
 * initView starts the download and then observes downloadSignTemplateLiveData. Each non-null
 * emission writes a new file named after the current time in the app download directory. It then
 * loads that file into a fresh PDFView. That view replaces whatever the pdfLayout held before.
 */
package com.callatec.galravik.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.convertBase64ToFile
import com.galravik.framework.manager.AppManager
import com.galravik.framework.utils.DataUtils
import com.callatec.galravik.databinding.ActivityMyContractBinding
import com.callatec.galravik.ui.course.CourseDetailViewModel
import com.callatec.galravik.view.PDFView
import java.io.File
import kotlinx.coroutines.launch

/**
 * 我的协议
 */
class MyContractActivity : BaseMvvmActivity<ActivityMyContractBinding, CourseDetailViewModel>() {

    var agreementUrl = ""

    companion object {
        @JvmStatic
        fun start(context: Context?, agreementUrl: String?) {
            // A null context builds the intent but starts nothing, because of the safe call.
            val intent = Intent(context, MyContractActivity::class.java)
            intent.putExtra("agreementUrl", agreementUrl)
            context?.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        agreementUrl = intent.getStringExtra("agreementUrl") ?: ""
        //签署协议模板id值
        mViewModel.downloadSignTemplate("1909528156259278850")
        // A null emission, or one with null data, is ignored, and nothing is written or shown.
        mViewModel.downloadSignTemplateLiveData.observe(this) { data ->
            if (data != null && data.data != null) {
                // Runs in lifecycleScope, so the work is tied to the activity and cancelled when
                // it is destroyed.
                lifecycleScope.launch {
                    // The timestamped name gives each emission its own file rather than reusing
                    // one path.
                    val pdfPath = File(AppManager.downloadDir, "${DataUtils.nowTimeForFileName}.pdf").path
                    // The file must be written before showPdfFromPath reads it from the same path.
                    data.data?.convertBase64ToFile(pdfPath)
                    //加载PDF
                    val pdfView = PDFView(this@MyContractActivity)
                    pdfView.maxScale = 20f
                    pdfView.showPdfFromPath(pdfPath)
                    // Clearing first keeps repeated emissions from stacking several PDF views.
                    mBinding.pdfLayout.removeAllViews()
                    // -1 is MATCH_PARENT, so the view fills the layout in both directions.
                    mBinding.pdfLayout.addView(pdfView, -1, -1)
                }
            }
        }
    }
}
