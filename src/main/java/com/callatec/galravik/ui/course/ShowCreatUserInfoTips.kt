/*
 * Callable object that toasts only the message through TipsToast, ignoring the code.
 */
package com.callatec.galravik.ui.course

import com.galravik.framework.toast.TipsToast

object ShowCreatUserInfoTips : (Int?, String?) -> Unit{
    override fun invoke(code: Int?, message: String?) {
        TipsToast.showTips(message)
    }

}
