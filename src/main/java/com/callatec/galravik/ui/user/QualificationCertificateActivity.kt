/*
 * Shows the qualification certificate screen. start opens it from an Activity, and initView adds
 * no behaviour, so the screen shows only what its layout defines.
 */
package com.callatec.galravik.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.galravik.framework.base.BaseDataBindActivity
import com.callatec.galravik.databinding.ActivityQualificationCertificateBinding

/**
 * 资质证书
 *
 */
class QualificationCertificateActivity : BaseDataBindActivity<ActivityQualificationCertificateBinding>() {

    companion object {
        fun start(context: Activity) {
            context.startActivity(
                Intent(
                    context,
                    QualificationCertificateActivity::class.java
                )
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {


    }

}
