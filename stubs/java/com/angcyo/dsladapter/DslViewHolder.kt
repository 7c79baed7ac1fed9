/*
 * Stand-in for DslAdapter's view holder (see DslAdapter.kt): finds and clicks views of its row.
 */
package com.angcyo.dsladapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

open class DslViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context get() = itemView.context

    fun <T : View> v(id: Int): T? = itemView.findViewById(id)

    fun tv(id: Int): TextView? = v(id)

    fun img(id: Int): ImageView? = v(id)

    fun click(view: View?, action: (View) -> Unit) {
        view?.setOnClickListener { action(it) }
    }

    fun click(id: Int, action: (View) -> Unit) = click(v<View>(id), action)

    fun color(id: Int): Int = ContextCompat.getColor(context, id)
}
