/*
 * Runs the checkout screen for a course or question-bank product. It gathers the payment method,
 * an invitation code, a delivery address and, when required, a signed contract, and then starts
 * payment. start packs the product data as extras, and initView reads them back, registers
 * payReceiver and wires the observers and click listeners. Clicks and broadcasts trigger
 * view-model requests, and the observers store the results in addressId, invitationCodeId and
 * contractNo, which pay later copies into the request map. When signing is required, the pay
 * button first asks for the sign status, and only a signed result reaches pay.
 */
package com.callatec.galravik.ui.course

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bytedance.live.common.utils.KeyboardUtils
import com.lxj.xpopup.XPopup
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.dp2px
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.isVisible
import com.galravik.framework.ext.visible
import com.galravik.framework.toast.TipsToast
import com.galravik.glide.setUrlRound
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityPayOrderBinding
import com.callatec.galravik.ui.main.WebViewActivity
import com.callatec.galravik.ui.user.AddAddressActivity
import com.callatec.galravik.ui.user.AddressListActivity
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.showSimpleTip
import com.callatec.galravik.view.ObjectInfoPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PayOrderActivity : BaseMvvmActivity<ActivityPayOrderBinding, CourseDetailViewModel>(),
    View.OnClickListener {

    var title = ""
    var courseDescription = ""
    var price = ""
    var cover = ""
    var id = ""
    var addressId = ""
    /**
     * Code returned by the coupon lookup, or empty when there is no coupon; pay sends it under
     * "invitationCode" only when it is non-empty.
     */
    var invitationCodeId = ""
    var validtoTimeShowText = ""
    /**
     * Last code sent for checking, so that closing the keyboard again with the same text makes no
     * second request. It is cleared when the lookup returns null, which lets the same code be
     * tried again.
     */
    var oldInvitationCode = ""
    /**
     * Filled from the sign-status and create-sign results and passed back into
     * getAiQianSignStatus; it stays empty until one of those arrives.
     */
    var contractNo = ""

    //0在线课程 1题库
    var type = 0
    /**
     * Read only when type is 1, where 1 labels the product as an online question bank and any
     * other value as an interview question bank.
     */
    var classType = 0
    var payType = 1 // 0支付宝 1微信

    /**
     * 1 means the order ships physical goods and needs an address. This initial value is replaced
     * in initView by the extra, whose default is 0.
     */
    var isHaveGiftGoods = 1
    var isCheckXieyi = false
    var isNeedSign = true

    companion object {
        /**
         * Each argument is stored under its own name as an extra, and initView reads the same keys
         * back. Null strings become "" there, and the int and boolean defaults apply when an extra
         * is absent.
         */
        fun start(
            mActivity: Activity,
            title: String?,
            courseDescription: String?,
            price: String?,
            cover: String?,
            id: String?,
            // 0在线课程 1题库
            type: Int = 0,
            isHaveGiftGoods: Int = 0,
            validtoTimeShowText: String?,
            classType: Int = 0,
            isNeedSign: Boolean = false // 是否需要签约

        ) {
            val intent = Intent(mActivity, PayOrderActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("courseDescription", courseDescription)
            intent.putExtra("price", price)
            intent.putExtra("cover", cover)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            intent.putExtra("classType", classType)
            intent.putExtra("isHaveGiftGoods", isHaveGiftGoods)
            intent.putExtra("validtoTimeShowText", validtoTimeShowText)
            intent.putExtra("isNeedSign", isNeedSign)
            mActivity.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The keyboard listener is removed before the receiver. Any exception from either call is
        // printed rather than thrown.
        try {
            KeyboardUtils.unregisterSoftInputChangedListener(window)
            unregisterReceiver(payReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Actions not matched below are ignored.
     */
    private val payReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Constents.WECHAT_PAY_SUCCESS -> {
                    // Launched in lifecycleScope, so this work is cancelled if the activity is
                    // destroyed.
                    lifecycleScope.launch {
                        handleWechatPaySuccess()
                    }
                }

                Constents.ADDRESS_NEW_ADDRESS -> {
                    // An empty id shows the add-address row. Otherwise the address is fetched, and
                    // the result arrives in the getAddressLiveData observer; the id was already
                    // stored here.
                    addressId = intent.getStringExtra("addressId").toString()
                    if (addressId.isEmpty()) {
                        visible(mBinding.llEmptyAddress)
                        gone(mBinding.llAddress)
                    } else {
                        mViewModel.getUserAddress(addressId)
                    }

                }

                // Handled the same way as ADDRESS_NEW_ADDRESS.
                Constents.ADDRESS_SELECTOR -> {
                    // 选中的地址信息
                    addressId = intent.getStringExtra("addressId").toString()
                    if (addressId.isEmpty()) {
                        visible(mBinding.llEmptyAddress)
                        gone(mBinding.llAddress)
                    } else {
                        mViewModel.getUserAddress(addressId)
                    }
                }

                Constents.ORDER_PAY_SIGN_ADD_USERINFO -> {
                    // Fetches the user info again after the personal-info form, so the
                    // getUserInfoLiveData observer can switch the filled and not-filled labels.
                    mViewModel.getUserInfoSign()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        var filter = IntentFilter()
        filter.addAction(Constents.WECHAT_PAY_SUCCESS)
        filter.addAction(Constents.WECHAT_PAY_ERROR)
        filter.addAction(Constents.ADDRESS_NEW_ADDRESS)
        filter.addAction(Constents.ADDRESS_SELECTOR)
        filter.addAction(Constents.ORDER_PAY_SIGN_ADD_USERINFO)
        // From Android O the three-argument overload with RECEIVER_NOT_EXPORTED is used, so other
        // apps cannot deliver these actions; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(payReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(payReceiver, filter)
        }
        title = intent.getStringExtra("title") ?: ""
        validtoTimeShowText = intent.getStringExtra("validtoTimeShowText") ?: ""
        courseDescription = intent.getStringExtra("courseDescription") ?: ""
        price = intent.getStringExtra("price") ?: ""
        cover = intent.getStringExtra("cover") ?: ""
        id = intent.getStringExtra("id") ?: ""
        // Missing ints default to 0, so a caller that omits type gets the course branch.
        type = intent.getIntExtra("type", 0)
        classType = intent.getIntExtra("classType", 0)
        isHaveGiftGoods = intent.getIntExtra("isHaveGiftGoods", 0)
        isNeedSign = intent.getBooleanExtra("isNeedSign", false)
        // Sign mode hides the agreement row and shows the personal-info row and the sign button in
        // place of pay. The createUserSignLiveData observer later swaps the sign button back to
        // pay.
        if (isNeedSign) {
            gone(mBinding.rlxieyi)
            visible(mBinding.llInfoPersonal)
            visible(mBinding.btnSign)
            gone(mBinding.btnPay)
        } else {
            visible(mBinding.rlxieyi)
            gone(mBinding.llInfoPersonal)
            gone(mBinding.btnSign)
            visible(mBinding.btnPay)
        }
        // The agreement box starts checked, whatever its earlier state.
        isCheckXieyi = true
        mBinding.ivCheck.setImageResource(R.drawable.icon_check_box_selector)
        KeyboardUtils.registerSoftInputChangedListener(this,
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    // A height of 0 means the keyboard closed, so the invitation code is submitted
                    // by hiding the keyboard rather than by a button.
                    if (height == 0) {
                        //判断邀请码
                        checkInvitationCode()
                    }
                }
            })
        mViewModel.couponInfoLiveData.observe(this, Observer {
            // A non-null coupon shows the server's original, actual and discount prices. Null
            // restores the passed price, clears the text field and both stored codes, and hides
            // the discount row.
            if (it != null) {
                invitationCodeId = it.code ?: ""
                mBinding.tvPrice.text = it.originalPrice
                mBinding.tvAllPrice.text = it.actualPrice
                mBinding.tvAllPrice1.text = it.actualPrice
                mBinding.tvYaoQingCodePrice.text = it.couponPrice
                visible(mBinding.llYaoqingCodePrice)
            } else {
                oldInvitationCode = ""
                invitationCodeId = ""
                mBinding.tvPrice.text = price
                mBinding.tvAllPrice.text = price
                mBinding.tvAllPrice1.text = price
                mBinding.etYaoqingCode.setText("")
                gone(mBinding.llYaoqingCodePrice)
            }
        })
        // This observer is registered only in sign mode. btnSign decides what to do from the
        // visibility of the two labels it sets.
        if (isNeedSign) {
            mViewModel.getUserInfoSign()
            mViewModel.getUserInfoLiveData.observe(this) {
                if (it != null) {
                    gone(mBinding.tvInfoNotFilled)
                    visible(mBinding.tvInfoFilled)
                } else {
                    visible(mBinding.tvInfoNotFilled)
                    gone(mBinding.tvInfoFilled)
                }
            }
        }
        mBinding.tvTime.text = validtoTimeShowText
        gone(mBinding.llYaoqingCodePrice)
        // Type 1 is a question bank, so the address rows are hidden. The spec label tvGuige is
        // hidden in both branches.
        if (type == 1) {
            gone(mBinding.llEmptyAddress)
            gone(mBinding.llAddress)
            gone(mBinding.tvGuige)
            if (classType == 1) {
                mBinding.tvOnlineCourse.text = "在线题库"
            } else {
                mBinding.tvOnlineCourse.text = "面试题库"
            }
        } else {
            gone(mBinding.tvGuige)
            mBinding.tvOnlineCourse.text = "在线课程"
        }
        // Only orders with physical goods load the address list; the observer below then picks the
        // first entry.
        if (isHaveGiftGoods == 1) {
            mViewModel.getUserAddressList()
            visible(mBinding.rlObjectInfo)
        } else {
            gone(mBinding.llEmptyAddress)
            gone(mBinding.llAddress)
            gone(mBinding.rlObjectInfo)
        }
        mViewModel.getAddressListLiveData.observe(this) {
            // A null or empty list shows the add-address row. Any other result takes the first
            // entry as the current address and copies its id into addressId.
            if (it.isNullOrEmpty()) {
                visible(mBinding.llEmptyAddress)
                gone(mBinding.llAddress)
            } else {
                gone(mBinding.llEmptyAddress)
                visible(mBinding.llAddress)
                addressId = it?.get(0)?.id.toString()
                mBinding.tvAddress.text = it?.get(0)?.address
                mBinding.tvAddressDetail.text = it?.get(0)?.regionName
                mBinding.tvName.text = "${it?.get(0)?.receiverName} ${it?.get(0)?.receiverPhone}"
                if (it?.get(0)?.isDefault == 1) {
                    visible(mBinding.tvMoren)
                } else {
                    gone(mBinding.tvMoren)
                }
            }
        }
        // Shows the single address fetched after a broadcast. A null result falls back to the
        // add-address row but does not clear addressId.
        mViewModel.getAddressLiveData.observe(this) {
            if (it != null) {
                gone(mBinding.llEmptyAddress)
                visible(mBinding.llAddress)
                mBinding.tvAddress.text = it.address
                mBinding.tvAddressDetail.text = it.regionName
                mBinding.tvName.text = "${it.receiverName} ${it.receiverPhone}"
                if (it.isDefault == 1) {
                    visible(mBinding.tvMoren)
                } else {
                    gone(mBinding.tvMoren)
                }

            } else {
                visible(mBinding.llEmptyAddress)
                gone(mBinding.llAddress)
            }
        }
        mViewModel.getUserSignStatusLiveData.observe(this) {
            // A null status only hides the loading dialog. If signed, the request is built with
            // contractNo and checked for an address before pay, which shows its own loading. If
            // unsigned, a contract is created and the loading stays until createUserSignLiveData
            // fires.
            if (it != null) {
                if (it.signStatus == true) {
                    dismissLoading()
                    contractNo = it.contractNo ?: ""
                    var map = mutableMapOf(
                        "goodsId" to id
                    )
                    map["contractNo"] = contractNo
                    if (isHaveGiftGoods == 1) {
                        if (addressId.isEmpty()) {
                            TipsToast.showTips("请选择收货地址")
                            // Leaves only this lambda, after the loading dialog has already been
                            // hidden.
                            return@observe
                        }
                    }
                    pay(map)
                } else {
                    mViewModel.creatAiQianSign(id)
                }
            } else {
                dismissLoading()
            }
        }
        // Opens the contract URL outside the app and swaps sign for pay. Pressing pay on return
        // asks for the sign status again using the stored contractNo.
        mViewModel.createUserSignLiveData.observe(this) {
            dismissLoading()
            if (it != null) {
                contractNo = it.contractNo ?: ""
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(it.url)
                startActivity(intent)
                gone(mBinding.btnSign)
                visible(mBinding.btnPay)
            }
        }
        // Initial values come from the extras; the coupon observer overwrites the price fields
        // later.
        setUrlRound(mBinding.ivShopImage, cover, 8f.dp2px())
        mBinding.tvPrice.text = price
        mBinding.tvAllPrice1.text = price
        mBinding.tvShopName.text = title
        mBinding.tvAllPrice.text = price
        mBinding.llCheck.setOnClickListener(this)
        mBinding.llAliPay.setOnClickListener(this)
        mBinding.llWechatPay.setOnClickListener(this)
        mBinding.llEmptyAddress.setOnClickListener(this)
        mBinding.llAddress.setOnClickListener(this)
        mBinding.tvXieyi.setOnClickListener(this)
        mBinding.ivObjectInfo.setOnClickListener(this)
        mBinding.ivOnLineCourseInfo.setOnClickListener(this)
        mBinding.llInfoPersonal.setOnClickListener(this)
        mBinding.btnSign.setOnClickListener(this)
        mBinding.btnPay.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by identity against the binding's views.
        when (v) {
            mBinding.llCheck -> {
                if (isCheckXieyi) {
                    isCheckXieyi = false
                    mBinding.ivCheck.setImageResource(R.drawable.icon_check_box)
                } else {
                    isCheckXieyi = true
                    mBinding.ivCheck.setImageResource(R.drawable.icon_check_box_selector)
                }
            }

            mBinding.llAliPay -> {
                mBinding.ivAliPay.setImageResource(R.drawable.icon_check_box_selector)
                mBinding.ivWechatPay.setImageResource(R.drawable.icon_check_box)
                // 0 selects Alipay in pay; the field starts at 1.
                payType = 0
            }

            mBinding.llWechatPay -> {
                mBinding.ivAliPay.setImageResource(R.drawable.icon_check_box)
                mBinding.ivWechatPay.setImageResource(R.drawable.icon_check_box_selector)
                payType = 1
            }

            mBinding.llEmptyAddress -> {
                // The new or selected address comes back as a broadcast handled in payReceiver.
                AddAddressActivity.start(this, true)
            }

            mBinding.llAddress -> {
                AddressListActivity.start(this, true)
            }

            mBinding.tvXieyi -> {
                WebViewActivity.start(this, Constents.buyAgreement, "购课协议")
            }

            mBinding.ivObjectInfo -> {
                XPopup.Builder(this).asCustom(
                    ObjectInfoPopup(
                        this,
                        "配套实物",
                        "当前商品包含配套实物，下单后3个工作日内发出，物流信息请在我的-我的订单中查看"
                    )
                ).show()
            }

            mBinding.ivOnLineCourseInfo -> {
                XPopup.Builder(this).asCustom(
                    ObjectInfoPopup(
                        this, "在线课程", "订单支付后，请在我的-我的课程中查看"
                    )
                ).show()
            }

            mBinding.llInfoPersonal -> {
                ArgeementPersonalInfoActivity.start(this)
            }

            mBinding.btnSign -> {
                // The label visibility set by the user-info observer acts as the "info filled"
                // state; if neither label is visible, the click does nothing.
                if (isVisible(mBinding.tvInfoFilled)) {
                    showLoading()
                    mViewModel.getAiQianSignStatus(contractNo, id)
                } else if (isVisible(mBinding.tvInfoNotFilled)) {
                    showSimpleTip("请填写个人信息")
                }
            }

            mBinding.btnPay -> {
                // 如果需要签约就先查询签约状态
                if (isNeedSign) {
                    showLoading()
                    mViewModel.getAiQianSignStatus(contractNo, id)
                    return
                }

                if (!isCheckXieyi) {
                    TipsToast.showTips("请先阅读并同意购课协议")
                    return
                }
                // Only goodsId is added here; pay adds the address and invitation code when they
                // apply.
                var map = mutableMapOf(
                    "goodsId" to id
                )
                if (isHaveGiftGoods == 1) {
                    if (addressId.isEmpty()) {
                        TipsToast.showTips("请选择收货地址")
                        return
                    }
                }
                pay(map)
            }
        }
    }

    /**
     * Adds the optional fields, then picks one of four calls by payType (0 Alipay, else WeChat)
     * and type (0 course, else question bank). Each call runs in a new IO scope that is not tied
     * to the activity lifecycle. Example: payType 1, type 1, gift goods with addressId "12" and no
     * coupon gives {goodsId, userAddressId=12}, which is sent to payWechatQuestionBank.
     */
    private fun pay(map: MutableMap<String, String>) {
        if (isHaveGiftGoods == 1) {
            if (addressId.isNotEmpty()) {
                map["userAddressId"] = addressId
            }
        }
        if (invitationCodeId.isNotEmpty()) {
            map["invitationCode"] = invitationCodeId
        }
        if (payType == 0) {
            if (type == 0) {
                showLoading()
                CoroutineScope(Dispatchers.IO).launch {
                    payAliCourse(map)
                }
            } else {
                showLoading()
                CoroutineScope(Dispatchers.IO).launch {
                    payAliQuestionBank(map)
                }
            }
        } else {
            if (type == 0) {
                showLoading()
                CoroutineScope(Dispatchers.IO).launch {
                    payWechatCourse(map)
                }
            } else {
                showLoading()
                CoroutineScope(Dispatchers.IO).launch {
                    payWechatQuestionBank(map)
                }
            }
        }
    }

    /** 校验邀请码 */
    private fun checkInvitationCode() {
        var invitationCode = mBinding.etYaoqingCode.text.toString()
        // Example: after "AB" is sent, closing the keyboard again with "AB" makes no request,
        // while changing it to "ABC" sends a new lookup. Empty text is never sent.
        if (invitationCode.isNotEmpty() && invitationCode != oldInvitationCode) {
            oldInvitationCode = invitationCode
            mViewModel.getCouponInfoByProductIdAndInvitationCode(id, invitationCode)
        }
    }
}
