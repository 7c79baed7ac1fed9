/*
 * Holds an image by Uri or URL, with isUrl defaulting from url.
 */
package com.callatec.galravik.bean

import android.net.Uri

data class ImageBean(var uri: Uri? = null, var state: Int = 0,var url:String="",
                     var isUrl: Boolean = url.isNotEmpty()) {

}
