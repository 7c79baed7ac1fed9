package com.callatec.galravik.ui.main.course

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.galravik.framework.base.BaseMvvmFragment
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.ChildrenBean
import com.galravik.network.repository.CourseClassItemBeanItem
import com.galravik.network.repository.UserCourseAndCourseDto
import com.callatec.galravik.databinding.FragmentCourseSecondBinding
import com.callatec.galravik.ui.course.CourseDetailActivity
import com.callatec.galravik.ui.video.VideoActivity
import com.callatec.galravik.utils.Constents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Desc: 二级课程列表
 */
class CourseSecondFragment : BaseMvvmFragment<FragmentCourseSecondBinding, CourseViewModel>() {
    var childrenBeanList :List<ChildrenBean>? = null
    var secondAdapter : CourseSecondAdapter? = null
    val firstAdapter : CourseFirstAdapter = CourseFirstAdapter()
    val mListSecond : MutableList<UserCourseAndCourseDto> = ArrayList()
    var type : String = ""
    var type2 : String = ""
    val mCourseDatas :  MutableList<CourseClassItemBeanItem> = mutableListOf()

    val requestListMap: MutableMap<String, String> = mutableMapOf()

    companion object {
        fun newInstance(type: String?,list: List<ChildrenBean>?) : CourseSecondFragment{
            val bundle = Bundle()
            bundle.run { list?.let { putParcelableArrayList("list", ArrayList(it)) };putString("type", type) }
            return CourseSecondFragment().apply { this.arguments = bundle }
        }
    }
    override fun initView(view: View, savedInstanceState: Bundle?) {
        childrenBeanList = if(Build.VERSION.SDK_INT >= 33){
            arguments?.getParcelableArrayList("list",ChildrenBean::class.java)
        }else{
            arguments?.getParcelableArrayList<ChildrenBean>("list")
        }
        type = arguments?.getString("type") ?: ""

        requestListMap["pageNo"] = "1"
        requestListMap["pageSize"] = "100"
        requestListMap["type"] = type
        mBinding?.run {
            recyclerView.run {
                layoutManager = LinearLayoutManager(this@CourseSecondFragment.context)
                adapter = firstAdapter
            }
            firstAdapter.run {
                isStateViewEnable = false
                items = childrenBeanList.orEmpty()
            }
            recyclerView2.layoutManager = LinearLayoutManager(context)
        }
        mViewModel.courseClassItemLiveData.observe(this, Observer {
            if(it != null && it.size > 0){
                mListSecond.clear()
                it.forEach { dto ->
                    mListSecond.add(UserCourseAndCourseDto(true,dto.oneClass))
                    mListSecond.add(dto)
                }
                secondAdapter?.submitList(mListSecond)
            } else {
                mListSecond.clear()
                secondAdapter?.submitList(mListSecond)
            }
        })

        requestListMap.remove("type2")
        mViewModel.getUserCourseClassList(requestListMap)
        initSecondAdapter()
        initFirstAdapter()
    }

    fun refreshOut(){
        try{
        mViewModel.getUserCourseClassList(requestListMap)
        }catch (e : UninitializedPropertyAccessException){
            e.printStackTrace()
        }
    }

    private fun initSecondAdapter(){
        secondAdapter = CourseSecondAdapter(mListSecond).apply {
            setOnItemClickListener { _, view, position ->
                when(getItemViewType(position)){
                    // course item
                    10->{
                        if(Constents.checkNeedLogin()){
                            return@setOnItemClickListener
                        }
                        if(mListSecond[position].isBuy==1){
                            VideoActivity.start(context,mListSecond[position].id?:"")
                        }else{
                            if(mListSecond[position].isFree==0){//不是免费课程
                                //先修改本地的购买状态
                                mListSecond[position].isBuy=1
                                CoroutineScope(Dispatchers.IO).launch {
                                    ApiManager.getAliPay(mapOf("goodsId" to mListSecond[position].id.orEmpty(), "goodsType" to "1"))
                                }
                                VideoActivity.start(context,mListSecond[position].id?:"")
                            } else {
                                CourseDetailActivity.start(activity,mListSecond[position].id?:"")
                            }
                        }
                    }

                }
            }
        }

        mBinding?.recyclerView2?.adapter = secondAdapter
        secondAdapter?.isStateViewEnable = false
    }

    private fun initFirstAdapter() {
        firstAdapter.setOnItemClickListener { _, view, position ->
            if(firstAdapter.selectorPosition == position) return@setOnItemClickListener
            //更新adapter
            firstAdapter.selectorPosition = position
            firstAdapter.notifyDataSetChanged()
            if(position != 0)  {
                type2 = childrenBeanList?.get(position)?.id.toString()
                requestListMap["type2"] = type2
            }else {
                requestListMap.remove("type2")
            }
            mViewModel.getUserCourseClassList(requestListMap)
        }

    }
}
