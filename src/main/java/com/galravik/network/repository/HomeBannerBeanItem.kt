/*
 * Describes one home banner with an image, title and jump settings.
 */
package com.galravik.network.repository

/**
 * Every field is nullable, so null can replace its default.
 */
data class HomeBannerBeanItem(
        var id: String? = "",
        var jumpType: String? = "",
        var jumpUrl: String? = "",
        var questionBankGroupTypeId: String? = "",
        var title: String? = "",
        var imageUrl: String? = ""
)
