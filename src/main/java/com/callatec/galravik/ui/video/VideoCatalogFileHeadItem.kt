/*
 * Header row for the handout list, showing only its fixed layout.
 */
package com.callatec.galravik.ui.video

import com.angcyo.dsladapter.DslAdapterItem
import com.callatec.galravik.R

class VideoCatalogFileHeadItem : DslAdapterItem() {
    init {
        itemLayoutId = R.layout.item_video_jiangyi_head
    }
}
