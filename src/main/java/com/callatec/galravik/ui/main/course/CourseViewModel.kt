/*
 * Loads course categories, course lists, category banners and search results from ApiManager and
 * publishes each into a LiveData field. Every method runs its request through launchUI with no
 * dialog, writes the requestResponse result into its field (or null from the error handler) and
 * returns that same field for callers to observe. Methods that share a field overwrite each
 * other's results, so observers see whichever request wrote last.
 */
package com.callatec.galravik.ui.main.course

import androidx.lifecycle.MutableLiveData
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.CourseClass
import com.galravik.network.repository.HomeBannerListBean
import com.galravik.network.repository.MyCourseClassItemBean
import com.galravik.network.viewmodel.BaseViewModel

class CourseViewModel:BaseViewModel(){
    /**
     * 课程分类
     */
    val courseClassLiveData = MutableLiveData<CourseClass>()

    /**
     * Shares courseClassLiveData with getAppProductGroupTypeTreeList, so a caller observing either
     * may receive the other's result; on failure it posts null without showing a tip.
     */
    fun getCourseClassList(id:String? = null): MutableLiveData<CourseClass>{
        launchUI(isShowDialog = false, error = {  e, msg ->
            courseClassLiveData.value = null
        }) {
            courseClassLiveData.value = requestResponse { ApiManager.getCourseClassList(id) }
        }
        return courseClassLiveData
    }

    /**
     * Same flow as getCourseClassList but with no id argument; both write the same field, so
     * observers must treat null as a failed load.
     */
    fun getAppProductGroupTypeTreeList(): MutableLiveData<CourseClass>{
        launchUI(isShowDialog = false, error = {  e, msg ->
            courseClassLiveData.value = null
        }) {
            courseClassLiveData.value = requestResponse { ApiManager.getAppProductGroupTypeTreeList() }
        }
        return courseClassLiveData
    }

    /**
     * 课程分类item
     */
    val courseClassItemLiveData = MutableLiveData<MyCourseClassItemBean>()
    /**
     * The map is passed to getUserCourse unchanged; errors show the server message as a tip, then
     * post null.
     */
    fun getUserCourseClassList(map : Map<String,String>): MutableLiveData<MyCourseClassItemBean> {
        launchUI(isShowDialog = false, error = {  e, msg ->
            TipsToast.showTips(msg)
            courseClassItemLiveData.value = null
        }) {
            courseClassItemLiveData.value = requestResponse { ApiManager.getUserCourse(map) }
        }
        return courseClassItemLiveData
    }

    /**
     * Writes the same courseClassItemLiveData as getUserCourseClassList, so the two must not be
     * observed as separate lists.
     */
    fun getProductGroupTypeCourseList(productGroupTypeId : String): MutableLiveData<MyCourseClassItemBean> {
        launchUI(isShowDialog = false, error = {  e, msg ->
            TipsToast.showTips(msg)
            courseClassItemLiveData.value = null
        }) {
            courseClassItemLiveData.value = requestResponse { ApiManager.getProductGroupTypeCourseList(productGroupTypeId) }
        }
        return courseClassItemLiveData
    }
    /**
     * 获取课程分类对应的banner
     */
    val courseBannerItemLiveData = MutableLiveData<HomeBannerListBean?>()
    fun getCourseBannerClasses(courseClassId : String?):MutableLiveData<HomeBannerListBean?>{
        launchUI(isShowDialog = false, error = {  e, msg ->
            TipsToast.showTips(msg)
            courseBannerItemLiveData.value = null
        }) {
            // A null courseClassId is sent as an empty string rather than skipping the request.
            courseBannerItemLiveData.value = requestResponse { ApiManager.getCourseBannerClasses(courseClassId.orEmpty()) }
        }
        return courseBannerItemLiveData
    }
    /**
     * 按课程名称搜索某分类下的课程
     */
    val courseSearchLiveData = MutableLiveData<MyCourseClassItemBean>()
    /**
     * Null arguments become empty strings in the request map, so a null productName searches with
     * an empty courseName.
     */
    fun getCourseSearch(productGroupTypeId : String?,productName : String?):MutableLiveData<MyCourseClassItemBean>{
        launchUI(isShowDialog = false, error = {  e, msg ->
            TipsToast.showTips(msg)
            courseSearchLiveData.value = null
        }) {
            // courseName goes under the same call used by getUserCourseClassList, but results land in courseSearchLiveData, so searches never
            // overwrite the category list.
            courseSearchLiveData.value = requestResponse { ApiManager.getUserCourse(mapOf("productGroupTypeId" to productGroupTypeId.orEmpty(), "courseName" to productName.orEmpty())) }
        }
        return courseSearchLiveData
    }
}
