/*
 * Displays a PDF named by the "path" and "title" extras that start puts on the launching intent.
 * initView sets the title, makes the title bar's right button share the file, and checks the
 * extension. Non-PDF files go to shareFile and the activity finishes, while PDFs load by URL when
 * the path starts with "http" and from a local path otherwise.
 */
package com.callatec.galravik.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.galravik.framework.base.BaseDataBindActivity
import com.callatec.galravik.databinding.ActivityPdfViewBinding
import com.callatec.galravik.utils.shareFile

class PDFViewActivity : BaseDataBindActivity<ActivityPdfViewBinding>(){
    companion object{
        /**
         * A null context makes this call do nothing.
         */
        fun start(context: Context?,path: String,titleName: String){
            context?. let {
                val intent = Intent(it, PDFViewActivity::class.java)
                intent.putExtra("path", path)
                intent.putExtra("title", titleName)
                it.startActivity(intent)
            }
        }
    }

     var path = ""
     var titleName = ""

    override fun initView(savedInstanceState: Bundle?) {
        path = intent.getStringExtra("path") ?: ""
        titleName = intent.getStringExtra("title") ?: ""
        mBinding.titleBar.setMiddleText(titleName)
        mBinding.titleBar.setRightOnClickListener ( View.OnClickListener {
            shareFile(this.path,this)
        })
        // For "Report.PDF" this yields "pdf". A path with no dot, including an empty one, yields
        // "" and takes the share branch.
        val substringAfterLast = this.path?.substringAfterLast('.',"")?.lowercase()
        if (substringAfterLast != "pdf"){
            // Files that are not PDFs are handed off to other apps instead of shown here
            finish()
            shareFile(this.path,this)
        }else{
            mBinding.pdfView.setMaxScale(20.0f)
            if (path.startsWith("http")){
                mBinding.pdfView.showPdfFromUrl(path)
            }else{
                mBinding.pdfView.showPdfFromPath(path)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
