/*
 * Screen opened through start, which launches it from the given Activity with an explicit intent.
 * Its initView is empty.
 */
package com.callatec.galravik.ui.examination

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.galravik.framework.base.BaseDataBindActivity
import com.callatec.galravik.databinding.ActivityExaminationListBinding

class ExaminationListActivity : BaseDataBindActivity<ActivityExaminationListBinding>() {

    companion object {
        fun start(context: Activity) {
            context.startActivity(Intent(context, ExaminationListActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }
}
