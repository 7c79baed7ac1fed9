package com.galravik.framework.utils

import androidx.annotation.StringRes
import com.galravik.framework.manager.AppManager

fun getStringFromResource(@StringRes id: Int): String = AppManager.application.getString(id)
