/*
 * Drives the horizontal step bar: each InfoStatus in list becomes one row showing its name, styled
 * by status. Status 1 shows the done icon on a transparent background, status 2 shows a blue step
 * number on shape_cir_bg, and any other value shows a white number on shape_cir_bg2. setData
 * replaces the whole list and redraws every row. updateData changes one item's status in place and
 * redraws only that row, so callers hand over the list once and then move progress forward by
 * position.
 */
package com.callatec.galravik.ali_speech

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class StepAdapter : RecyclerView.Adapter<StepAdapter.ViewHolder>() {
    /**
     * setData stores the caller's list by reference, so updateData writes into items that the
     * caller also holds.
     */
    var list: List<InfoStatus> = ArrayList()

    /**
     * 0:待开始 1:已完成  2:当前播放
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView? = view.findViewById(R.id.tvText)
        var cardView: RelativeLayout? = view.findViewById(R.id.card_view)
        var done: ImageView? = view.findViewById(R.id.done)
        var number: TextView? = view.findViewById(R.id.number)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_step, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // Any status other than 1 or 2 falls through to the pending look in the last branch.
        if (item.status == 1) {
            holder.done?.visibility = View.VISIBLE
            holder.number?.visibility = View.GONE
            holder.cardView?.setBackgroundColor(Color.TRANSPARENT)
            holder.title?.setTextColor(Color.parseColor("#FFFFFF"))
        } else if (item.status == 2) {
            holder.done?.visibility = View.GONE
            holder.number?.visibility = View.VISIBLE
            // Step numbers count from 1 by row position, so row 0 shows "1".
            holder.number?.text = (position + 1).toString()
            holder.number?.setTextColor(Color.parseColor("#165DFF"))
            holder.cardView?.setBackgroundResource(R.drawable.shape_cir_bg)
            holder.title?.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            holder.done?.visibility = View.GONE
            holder.number?.visibility = View.VISIBLE
            holder.number?.text = (position + 1).toString()
            holder.number?.setTextColor(Color.parseColor("#FFFFFF"))
            holder.cardView?.setBackgroundResource(R.drawable.shape_cir_bg2)
            holder.title?.setTextColor(Color.parseColor("#FFFFFF"))
        }
        holder.title?.text = item.name
    }

    fun setData(list: List<InfoStatus>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun updateData(position: Int, status: Int) {
        // position must be a valid index into list; the item's status field is written directly,
        // then only that row is rebound.
        list[position].status = status
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = list.size
}
