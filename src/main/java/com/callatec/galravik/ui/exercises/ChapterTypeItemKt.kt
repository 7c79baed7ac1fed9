/*
 * Toggles group expansion. Collapsing also collapses any expanded descendants, recursively.
 * Expanding happens only when sub-items exist.
 */
package com.callatec.galravik.ui.exercises

import com.angcyo.dsladapter.DslAdapterItem

/**
 * 展开或者关闭扩展
 */
fun DslAdapterItem.closeOrOpenExtend() {
    if (itemGroupExtend) {
        itemGroupExtend = false
        //关闭状态
        if (itemSubList.size > 0) {
            itemSubList.forEach {
                if (it.itemGroupExtend) {
                    it.closeOrOpenExtend()
                }
            }
        }
    } else {
        // With no sub-items the item stays collapsed.
        if (itemSubList.size > 0) {
            itemGroupExtend = true
        }
    }
}
