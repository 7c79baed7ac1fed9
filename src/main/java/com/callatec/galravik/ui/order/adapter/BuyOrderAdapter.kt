/*
 * Shows a list of purchased orders that mixes section titles with order cards, choosing the layout
 * for each row from the item's titleType. Order cards map payStatus to a status label, a label
 * colour, the amount-due or amount-paid caption, and which of the pay, agreement and logistics
 * controls are shown. Pay and agreement taps go back to the host through onItemChildClick, while
 * the logistics link opens LogisticsInfoActivity itself. Each card holds a nested ShopOrderAdapter
 * with one product row, whose taps are passed on as a click on the outer card's position.
 */
package com.callatec.galravik.ui.order.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.galravik.framework.ext.color
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.utils.DataUtils
import com.galravik.framework.utils.DisplayUtil
import com.galravik.network.repository.MyOrderCourse
import com.callatec.galravik.R
import com.callatec.galravik.bean.OrderInfoBean
import com.callatec.galravik.databinding.ItemBuyOrder2Binding
import com.callatec.galravik.databinding.ItemCourseFirstBinding
import com.callatec.galravik.ui.order.LogisticsInfoActivity
import com.callatec.galravik.utils.BaseSAXMultilItemAdapter

/**
 * Two row types are registered: 1 for a title row and 0 for an order card, both bound from
 * MyOrderCourse.
 */
