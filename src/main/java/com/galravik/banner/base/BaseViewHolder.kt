package com.galravik.banner.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A banner page's holder. */
open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
