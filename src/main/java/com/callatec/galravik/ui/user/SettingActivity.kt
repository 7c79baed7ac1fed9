/*
 * Shows a settings screen as one list made from two SettingAdapter sections joined in a
 * ConcatAdapter, and sends row taps to the address, account, unregister, qualification, agreement
 * and privacy pages or to a version check. The HomeViewModel is shared: the version row calls
 * getAppVersion, and the appVersionLiveData observer chooses between a toast and an update popup.
 * Confirming logout calls logout, and the logoutLiveData observer ends the session. Unregistering
 * runs UnregisterActivity for a result, and RESULT_OK leads to the same teardown after the token
 * and user info are cleared.
 */
package com.callatec.galravik.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.noItemAnim
import com.galravik.framework.manager.AppManager
import com.galravik.network.manager.UserManager
import com.callatec.galravik.R
import com.callatec.galravik.bean.SettingItemBean
import com.callatec.galravik.databinding.ActivitySettingBinding
import com.callatec.galravik.ui.login.OneKeyLoginUtils
import com.callatec.galravik.ui.main.WebViewActivity
import com.callatec.galravik.ui.main.home.HomeViewModel
import com.callatec.galravik.ui.user.adapter.SettingAdapter
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.Utils
import com.callatec.galravik.utils.showSimpleDialog
import com.callatec.galravik.view.UploadDialog

class SettingActivity :
    BaseMvvmActivity<ActivitySettingBinding, HomeViewModel>(), View.OnClickListener {
    companion object {
        /**
         * 跳转此界面
         */
        fun start(context: Context?) {
            // A null context makes start do nothing.
            context?.apply {
                startActivity(Intent(this, SettingActivity::class.java))
            }
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the result API requires. RESULT_OK is set by UnregisterActivity after a non-null unregister
     * result; a cancel or back press leaves the user signed in.
     */
    private val mActivityResultUnregister =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                UserManager.clearToken()
                UserManager.clearUserInfo()
                // Finish, broadcast the logout action, then open one-key login: the same order the
                // logoutLiveData observer uses below.
                finish()
                sendBroadcast(Intent("com.callatec.galravik.logout"))
                OneKeyLoginUtils.startOnKeyLogin(this)
            }
        }

    /**
     * Both sections are held here, and the order of addAdapter calls sets the order they are shown
     * in.
     */
    val concatAdapter = ConcatAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = concatAdapter
        mBinding.recyclerView.noItemAnim()
        getSettingData()
    }

    override fun onClick(v: View) {}

    private fun getSettingData() {
        // First section; click positions 0 to 2 match the three items in list order, so reordering
        // the list means reordering the when branches.
        val mAdapter1 = SettingAdapter(
            arrayListOf(
                SettingItemBean(
                    R.drawable.icon_location_outline,
                    getString(R.string.app_user_setting_location),
                    false
                ),
                SettingItemBean(
                    R.drawable.icon_setting_account,
                    getString(R.string.app_user_setting_account),
                    false
                ),
                SettingItemBean(
                    R.drawable.icon_setting_unregister,
                    getString(R.string.app_user_setting_account_unregister),
                    false
                ),
            ), 15
        )
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            if (Constents.checkNeedLogin()) return@setOnItemClickListener
            when (position) {
                0 -> AddressListActivity.start(this)
                1 -> AccountSettingActivity.start(this)
                // Launched through the result launcher rather than a plain start so the unregister
                // outcome reaches the callback above.
                2 -> mActivityResultUnregister.launch(Intent(this, UnregisterActivity::class.java))
            }
        }
        // Second section; the version row is the one that passes true and a fourth argument, the
        // version name prefixed with "v", so a version name of 1.2.0 shows as "v1.2.0".
        val mAdapter2 = SettingAdapter(
            arrayListOf(
                SettingItemBean(
                    R.drawable.icon_setting_qualification_certificate,
                    getString(R.string.app_user_setting_qualification_certificate),
                    false
                ),
                SettingItemBean(
                    R.drawable.icon_setting_user_agreement,
                    getString(R.string.app_user_agreement),
                    false
                ),
                SettingItemBean(
                    R.drawable.icon_setting_privacy_policy,
                    getString(R.string.app_privacy_policy),
                    false
                ),
                SettingItemBean(
                    R.drawable.icon_setting_version,
                    getString(R.string.app_user_setting_version),
                    true,
                    "v${AppManager.getAppVersionName(this)}"
                ),
            ), 25
        )
        mAdapter2.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> QualificationCertificateActivity.start(this)
                1 -> WebViewActivity.start(this, Constents.userAgreement, "用户协议")
                2 -> WebViewActivity.start(this, Constents.privacyPolicy, "隐私政策")
                // Nothing is shown here; the response arrives through appVersionLiveData, observed
                // below.
                3 -> mViewModel.getAppVersion()
                else -> {}
            }
        }
        mBinding.btnLogout.setOnClickListener {
            // logout runs only from the dialog's confirm callback, and its result comes back
            // through logoutLiveData.
            showSimpleDialog(
                title = "提示",
                content = "您确定要退出当前用户吗？"
            ) {
                mViewModel.logout()
            }
        }
        concatAdapter.addAdapter(mAdapter1)
        concatAdapter.addAdapter(mAdapter2)
        // The observer is tied to this activity's lifecycle; a null result and a version that
        // needs no update both show the same toast.
        mViewModel.appVersionLiveData.observe(this) {
            if (it != null) {
                if (!Utils.isNeedUpdate(this, it.versionNumber)) {
                    showToast(R.string.no_upload_title)
                } else {
                    // Back press and outside touches cannot close the popup, so the user has to
                    // act inside UploadDialog.
                    XPopup.Builder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(UploadDialog(this, it)).show()
                }
            } else {
                showToast(R.string.no_upload_title)
            }
        }
        // The emitted value is not checked: every emission clears the session through
        // UserManager.logout, closes this screen, broadcasts the logout action and opens one-key
        // login.
        mViewModel.logoutLiveData.observe(this) {
            UserManager.logout()
            finish()
            sendBroadcast(Intent("com.callatec.galravik.logout"))
            OneKeyLoginUtils.startOnKeyLogin(this)
        }
    }
}
