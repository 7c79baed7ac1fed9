/*
 * Holds a list of VideoHistoryBeanItem entries. Each override here only forwards to ArrayList, so
 * behaviour matches a plain ArrayList.
 */
package com.galravik.network.repository

class VideoHistoryBean : ArrayList<VideoHistoryBeanItem>(){
    override fun contains(element: VideoHistoryBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: VideoHistoryBeanItem): Int {
        return super.indexOf(element)
    }

    override val size: Int
        get() {
            return super.size
        }

    override fun lastIndexOf(element: VideoHistoryBeanItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Made public. Matching uses the data class equals, so the first item with equal fields is
     * removed.
     */
    public override fun remove(element: VideoHistoryBeanItem): Boolean {
        return super.remove(element)
    }

    public override fun removeAt(index: Int): VideoHistoryBeanItem {
        return super.removeAt(index)
    }

}
