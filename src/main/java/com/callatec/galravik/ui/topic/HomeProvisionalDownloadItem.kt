/*
 * Holds one document row's state. The init block replaces any state passed in: it sets DOWNLOADED
 * with the recorded file path when Utils knows downloadPath, and DOWNLOAD_NO otherwise.
 */
package com.callatec.galravik.ui.topic

import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.Utils

class HomeProvisionalDownloadItem(
    var title: String,
    var downloadPath: String,
    var isDownLoadState: Int = Constents.DOWNLOAD_NO,
    var downloadProgress: Int = 0,
    var filePath: String? = "",
    var isPDF : Int = 1
) {
    init {
        if (Utils.isHasJiangYi(downloadPath)){
            isDownLoadState = Constents.DOWNLOADED
            filePath = Utils.getCurrentJiangYi(downloadPath)
        }else{
            isDownLoadState = Constents.DOWNLOAD_NO
        }
    }
}
