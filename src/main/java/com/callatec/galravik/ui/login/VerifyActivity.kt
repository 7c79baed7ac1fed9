/*
 * Enables the login button only while the code field holds exactly four characters; back finishes
 * the activity and login only shows a toast.
 */
package com.callatec.galravik.ui.login

import android.os.Bundle

import com.galravik.framework.base.BaseDataBindActivity
import com.callatec.galravik.databinding.ActivityVerifyBinding

class VerifyActivity : BaseDataBindActivity<ActivityVerifyBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.etCode.setOnTextChangeListener {
            // Any other length, including empty, keeps the button disabled.
            if (it.length == 4) {
                mBinding.btnLogin.isEnabled = true
            } else {
                mBinding.btnLogin.isEnabled = false
            }
        }

        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.btnLogin.setOnClickListener {
            showToast("登录")
        }
    }
}
