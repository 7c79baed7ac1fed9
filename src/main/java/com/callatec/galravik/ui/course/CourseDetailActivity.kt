/*
 * Shows one course's detail screen: it reads the course id from the launching intent, asks
 * CourseDetailViewModel to load it, and rebuilds the banner, the bottom buy bar and a four-tab
 * pager each time courseDetailLiveData emits a non-null course. The loaded UserCourseAndCourseDto
 * is kept in a field so that buyShop can later pass its fields to either the sign-agreement screen
 * or the payment screen. A broadcast receiver registered in initView and removed in onDestroy
 * closes the screen when the course-purchase action arrives. Header views are offset by the status
 * bar height, and the toolbar background fades in as the app bar collapses.
 */
package com.callatec.galravik.ui.course

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.galravik.common.model.Banner
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.manager.AppManager
import com.galravik.framework.utils.DataUtils
import com.galravik.framework.utils.DisplayUtil
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.network.repository.UserCourseAndCourseDto
import com.callatec.galravik.databinding.ActivityCourseDetailBinding
import com.callatec.galravik.ui.user.KeFuActivity
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.Utils
import com.callatec.galravik.view.ChooseSpecificationsDialog
import com.callatec.galravik.view.ShareDialog

class CourseDetailActivity :
    BaseMvvmActivity<ActivityCourseDetailBinding, CourseDetailViewModel>(),
    View.OnClickListener {

    companion object {
        /**
         * Sets the shared Utils.isVideoEnter flag before launching, so the flag changes even when
         * activity is null and nothing is started; the id travels as the "id" extra read back in
         * initView.
         */
        fun start(activity: Context?, id: String, isVideoEnter: Boolean = false) {
            Utils.isVideoEnter = isVideoEnter
            val intent = Intent(activity, CourseDetailActivity::class.java)
            intent.putExtra("id", id)
            activity?.apply {
                startActivity(intent)
            }
        }
    }

    /**
     * Rebuilt on each detail emission around a ChooseSpecificationsDialog that holds the current
     * course.
     */
    var popupView: BasePopupView? = null
    /**
     * Stays null until the first non-null emission of courseDetailLiveData; buyShop reads it, so
     * values passed on before then are null.
     */
    var userCourseAndCourseDto: UserCourseAndCourseDto? = null
    var id = ""
    /**
     * Reused list: cleared and refilled from the comma-separated cover on each emission, then
     * handed to topBanner again.
     */
    val bannerList = mutableListOf<Banner>()
    override fun initView(savedInstanceState: Bundle?) {
        //注册广播
        val filter = IntentFilter()
        // Must match the action checked in courseReceiver, otherwise the purchase broadcast never
        // closes this screen.
        filter.addAction("com.callatec.galravik.buy.course")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the not-exported flag is passed explicitly; the broadcast is what closes
            // this screen after a course purchase elsewhere.
            registerReceiver(courseReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(courseReceiver, filter)
        }
        // Falls back to an empty id when the extra is missing; the same id is used both for
        // loading and for the share dialog.
        id = intent.getStringExtra("id") ?: ""


        val ivParams = mBinding.ivBack.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the back and share buttons below the status bar by an extra 10dp; the toolbar
        // below gets 45dp plus the status bar height.
        ivParams.topMargin = StatusBarSettingHelper.getStatusBarHeight(this) + DisplayUtil.dpToPx(10)
        mBinding.ivBack.layoutParams = ivParams
        val ivParams2 = mBinding.ivShare.layoutParams as ViewGroup.MarginLayoutParams
        ivParams2.topMargin = StatusBarSettingHelper.getStatusBarHeight(this) + DisplayUtil.dpToPx(10)
        mBinding.ivShare.layoutParams = ivParams2


        val toolParams = mBinding.rlToolbar.layoutParams as ViewGroup.MarginLayoutParams

        toolParams.height = DisplayUtil.dpToPx(45) + StatusBarSettingHelper.getStatusBarHeight(this)
        mBinding.rlToolbar.layoutParams = toolParams


        val bannerParams = mBinding.topBanner.layoutParams as ViewGroup.MarginLayoutParams
        // Height equal to the screen width makes the banner square.
        bannerParams.height = AppManager.getScreenWidthPx()
        mBinding.topBanner.layoutParams = bannerParams

        mBinding.appBar.addOnOffsetChangedListener (object :AppBarLayout.OnOffsetChangedListener{
            // i is the app bar's vertical offset, 0 when fully expanded and more negative as it
            // collapses. Between -200dp and 0 the alpha is i divided by -200dp, e.g. at density 3
            // an offset of -300px gives -300/-600 = 0.5; beyond -200dp it is set to 1, and within
            // the first 50dp it is forced to 0, so the background stays clear until the header has
            // scrolled 50dp. At exactly -200dp no branch applies and the alpha keeps its previous
            // value.
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, i: Int) {
                if (i>DisplayUtil.dpToPx(-200)){
                    val alpha=i/DisplayUtil.dpToPx(-200.0f)
                    mBinding.tvToolBarBg.alpha=alpha
                }
                if (i<DisplayUtil.dpToPx(-200)){
                    mBinding.tvToolBarBg.alpha=1.0f
                }
                if (i>DisplayUtil.dpToPx(-50)){
                     mBinding.tvToolBarBg.alpha=0.0f
                }
            }
        })


        // Binds the still-empty list so the banner is set up before the detail arrives.
        mBinding.topBanner.setData(bannerList)


        mBinding.ivBack.setOnClickListener {
            finish()
        }

        mBinding.ivShare.setOnClickListener {
            XPopup.Builder(this).asCustom(ShareDialog(this, id, "1")).show()
        }
        mViewModel.isShowLoading().observe(this) {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        // The result comes back through courseDetailLiveData, observed below.
        mViewModel.getCourseClassList(id)

        mViewModel.courseDetailLiveData.observe(this) {
            if (it != null) {
                userCourseAndCourseDto = it
                // isBuy of 1 swaps the buy button for the look-course button; any other value,
                // including null, shows buy.
                if (userCourseAndCourseDto?.isBuy==1){
                    mBinding.llBottom.visible()
                    mBinding.tvBuy.gone()
                    mBinding.tvLookCourse.visible()
                }else{
                    mBinding.llBottom.visible()
                    mBinding.tvBuy.visible()
                    mBinding.tvLookCourse.gone()
                }
                val chooseSpecificationsDialog = ChooseSpecificationsDialog(this, userCourseAndCourseDto)
                popupView = XPopup.Builder(this)
                    .enableDrag(false)
                    .asCustom(chooseSpecificationsDialog)

                // A cover like "a.jpg,b.jpg" yields two Banner entries; a null cover yields none.
                val bannerStr: List<String> = it.cover?.split(",") ?: arrayListOf()
                bannerList.clear()
                bannerStr.forEach { imgUrl ->
                    bannerList.add(Banner(0, imgUrl = imgUrl))
                }

                mBinding.tvBuy.text = "立即购买"

                mBinding.topBanner.setData(bannerList)
                // Titles and fragments are paired by position, so both lists must keep the same
                // order and length.
                val mTitles = mutableListOf("简介", "课程表", "课程附件", "授课老师")
                val mFragments = mutableListOf<Fragment>(
                    CourseDetailInfoFragment.newInstance(),
                    CourseDetailCatalogFragment.newInstance(),
                    CourseDetailCatalogFileFragment.newInstance(),
                    CourseDetailFragment.newInstance(2)

                )
                Utils.vp2BindTabNoScroll(this,mBinding.tabLayout,mBinding.viewpager,mFragments,mTitles)
                // With four pages, a limit of 3 keeps every tab's fragment alive once created.
                mBinding.viewpager.offscreenPageLimit = 3

            }
        }

        // A view holds one click listener, so this replaces the finish lambda set on ivBack
        // earlier; both paths finish the screen.
        mBinding.ivBack.setOnClickListener(this)
        mBinding.tvBuy.setOnClickListener(this)
        mBinding.tvZixun.setOnClickListener(this)
        mBinding.tvLookCourse.setOnClickListener(this)


    }

    /**
     * Created with the activity instance, so it exists before initView registers it.
     */
    private val courseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: android.content.Context?, intent: Intent?) {
            when (intent?.action) {
                "com.callatec.galravik.buy.course" ->
                    finish()
            }
        }
    }

    /**
     * Both ivBack and tvLookCourse only close the screen.
     */
    override fun onClick(v: View?) {
        if (v == mBinding.ivBack) {
            finish()
        } else if (v == mBinding.tvLookCourse) {
            finish()
        } else if (v == mBinding.tvBuy) {
            buyShop()
        } else if (v == mBinding.tvZixun) {
            KeFuActivity.start(this)

        }


    }

    fun buyShop() {
        // Returns early when checkNeedLogin returns true, so no order screen opens.
        if (Constents.checkNeedLogin()) {
            return
        }
        //courseTimeType 为 "0" 时按时长显示有效期，否则显示截止日期
        var validTypeStr = ""
        // validType "0" to "3" picks the unit appended to validTo, e.g. validType "1" with validTo
        // 30 gives the day suffix; any other validType leaves the string empty.
        if (userCourseAndCourseDto?.courseTimeType == "0") {
            if (userCourseAndCourseDto?.validType == "0") {
                validTypeStr = "有效期:${userCourseAndCourseDto?.validTo}小时"
            } else if (userCourseAndCourseDto?.validType == "1") {
                validTypeStr = "有效期:${userCourseAndCourseDto?.validTo}天"
            } else if (userCourseAndCourseDto?.validType == "2") {
                validTypeStr = "有效期:${userCourseAndCourseDto?.validTo}个月"
            } else if (userCourseAndCourseDto?.validType == "3") {
                validTypeStr = "有效期:${userCourseAndCourseDto?.validTo}年"
            }
        } else {
            // Any other courseTimeType, including null, reformats validEndTime to yyyy-MM-dd
            // through DataUtils.
            validTypeStr =
                "有效期:${DataUtils.string2String(userCourseAndCourseDto?.validEndTime, DataUtils.getSafeDateFormat("yyyy-MM-dd"))}"
        }
        // isSign of "0" routes through the agreement screen with signTemplateId; any other value,
        // including null, goes straight to PayOrderActivity. Both receive only the first cover
        // image.
        if (userCourseAndCourseDto?.isSign == "0") {
            CourseSignAgreementActivity.start(
                this,
                userCourseAndCourseDto?.name,
                userCourseAndCourseDto?.courseDescription,
                userCourseAndCourseDto?.price,
                userCourseAndCourseDto?.cover?.split(",")?.get(0),
                userCourseAndCourseDto?.id,
                0, userCourseAndCourseDto?.isHaveGiftGoods ?: 0, validTypeStr,
                0, userCourseAndCourseDto?.signTemplateId
            )
        } else {
            PayOrderActivity.start(
                this,
                userCourseAndCourseDto?.name,
                userCourseAndCourseDto?.courseDescription,
                userCourseAndCourseDto?.price,
                userCourseAndCourseDto?.cover?.split(",")?.get(0),
                userCourseAndCourseDto?.id,
                0, userCourseAndCourseDto?.isHaveGiftGoods ?: 0, validTypeStr, 0, false
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, e.g. if initView never ran; the catch keeps onDestroy from crashing.
        try {
            unregisterReceiver(courseReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