class BuyOrderAdapter :
    BaseSAXMultilItemAdapter<MyOrderCourse>() {
    /**
     * Holds the inflated section-title layout, whose text and selector icon are restyled in code
     * on every bind.
     */
    class TitleViewHolder(val binding: ItemCourseFirstBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the inflated order-card layout, including the nested RecyclerView for the product row.
     */
    class BuyOrderViewHolder(val binding: ItemBuyOrder2Binding) :
        RecyclerView.ViewHolder(binding.root)

    init {
        addItemType(
            1,
            object :
                BaseMultiItemAdapter.OnMultiItemAdapterListener<MyOrderCourse, TitleViewHolder> {
                // Only the title text comes from the item; colour, 18sp bold text and the margins
                // are applied in code on every bind rather than taken from the layout.
                override fun onBind(
                    holder: TitleViewHolder,
                    position: Int,
                    item: MyOrderCourse?
                ) {
                    holder.binding.tvText.text = item?.title
                    holder.binding.tvText.setTextColor(context.resources.getColor(R.color.text_45))
                    holder.binding.tvText.textSize = 18f
                    holder.binding.tvText.typeface = Typeface.DEFAULT_BOLD

                    val textView = holder.binding.tvText
                    // The cast needs the text view's parent to supply MarginLayoutParams,
                    // otherwise it throws ClassCastException.
                    val layoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = DisplayUtil.dpToPx(15)
                    layoutParams.marginStart = DisplayUtil.dpToPx(21)
                    // Assigning the params back makes the view request a new layout, so the
                    // changed margins take effect.
                    textView.layoutParams = layoutParams
                    val ivSelector = holder.binding.ivSelector
                    val selectorParams = ivSelector.layoutParams as ViewGroup.MarginLayoutParams
                    selectorParams.marginStart = DisplayUtil.dpToPx(16)
                    selectorParams.marginEnd = DisplayUtil.dpToPx(5)
                    ivSelector.layoutParams = selectorParams
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int,
                ): TitleViewHolder {
                    val binding =
                        ItemCourseFirstBinding.inflate(LayoutInflater.from(context), parent, false)
                    return TitleViewHolder(binding)
                }
            },
        ).addItemType(
            0,
            object :
                BaseMultiItemAdapter.OnMultiItemAdapterListener<MyOrderCourse, BuyOrderViewHolder> {
                override fun onBind(
                    holder: BuyOrderViewHolder,
                    position: Int,
                    item: MyOrderCourse?,
                ) {
                    // Recycled holders can still show controls from an earlier order, so all three
                    // are hidden first and only the matching status branch makes one visible
                    // again.
                    holder.binding.tvLookWuliu.isSelected = true
                    gone(holder.binding.tvLookWuliu)
                    gone(holder.binding.tvOrderLookAgreement)
                    gone(holder.binding.btnPay)
                    item?.let {

                        // Statuses 0 and 2 are the only ones that show the pay button; together
                        // with 3 and 4 they use the amount-due caption.
                        if (it.payStatus == 2 || it.payStatus == 0) {
                            visible(holder.binding.btnPay)
                            holder.binding.tvShifukuan.text = "需付款："
                            holder.binding.tvOrderState.text = "待支付"
                            holder.binding.tvOrderState.setTextColor(color(context, R.color.text_F7))
                        } else {
                            // Statuses 3 and 4 differ only in label text; both use the grey
                            // text_86 colour and show no action button.
                            if (it.payStatus == 3) {
                                holder.binding.tvShifukuan.text = "需付款："
                                holder.binding.tvOrderState.text = "订单取消"
                                holder.binding.tvOrderState.setTextColor(
                                    color(
                                        context,
                                        R.color.text_86
                                    )
                                )
                            } else if (it.payStatus == 4) {
                                holder.binding.tvShifukuan.text = "需付款："
                                holder.binding.tvOrderState.text = "交易关闭"
                                holder.binding.tvOrderState.setTextColor(
                                    color(
                                        context,
                                        R.color.text_86
                                    )
                                )
                            } else if (it.payStatus == 1) {
                                // Statuses 1, 5, 6 and 7 use the amount-paid caption, and each
                                // shows the agreement link only when commodityVO.isSign equals the
                                // string "0".
                                holder.binding.tvShifukuan.text = "实付款："
                                if (it.commodityVO?.isSign == "0") {
                                    visible(holder.binding.tvOrderLookAgreement)
                                }
                                holder.binding.tvOrderState.text = "已开通"
                                holder.binding.tvOrderState.setTextColor(
                                    color(
                                        context,
                                        R.color.theme_color
                                    )
                                )
                            } else if (it.payStatus == 5) {
                                holder.binding.tvShifukuan.text = "实付款："
                                if (it.commodityVO?.isSign == "0") {
                                    visible(holder.binding.tvOrderLookAgreement)
                                }
                                holder.binding.tvOrderState.text = "已开通，待发货"
                                holder.binding.tvOrderState.setTextColor(
                                    color(
                                        context,
                                        R.color.theme_color
                                    )
                                )
                            } else if (it.payStatus == 6) {
                                // The logistics link needs both isHaveGiftGoods equal to 1 and a
                                // non-empty trackingNumber; for example, a shipped order with an
                                // empty tracking number keeps the link hidden.
                                if (it.isHaveGiftGoods == 1 && !it.trackingNumber.isNullOrEmpty()) {
                                    visible(holder.binding.tvLookWuliu)
                                } else {
                                    gone(holder.binding.tvLookWuliu)
                                }
                                holder.binding.tvShifukuan.text = "实付款："
                                if (it.commodityVO?.isSign == "0") {
                                    visible(holder.binding.tvOrderLookAgreement)
                                }
                                holder.binding.tvOrderState.text = "已发货"
                                holder.binding.tvOrderState.setTextColor(
                                    color(
                                        context,
                                        R.color.theme_color
                                    )
                                )
                            } else if (it.payStatus == 7) {
                                // Status 7 uses the same rule for the logistics link as status 6,
                                // but its label is coloured text_1d instead of the theme colour.
                                if (it.isHaveGiftGoods == 1 && !it.trackingNumber.isNullOrEmpty()) {
                                    visible(holder.binding.tvLookWuliu)
                                } else {
                                    gone(holder.binding.tvLookWuliu)
                                }
                                if (it.commodityVO?.isSign == "0") {
                                    visible(holder.binding.tvOrderLookAgreement)
                                }
                                holder.binding.tvShifukuan.text = "实付款："
                                holder.binding.tvOrderState.text = "交易成功"
                                holder.binding.tvOrderState.setTextColor(
                                    color(
                                        context,
                                        R.color.text_1d
                                    )
                                )
                            }
                        }

                        // The captured position is the one passed to this bind, so the host
                        // receives the button view and that position through its child-click
                        // handling.
                        holder.binding.btnPay.setOnClickListener {
                            onItemChildClick(holder.binding.btnPay, position)
                        }
                        // Uses the bound item's tracking number; the click is only possible when
                        // the status branch above made this view visible.
                        holder.binding.tvLookWuliu.setOnClickListener { _ ->
                            LogisticsInfoActivity.start(context, it.trackingNumber)

                        }
                        holder.binding.tvOrderLookAgreement.setOnClickListener {
                            onItemChildClick(holder.binding.tvOrderLookAgreement, position)
                        }

                        // A fresh nested adapter and layout manager are attached on each bind, so
                        // the nested list always holds exactly this order's single row.
                        val shopOrderAdapter = ShopOrderAdapter()
                        holder.binding.recyclerView.layoutManager = LinearLayoutManager(context)
                        holder.binding.recyclerView.adapter = shopOrderAdapter
                        // Turning off the state view stops the nested list from showing an
                        // empty-state placeholder.
                        shopOrderAdapter.setStateViewEnable(false)
                        val list = arrayListOf<OrderInfoBean>()


                        // The validity date is reformatted to yyyy.MM.dd by DataUtils; a null or
                        // empty result leaves the validity line blank instead of showing the bare
                        // prefix.
                        val endTime = DataUtils.string2String(
                            it.validityPeriod,
                            DataUtils.getSafeDateFormat("yyyy.MM.dd")
                        )

                        // Taps on the inner product row are reported as a click on the outer
                        // card's position, so the host needs only one item-click handler.
                        shopOrderAdapter.setOnItemClickListener { _, _, _ ->
                            onItemClick(holder.binding.recyclerView, position)
                        }

                        // The cover field may hold several comma-separated images, and only the
                        // first is used; for example, "a.jpg,b.jpg" gives "a.jpg", and a null
                        // cover gives "".
                        list.add(
                            OrderInfoBean(
                                it.commodityVO?.name ?: "",
                                if (endTime.isNullOrEmpty()) "" else {
                                    "有效期：${endTime}"
                                }, it.commodityVO?.cover?.split(",")?.firstOrNull() ?: ""
                            )
                        )

                        shopOrderAdapter.setData(list)



                        // The amount is shown through a plain string template, with no currency
                        // symbol or number formatting added here.
                        holder.binding.tvPrice.text = "${it.disbursements}"

                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int,
                ): BuyOrderViewHolder {
                    val binding =
                        ItemBuyOrder2Binding.inflate(LayoutInflater.from(context), parent, false)
                    return BuyOrderViewHolder(binding)
                }

            },
        ).onItemViewType { position, list ->
            list[position].titleType
        }

    }
}
