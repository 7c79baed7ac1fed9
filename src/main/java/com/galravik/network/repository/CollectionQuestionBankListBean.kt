/*
 * Names an ArrayList type for question bank entries, passing each overridden lookup and removal
 * straight to ArrayList unchanged.
 */
package com.galravik.network.repository

import java.util.ArrayList

class CollectionQuestionBankListBean : ArrayList<CollectionQuestionBankBean>() {
    /**
     * Matching relies on the bean's data-class equals over all properties, so contains, indexOf
     * and remove find any value-equal copy, not only the same instance.
     */
    override fun contains(element: CollectionQuestionBankBean): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: CollectionQuestionBankBean): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: CollectionQuestionBankBean): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: CollectionQuestionBankBean): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): CollectionQuestionBankBean {
        return super.removeAt(index)
    }
}
