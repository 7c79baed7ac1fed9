/*
 * Tree helpers for the wrong-question chapter list, covering expansion toggling and checkbox
 * propagation in both directions. closeOrOpenExtend collapses recursively. updateChildrenType
 * pushes one flag down through itemSubList. updateParentType climbs itemParentList, marking each
 * chapter ancestor selected only when isAllChildSelectType finds every bean descendant selected.
 * Each change sets both the bean's isSelector and the library selector, then refreshes the item.
 */
@file:JvmName("WrongChapterTypeItemKt")

package com.callatec.galravik.ui.wrong

import com.angcyo.dsladapter.DslAdapterItem
import com.galravik.network.repository.HomeChapterListBeanItem

/**
 * Example: A and its child B are both expanded; toggling A sets A false, then recurses into B and
 * sets B false. Expanding happens only when sub-items exist, so a leaf never becomes expanded.
 */
fun closeOrOpenExtend(item: DslAdapterItem) {
    if (item.itemGroupExtend) {
        item.itemGroupExtend = false
        if (item.itemSubList.size > 0) {
            for (list in item.itemSubList) {
                if (list.itemGroupExtend) {
                    closeOrOpenExtend(list)
                }
            }
        }
    } else {
        if (item.itemSubList.size > 0) {
            item.itemGroupExtend = true
        }
    }
}

/**
 * Depth-first. WrongChapterItem and WrongQuestionItem children get the bean flag and the selector
 * state. Other item types are only recursed into and refreshed, each after its own subtree.
 */
fun updateChildrenType(itemChildrenList: List<DslAdapterItem>, isSelector: Boolean = false) {
    itemChildrenList.forEach { childItem ->
        when (childItem) {
            is WrongChapterItem -> {
                childItem.item?.isSelector = isSelector
                childItem.updateItemSelector(isSelector)
            }
            is WrongQuestionItem -> {
                childItem.item?.isSelector = isSelector
                childItem.updateItemSelector(isSelector)
            }
        }
        if (childItem.itemSubList.isNotEmpty()) {
            updateChildrenType(childItem.itemSubList, isSelector)
        }
        childItem.updateAdapterItem()
    }
}

/**
 * Each ancestor's state comes from its bean's children, not from isSelector, which is only passed
 * along to the next level up.
 */
fun updateParentType(isSelector: Boolean? = false, itemParentList: List<DslAdapterItem>) {
    itemParentList.forEach { parentItem ->
        when (parentItem) {
            is WrongChapterTypeItem -> {
                if (isAllChildSelectType(parentItem.item)) {
                    parentItem.item?.run {
                        this.isSelector = true
                    }
                    parentItem.updateItemSelector(true)
                } else {
                    parentItem.item?.run {
                        this.isSelector = false
                    }
                    parentItem.updateItemSelector(false)
                }
            }
            is WrongChapterItem -> {
                if (isAllChildSelectType(parentItem.item)) {
                    parentItem.item?.run {
                        this.isSelector = true
                    }
                    parentItem.updateItemSelector(true)
                } else {
                    parentItem.item?.run {
                        this.isSelector = false
                    }
                    parentItem.updateItemSelector(false)
                }
            }
        }
        // Climbs after this parent is set, so grandparents see its new flag.
        if (parentItem.itemParentList.isNotEmpty()) {
            updateParentType(isSelector, parentItem.itemParentList)
        }
        parentItem.updateAdapterItem()
    }
}

/**
 * Walks bean children, not adapter items. It returns false at the first unselected child, or at a
 * selected child that has an unselected descendant. Example: children [selected leaf, unselected
 * leaf] returns false at the second. A null bean or null children returns true.
 */
private fun isAllChildSelectType(bean: HomeChapterListBeanItem? = null): Boolean {
    bean?.let {
        it.children?.let { children ->
            children.forEach { child ->
                if (child.isSelector) {
                    if (!isAllChildSelectType(child)) {
                        return false
                    }
                } else {
                    return false
                }
            }
        }
    }
    return true
}
