/*
 * Shows a bottom popup with a close button and an empty three-column grid. onCreate binds the
 * inflated layout and sets only the grid's layout manager, with no adapter or data. The binding is
 * public but lateinit, so it can only be read after onCreate.
 */
package com.callatec.galravik.view

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.core.BottomPopupView
import com.callatec.galravik.R
import com.callatec.galravik.databinding.PopupChangeSubcoursesBinding

@SuppressLint("ViewConstructor")
class ChangeSubcoursesDialog(context: Context) : BottomPopupView(context) {
    lateinit var binding: PopupChangeSubcoursesBinding

    override fun getImplLayoutId() = R.layout.popup_change_subcourses

    override fun onCreate() {
        super.onCreate()

        binding = PopupChangeSubcoursesBinding.bind(popupImplView)

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.recyclerView.run {
            layoutManager = GridLayoutManager(this@ChangeSubcoursesDialog.context, 3)
        }
    }
}
