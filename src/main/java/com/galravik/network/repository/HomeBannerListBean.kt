/*
 * A list type holding home banner items, usable as any ArrayList.
 */
package com.galravik.network.repository

class HomeBannerListBean : ArrayList<HomeBannerBeanItem>()
