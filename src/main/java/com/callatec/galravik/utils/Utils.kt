package com.callatec.galravik.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.cy.tablayoutniubility.FragPageAdapterVp2
import com.cy.tablayoutniubility.FragPageAdapterVp2NoScroll
import com.cy.tablayoutniubility.TabLayoutNoScroll
import com.cy.tablayoutniubility.TabLayoutScroll
import com.cy.tablayoutniubility.TabMediatorVp2
import com.cy.tablayoutniubility.TabMediatorVp2NoScroll
import com.cy.tablayoutniubility.TabNoScrollViewHolder
import com.cy.tablayoutniubility.TabViewHolder
import com.google.gson.reflect.TypeToken
import com.galravik.framework.ext.color
import com.galravik.framework.ext.gson
import com.galravik.framework.ext.toJson
import com.galravik.framework.ext.toJsonElement
import com.galravik.framework.log.LogUtil
import com.galravik.framework.manager.AppManager
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.manager.MMKVManager
import com.callatec.galravik.R

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.LinkResolver
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.RenderProps
import io.noties.markwon.core.spans.LinkSpan
import io.noties.markwon.ext.latex.JLatexMathPlugin
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImageProps
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin

import org.commonmark.node.Image
import org.commonmark.node.SoftLineBreak

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Utils {
    var isVideoEnter:Boolean = false

    /**
     * Bitmap转换为byte[]
     *
     * @param bitmap
     * @return byte[]
     */
    fun bmpToByteArray(bitmap: Bitmap): ByteArray {
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        return output.toByteArray()
    }

    //底部导航icon集合
    private val mHomeIconBottomList = mutableListOf(
        R.drawable.icon_home_tab_bottom1,
        R.drawable.icon_home_tab_bottom2,
        R.drawable.icon_home_tab_bottom3,
        R.drawable.icon_home_tab_bottom4,
    )

    /**
     * 检查是否需要更新
     *
     * @param newVersion  最新版本号
     * @return true 表示需要更新，false 表示不需要更新
     */
    fun isNeedUpdate(context: Context, newVersion: String?): Boolean {
        val appVersionName = AppManager.getAppVersionName(context)
        val latestVersionName = newVersion ?: appVersionName
        return compareVersion(appVersionName, latestVersionName) < 0
    }

    /**
     * 比较两个版本号
     *
     * @param version1  第一个版本号
     * @param version2  第二个版本号
     * @return 返回 -1 如果 version1 < version2，返回 1 如果 version1 > version2，返回 0 如果相等
     */
    private fun compareVersion(version1: String, version2: String): Int {
        val parts1 = version1.split(".").map { it.toIntOrNull() ?: 0 }
        val parts2 = version2.split(".").map { it.toIntOrNull() ?: 0 }

        val maxLength = maxOf(parts1.size, parts2.size)

        for (i in 0 until maxLength) {
            val part1 = if (i < parts1.size) parts1[i] else 0
            val part2 = if (i < parts2.size) parts2[i] else 0

            if (part1 < part2) return -1
            if (part1 > part2) return 1
        }
        return 0
    }

    /**
     * 复制文本
     */
    fun copyText(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager
        val newPlainText = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(newPlainText)
        TipsToast.showTips("已复制到剪切板!")
    }

    /**
     * 收藏习题
     */
    fun collectionQuestion(questionBankId:String?,questionBankChapterId:String?,questionId:String?){
        val params = mutableMapOf<String, String?>()
        params["questionBankId"] = questionBankId
        params["questionBankChapterId"] = questionBankChapterId
        params["questionId"] = questionId

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = ApiManager.saveUserQuestionStorage(params.mapValues { it.value ?: "" })
                if (response?.data != null){
                    TipsToast.showTips(R.string.collection_success)
                }else{
                    TipsToast.showTips(R.string.collection_failed)
                }
            }catch (e:Exception){
                TipsToast.showTips(R.string.collection_failed)
            }
        }
    }

    /**
     * 取消收藏习题
     */
    fun cancelCollectionQuestion(questionBankId:String?,questionBankChapterId:String?,questionId:String?){
        val params = mutableMapOf<String, String?>()
        params["questionBankId"] = questionBankId
        params["questionBankChapterId"] = questionBankChapterId
        params["questionId"] = questionId

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = ApiManager.deleteUserQuestionStorage(params.mapValues { it.value ?: "" })
                if (response?.data != null){
                    TipsToast.showTips(R.string.cancel_collection_success)
                }else{
                    TipsToast.showTips(R.string.cancel_collection_failed)
                }
            }catch (e:Exception){
                TipsToast.showTips(R.string.cancel_collection_failed)
            }
        }
    }

    // 将每个 $ 替换为 $$
    fun replaceSingleDollar(input: String): String {
        return if (input.contains("\$")) {
            input.replace("\$", "\$\$")
        } else {
            input
        }
    }

    fun setMarkdownText(context: Context, mTextView: TextView, text: String){
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch{
            mTextView.typeface = Typeface.SANS_SERIF
            mTextView.movementMethod = LinkMovementMethod.getInstance()
            val markwon = Markwon.builder(context).usePlugin(MarkwonInlineParserPlugin.create())
                .usePlugin(JLatexMathPlugin.create(mTextView.textSize) { builder ->
                    builder.inlinesEnabled(true)
                })
                .usePlugin(GlideImagesPlugin.create(object : GlideImagesPlugin.GlideStore {
                    override fun load(drawable: AsyncDrawable): RequestBuilder<Drawable> {
                        return Glide.with(context)
                            .load(drawable.destination)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(com.galravik.glide.R.mipmap.default_img)
                    }

                    override fun cancel(target: Target<*>) {
                        Glide.with(context).clear(target)
                    }
                }))
                .usePlugin(object : AbstractMarkwonPlugin() {
                    //处理高度
                    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                        builder.imageSizeResolver(FitWidthImageSizeResolver())
                    }

                    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                        builder.on(SoftLineBreak::class.java, object : MarkwonVisitor.NodeVisitor<SoftLineBreak> {
                            override fun visit(visitor: MarkwonVisitor, softLineBreak: SoftLineBreak) {
                                visitor.forceNewLine()
                            }
                        })

                    }

                    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                        builder.appendFactory(
                            Image::class.java
                        ) { configuration: MarkwonConfiguration, props: RenderProps ->
                            val destination = ImageProps.DESTINATION.require(props)
                            val theme = configuration.theme()
                            val linkResolver: LinkResolver = configuration.linkResolver()
                            LinkSpan(theme, destination, ImageLinkResolver(linkResolver))
                        }
                    }
                })
                .build()

            var latex = replaceSingleDollar(text)
            LogUtil.e("text=${text}  \n  latex=${latex}")
            markwon.setMarkdown(mTextView, latex)
        }
    }

    /**
     * tablayout 点击不能滑动  ，只能切换  专用
     */
    fun vp2BindTabNoScroll(
        fragmentActivity: FragmentActivity,
        tablayout: TabLayoutNoScroll,
        viewpage2: ViewPager2,
        fragments: List<Fragment>,
        list: List<String>
    ) {
        //绑定ViewPager
        val frgAdapter: FragPageAdapterVp2NoScroll<String> =
            object : FragPageAdapterVp2NoScroll<String>(fragmentActivity) {
                override fun createFragment(bean: String?, position: Int): Fragment {
                    return fragments[position]
                }

                override fun bindDataToTab(
                    holder: TabNoScrollViewHolder?,
                    position: Int,
                    bean: String?,
                    isSelected: Boolean
                ) {
                    var txt = holder!!.getView<TextView>(R.id.tabTextView)
                    txt.setTextSize(16f)
                    if (isSelected) {
                        txt.setTextColor(holder.itemView.color(R.color.text_1d))
                        txt.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        txt.setTextColor(holder.itemView.color(R.color.text_4e))
                        txt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    txt.text = bean
                }

                override fun getTabLayoutID(position: Int, bean: String?): Int {
                    return R.layout.tab_layout_item
                }
            }
        val mediatorVp2: TabMediatorVp2NoScroll<String> =
            TabMediatorVp2NoScroll(tablayout, viewpage2)
        val tabAdapter = mediatorVp2.setAdapter(frgAdapter)
        frgAdapter.add(list)
        tabAdapter.add(list)
    }

    /**
     * 绑定tab  滑动切换
     */
    fun courseBindTabScroll(
        fragmentActivity: FragmentActivity,
        tablayout: TabLayoutScroll,
        viewpage2: ViewPager2,
        fragments: List<Fragment>,
        list: List<String>
    ) {
        //绑定ViewPager
        val frgAdapter: FragPageAdapterVp2<String> =
            object : FragPageAdapterVp2<String>(fragmentActivity) {
                override fun createFragment(bean: String?, position: Int): Fragment {
                    return fragments[position]
                }

                override fun bindDataToTab(
                    holder: TabViewHolder?,
                    position: Int,
                    bean: String?,
                    isSelected: Boolean
                ) {
                    var txt = holder!!.getView<TextView>(R.id.tabTextView)
                    if (isSelected) {
                        txt.setTextColor(txt.context.getColor(R.color.text_45))
                        txt.setTextSize(16f)
                        txt.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        txt.setTextColor(txt.context.getColor(R.color.text_99))
                        txt.setTextSize(16f)
                        txt.typeface = Typeface.DEFAULT
                    }
                    txt.text = bean
                }

                override fun getTabLayoutID(position: Int, bean: String?): Int {
                    return R.layout.tab_layout_item
                }

            }
        val tabAdapter = TabMediatorVp2<String>(tablayout, viewpage2).setAdapter(frgAdapter)
        frgAdapter.clearNoNotify()
        tabAdapter.clear()
        frgAdapter.add(list)
        tabAdapter.add(list)
    }

    /**
     * 绑定tab  滑动切换
     */
    fun homeBindTabScroll(
        fragmentActivity: FragmentActivity,
        tablayout: TabLayoutScroll,
        viewpage2: ViewPager2,
        fragments: List<Fragment>,
        list: List<String>
    ) {
        val mViewPager2 = viewpage2
        if (mViewPager2.adapter!=null){
            return
        }
        //绑定ViewPager
        val frgAdapter: FragPageAdapterVp2<String> =
            object : FragPageAdapterVp2<String>(fragmentActivity) {
                override fun createFragment(bean: String?, position: Int): Fragment {
                    return fragments[position]
                }

                override fun bindDataToTab(
                    holder: TabViewHolder?,
                    position: Int,
                    bean: String?,
                    isSelected: Boolean
                ) {
                    var txt = holder!!.getView<TextView>(R.id.tvTabText)
                    var ivIcon = holder.getView<ImageView>(R.id.ivTabIcon)
                    if (isSelected) {
                        ivIcon.visibility = View.VISIBLE
                        txt.setTextColor(txt.context.getColor(R.color.text_1d))
                        txt.setTextSize(18f)
                        txt.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        ivIcon.visibility = View.INVISIBLE
                        txt.setTextColor(txt.context.getColor(R.color.text_4e))
                        txt.setTextSize(16f)
                        txt.typeface = Typeface.DEFAULT
                    }
                    txt.text = bean
                    ivIcon.setImageResource(if (position >= mHomeIconBottomList.size) mHomeIconBottomList[0] else mHomeIconBottomList[position])
                }

                override fun getTabLayoutID(position: Int, bean: String?): Int {
                    return R.layout.item_home_tab
                }

            }
        val tabAdapter = TabMediatorVp2<String>(tablayout, viewpage2).setAdapter(frgAdapter)
        frgAdapter.add(list)
        tabAdapter.add(list)
    }


    //获取已保存的本地对象
    fun getSaveJiangYi(): MutableMap<String, String> {
        val json = MMKVManager.getString(Constents.VIDEO_JIANGYI_SAVE, "")
        if (json.isNullOrEmpty()) return mutableMapOf()
        val jsonElement = json.toJsonElement()
        if (jsonElement == null || !jsonElement.isJsonObject) {
            return mutableMapOf() // 返回一个空的可变字典
        }
        val type = object : TypeToken<MutableMap<String, String>>() {}.type
        return gson(true).fromJson(jsonElement, type) ?: mutableMapOf() // 使用安全解包，以防解析结果为 null
    }

    //获取已保存的本地对象
    fun getCurrentJiangYi(url: String): String {
        val map = getSaveJiangYi()
        return map[url] ?: ""
    }

    //移除已保存的本地对象
    fun removeJiangYi(url: String?) {
        val map = getSaveJiangYi()
        map.remove(url)
        MMKVManager.saveString(Constents.VIDEO_JIANGYI_SAVE, map.toJson())
    }

    fun isHasJiangYi(url: String):Boolean{
        var map = getSaveJiangYi()
        return map.containsKey(url)
    }

    //保存本地对象
    fun saveJiangYi(url: String, filePath: String) {
        val map = getSaveJiangYi()
        map[url] = filePath
        MMKVManager.saveString(Constents.VIDEO_JIANGYI_SAVE, map.toJson())
    }

}
