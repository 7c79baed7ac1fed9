/*
 * Expand/collapse toggle for catalog group heads, under a fixed JVM class name. Collapsing
 * cascades only into children that are still expanded.
 */
@file:JvmName("VideoCatalogItemKt")

package com.callatec.galravik.ui.video

import com.angcyo.dsladapter.DslAdapterItem

/**
 * 切换展开状态，收起时递归关闭已展开的子项
 */
internal fun DslAdapterItem.closeOrOpenExtend() {
    if (itemGroupExtend) {
        itemGroupExtend = false
        if (itemSubList.size>0) {
            itemSubList.forEach {
                if (it.itemGroupExtend) {
                    it.closeOrOpenExtend()
                }
            }
        }
    } else {
        itemGroupExtend = true
    }
}
