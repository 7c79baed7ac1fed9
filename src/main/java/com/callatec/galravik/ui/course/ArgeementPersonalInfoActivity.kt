/*
 * Shows and saves a personal-info form covering name, sex, phone, ID card number, ethnic group,
 * exam experience and preparation status. On start it asks the view model for the stored record
 * and fills the form, masking the phone and ID numbers in the view while keeping the full values
 * in fields. Tapping a row opens a list popup that writes the chosen index into a field and a
 * label into the view. Saving checks the required fields, builds a string map from the indices and
 * kept values, and passes it to the view model, whose result shows a toast, sends a broadcast and
 * closes the screen.
 */
package com.callatec.galravik.ui.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lxj.xpopup.XPopup
import com.galravik.framework.base.BaseMvvmActivity
import com.callatec.galravik.databinding.ActivityArgeementPersonalInfoBinding
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.view.SelectorListPopup

class ArgeementPersonalInfoActivity :
    BaseMvvmActivity<ActivityArgeementPersonalInfoBinding, CourseDetailViewModel>(),
    View.OnClickListener {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, ArgeementPersonalInfoActivity::class.java)
            context?.startActivity(intent)
        }
    }

    //民族
    var nationIndex = 0

    //性别
    var sexIndex = 0

    /**
     * These are filled from the loaded record and sent as userId and id on save; while they are
     * empty, those keys are left out of the map.
     */
    var oldUserInfoId = ""
    var oldId = ""

    /**
     * -1 means nothing is chosen. This index and prePareStatusIndex point into publicExamTextList
     * and prePareStatusTextList, and -1 is saved as an empty string.
     */
    var isPublicExamIndex = -1

    //备考
    var prePareStatusIndex = -1

    /**
     * These hold the unmasked ID card and phone values, because the text fields show masked
     * copies.
     */
    var idCard = ""
    var phone = ""

    /**
     * Popup labels. The same index picks the short value from sexList that the view shows, and the
     * saved value is the index itself.
     */
    var sexTextList = mutableListOf<String>("我是男生", "我是女生")
    var sexList = mutableListOf<String>("男", "女")
    var publicExamTextList = mutableListOf<String>("是", "否")
    var prePareStatusTextList = mutableListOf<String>("在职", "非在职", "在校")
    var nationTextList = mutableListOf<String>(
        "汉族",
        "壮族",
        "满族",
        "回族",
        "苗族",
        "维吾尔族",
        "土家族",
        "彝族",
        "蒙古族",
        "藏族",
        "布依族",
        "侗族",
        "瑶族",
        "朝鲜族",
        "白族",
        "哈尼族",
        "哈萨克族",
        "黎族",
        "傣族",
        "畲族",
        "傈僳族",
        "仡佬族",
        "东乡族",
        "高山族",
        "拉祜族",
        "水族",
        "佤族",
        "纳西族",
        "羌族",
        "土族",
        "仫佬族",
        "锡伯族",
        "柯尔克孜族",
        "达斡尔族",
        "景颇族",
        "毛南族",
        "撒拉族",
        "布朗族",
        "塔吉克族",
        "阿昌族",
        "普米族",
        "鄂温克族",
        "怒族",
        "京族",
        "基诺族",
        "德昂族",
        "保安族",
        "俄罗斯族",
        "裕固族",
        "乌孜别克族",
        "门巴族",
        "鄂伦春族",
        "独龙族",
        "塔塔尔族",
        "赫哲族",
        "珞巴族"
    )

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.llSex.setOnClickListener(this)
        mBinding.llNation.setOnClickListener(this)
        mBinding.llIsPublicExamExp.setOnClickListener(this)
        mBinding.llPrePareStatus.setOnClickListener(this)
        mBinding.tvSave.setOnClickListener(this)

        //保存
        mViewModel.creatUserInfoLiveData.observe(this) {
            // Any value posted by the save call is treated as success, so the broadcast action is
            // sent before the screen closes.
            showToast("保存成功")
            sendBroadcast(Intent(Constents.ORDER_PAY_SIGN_ADD_USERINFO))
            finish()
        }

        //获取用户信息
        mViewModel.getUserInfoSign()
        // Each loaded record overwrites every form field and index, while a null value leaves the
        // form unchanged.
        mViewModel.getUserInfoLiveData.observe(this) {
            it?.let { bean ->
                oldUserInfoId = bean.userId.toString()
                oldId = bean.id.toString()
                idCard = bean.userCardId ?: ""
                phone = bean.userPhone ?: ""
                mBinding.etName.setText(bean.userName)
                mBinding.etPhone.setText(formatPhoneNumber(bean.userPhone))
                mBinding.etIdCard.setText(formatIdCard(bean.userCardId))

                // A null sex keeps index 0 but leaves the sex text blank, so save still asks the
                // user to choose one.
                sexIndex = bean.userSex ?: 0
                mBinding.tvSex.setText(bean.userSex?.let { it2 -> sexList[it2] })

                // indexOf gives -1 when the stored name is not in the list, and that -1 is then
                // passed to the nation popup.
                nationIndex = nationTextList.indexOf(bean.userNation)
                mBinding.tvNation.setText(bean.userNation)

                if (bean.isExamExperience.isNullOrEmpty()) {
                    isPublicExamIndex = -1
                    mBinding.tvIsPublicExam.setText("")
                } else {
                    // The stored value is a numeric string used as the list index; for example,
                    // "1" shows 否.
                    isPublicExamIndex = bean.isExamExperience?.toInt() ?: -1
                    mBinding.tvIsPublicExam.setText(publicExamTextList[isPublicExamIndex])
                }

                if (bean.setoutExamStatus.isNullOrEmpty()) {
                    prePareStatusIndex = -1
                    mBinding.tvPrePareStatus.setText("")
                } else {
                    prePareStatusIndex = bean.setoutExamStatus?.toInt() ?: -1
                    mBinding.tvPrePareStatus.setText(prePareStatusTextList[prePareStatusIndex])
                }
            }
        }
    }

    /**
     * 格式化手机号，隐藏中间4位数字
     */
    private fun formatPhoneNumber(phone: String?): String {
        // An 11-character value keeps its first 3 and last 4 characters, so "12345678901" becomes
        // "123****8901". Any other length is returned unmasked.
        return phone?.let {
            if (it.length == 11) {
                "${it.substring(0, 3)}****${it.substring(7)}"
            } else {
                it
            }
        } ?: ""
    }

    /**
     * 格式化身份证号，隐藏中间8位数字
     */
    private fun formatIdCard(idCard: String?): String {
        // An 18-character value keeps its first 6 and last 4 characters, so "123456789012345678"
        // becomes "123456********5678". Any other length is returned unmasked.
        return idCard?.let {
            if (it.length == 18) {
                "${it.substring(0, 6)}********${it.substring(14)}"
            } else {
                it
            }
        } ?: ""
    }

    override fun onClick(v: View?) {
        // The sex popup writes sexList's short label to the view, not the title shown in the
        // popup.
        if (v == mBinding.llSex) {
            XPopup.Builder(this)
                .asCustom(SelectorListPopup(this, sexTextList, "选择性别", sexIndex) { i, title ->
                    mBinding.tvSex.setText(sexList[i])
                    sexIndex = i
                })
                .show()
        } else if (v == mBinding.llNation) {
            XPopup.Builder(this)
                .asCustom(SelectorListPopup(this, nationTextList, "选择民族", nationIndex) { i, title ->
                    mBinding.tvNation.setText(title)
                    nationIndex = i
                })
                .show()
        } else if (v == mBinding.llIsPublicExamExp) {
            XPopup.Builder(this)
                .asCustom(SelectorListPopup(this, publicExamTextList, "是否有考公经验", isPublicExamIndex) { i, title ->
                    mBinding.tvIsPublicExam.setText(title)
                    isPublicExamIndex = i
                })
                .show()
        } else if (v == mBinding.llPrePareStatus) {
            XPopup.Builder(this)
                .asCustom(SelectorListPopup(this, prePareStatusTextList, "备考状态", prePareStatusIndex) { i, title ->
                    mBinding.tvPrePareStatus.setText(title)
                    prePareStatusIndex = i
                })
                .show()
        } else if (v == mBinding.tvSave) {
            // Required fields are checked in this order, and the first empty one shows a toast and
            // stops the save. Exam experience and preparation status are optional.
            if (mBinding.etName.text.toString().isEmpty()) {
                showToast("请填写姓名")
                return
            }
            if (mBinding.tvSex.text.toString().isEmpty()) {
                showToast("请选择性别")
                return
            }
            if (mBinding.etPhone.text.toString().isEmpty()) {
                showToast("请填写手机号")
                return
            }
            if (mBinding.etIdCard.text.toString().isEmpty()) {
                showToast("请填写身份证号")
                return
            }
            if (mBinding.tvNation.text.toString().isEmpty()) {
                showToast("请选择民族")
                return
            }

            // Text that still holds the mask is the value shown on load, so the kept full number
            // stays; any other text is taken as new input.
            if (!mBinding.etIdCard.text.toString().contains("********")) {
                idCard = mBinding.etIdCard.text.toString()
            }
            if (!mBinding.etPhone.text.toString().contains("****")) {
                phone = mBinding.etPhone.text.toString()
            }
            // A LinkedHashMap keeps the keys in the order they are put.
            val map = LinkedHashMap<String, String>()
            if (oldUserInfoId.isNotEmpty()) map["userId"] = oldUserInfoId
            if (oldId.isNotEmpty()) map["id"] = oldId
            map["userName"] = mBinding.etName.text.toString()
            map["userSex"] = sexIndex.toString()
            map["userPhone"] = phone
            map["userCardId"] = idCard
            map["userNation"] = mBinding.tvNation.text.toString()
            // An unset optional choice is sent as an empty string rather than being left out.
            if (isPublicExamIndex != -1) {
                map["isExamExperience"] = isPublicExamIndex.toString()
            } else {
                map["isExamExperience"] = ""
            }
            if (prePareStatusIndex != -1) {
                map["setoutExamStatus"] = prePareStatusIndex.toString()
            } else {
                map["setoutExamStatus"] = ""
            }
            mViewModel.creatUserInfo(map)
        }
    }

}
