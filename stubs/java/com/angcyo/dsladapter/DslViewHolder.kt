/*
 * Stand-in for DslAdapter (com.angcyo.dsladapter), which no registry serves: the adapter, items,
 * holder, selection helper and status item the app calls, on RecyclerView. Items carry their
 * layout and bind code; expanded items show their sub-items below them; selection follows the
 * normal / single / multiple models.
 */
package com.angcyo.dsladapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class DslViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context get() = itemView.context

    fun view(id: Int): View? = itemView.findViewById(id)

    fun <T : View> v(id: Int): T? = itemView.findViewById(id)

    fun tv(id: Int): TextView? = itemView.findViewById(id)

    fun img(id: Int): ImageView? = itemView.findViewById(id)

    fun click(view: View?, listener: (View) -> Unit) {
        view?.setOnClickListener { listener(it) }
    }

    fun click(id: Int, listener: (View) -> Unit) = click(view(id), listener)
}
