/*
 * Fragment for the message screen, tied to MessageViewModel; initView adds no setup of its own.
 */
package com.callatec.galravik.ui.main.message

import android.os.Bundle
import android.view.View
import com.galravik.framework.base.BaseMvvmFragment
import com.callatec.galravik.databinding.FragmentMessageBinding

class MessageFragment : BaseMvvmFragment<FragmentMessageBinding, MessageViewModel>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }


}
