/*
 * Turns each search-history string into a view for FlowLayout. It inflates item_search_history and
 * puts the string in its TextView with id text.
 */
package com.callatec.galravik.ui.order.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.callatec.galravik.R
import com.callatec.galravik.view.FlowLayout
import com.callatec.galravik.view.FlowLayoutAdapter

class SearchHistoryAdapter(list: List<String>) : FlowLayoutAdapter<String>(list) {
    override fun getView(
        flowLayout: FlowLayout,
        position: Int,
        data: String
    ): View {

        val inflater = LayoutInflater.from(flowLayout.context)
        // With attachToRoot false, flowLayout is used only for layout params, and the returned
        // view is the item root, not flowLayout.
        val viewGroup = inflater.inflate(
            R.layout.item_search_history,
            flowLayout,
            false
        )

        // The layout must contain a TextView with id text. Otherwise this lookup yields null and
        // the assignment below throws.
        val textView = viewGroup.findViewById<TextView>(R.id.text)

        textView.text = data

        return viewGroup
    }
}
