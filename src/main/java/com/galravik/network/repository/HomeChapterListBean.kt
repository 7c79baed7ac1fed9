/*
 * A plain ArrayList of chapter items, adding no members or behavior.
 */
package com.galravik.network.repository

class HomeChapterListBean : ArrayList<HomeChapterListBeanItem>()
