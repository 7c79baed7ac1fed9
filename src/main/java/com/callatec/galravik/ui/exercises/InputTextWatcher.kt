package com.callatec.galravik.ui.exercises

import android.text.Editable
import android.text.TextWatcher

import com.galravik.framework.ext.color
import com.callatec.galravik.R

class InputTextWatcher(private val fragment: ExerciseFragment) : TextWatcher {
    /**
     * 在文本更改之前调用
     *
     * @param s     在编辑之前即将要替换的内容。不要更改该字符串。
     * @param start 更改开始的位置。
     * @param count 被替换掉内容的长度。在完成后更改的长度等于{count} + {after}
     * @param after 新文本的长度长度在更改完成后等于{count} + {after}
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * 在文本更改之后调用
     *
     * @param s      编辑后的内容
     * @param start  内容更改开始于的偏移量
     * @param before start处新文本替换的字符长度
     * @param count  start处向前移动的字符长度
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * 在文本更改之后调用
     *
     * @param s 编辑后的内容
     */
    override fun afterTextChanged(s: Editable?) {
        // Throws if the binding or input text is null; below 6000 characters the counter uses the
        // normal colour, at 6000 or more the error colour.
        if (fragment.mBinding?.etSubjectiveInput?.text?.length!! < 6000) {
            fragment.mBinding?.tvInputCount?.setTextColor(fragment.color(R.color.text_86))
        } else {
            fragment.mBinding?.tvInputCount?.setTextColor(fragment.color(R.color.color_error))
        }
        // Example: 120 typed characters shows "120/6000".
        fragment.mBinding?.tvInputCount?.text = "${fragment.mBinding?.etSubjectiveInput?.text?.length}/6000"
        // Same enable rule as adding an image: any image or any text enables submit.
        if (fragment.imageAdapter?.imageUrls?.isNotEmpty() == true || !fragment.mBinding?.etSubjectiveInput?.text.toString().isNullOrEmpty()) {
            fragment.mBinding?.btnSubjectMultipleBtn?.isEnabled = true
        } else {
            fragment.mBinding?.btnSubjectMultipleBtn?.isEnabled = false
        }
    }
}
