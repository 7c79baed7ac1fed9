/*
 * Keeps checkbox state consistent in a tree of DslAdapterItems. updateChildrenType pushes one
 * state down to direct children, and updateParentType recomputes group items upward from their
 * subtrees.
 */
package com.callatec.galravik.ui.collection.adapter

import com.angcyo.dsladapter.DslAdapterItem

/**
 * 更新子选项状态
 */
fun updateChildrenType(itemChildrenList: List<DslAdapterItem>, isSelector: Boolean = false) {
    // Only direct children are visited, and only center items take the new state, but every child
    // is redrawn.
    itemChildrenList.forEach {
        if (it is MyCollectionInterviewCenterAdapter) {
            it.itemIsSelected = isSelector
            it.updateItemSelector(isSelector)
        }
        it.updateAdapterItem()


    }
}

/**
 * 更新父选项状态
 *
 */
fun updateParentType(isSelector: Boolean? = false, itemParentList: List<DslAdapterItem>) {
    itemParentList.forEach {
        if (it is MyCollectionInterviewGroupAdapter) {
            // 是否去询问他的所有子选项是否全选指定状态
            val isAllChildSelect = isAllChildSelectType(it)

            // A group is checked only when every descendant is selected; with three sub items of
            // which two are selected, it becomes unchecked.
            if (isAllChildSelect) {
                it.itemIsSelected = true
                it.updateItemSelector(true)
            } else {

                it.itemIsSelected = false
                it.updateItemSelector(false)
            }
        }

        if (it.itemParentList.isNotEmpty()) {
            updateParentType(isSelector, it.itemParentList)
        }

        it.updateAdapterItem()


    }

}

private fun isAllChildSelectType(bean: DslAdapterItem? = null): Boolean {
    // Null input, or an item without sub items, counts as fully selected.
    if (bean == null) return true
    bean.itemSubList?.forEach {
        if (!it.itemIsSelected) {
            return false
        } else {
            if (!isAllChildSelectType(it)) return false
        }

    }
    return true
}
