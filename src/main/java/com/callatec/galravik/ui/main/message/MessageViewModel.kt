/*
 * View model for the message screen that adds nothing to BaseViewModel.
 */
package com.callatec.galravik.ui.main.message

import com.galravik.network.viewmodel.BaseViewModel

class MessageViewModel : BaseViewModel() {


}
