package com.galravik.network.repository

import androidx.annotation.Keep

/**
 * 分享
 * @property productShareLink String? 小程序分享链接
 * @property title String? 分享标题
 * @property description String? 分享描述
 */
@Keep
data class BaseContextBean(
    var productShareLink: String? = "", // /pages/goods_details/goods_details?powerQuestionId=3877a9bd6480469b97538e6c02bbaa12&type=1&isNotLimited=false
    var title: String? = "", // 最全建筑劳务合同范本
    var description: String? = ""
)
