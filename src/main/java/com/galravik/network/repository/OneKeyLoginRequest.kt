/*
 * Request bean carrying a nullable phone token, extending BaseRequestBean.
 */
package com.galravik.network.repository

data class OneKeyLoginRequest(var phoneToken: String?) : BaseRequestBean()
