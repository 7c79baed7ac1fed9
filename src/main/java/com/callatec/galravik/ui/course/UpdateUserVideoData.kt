/*
 * Suspends, passing the given string map unchanged to ApiManager.updateUserVideo.
 */
package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager

suspend fun updateUserVideoData(map: Map<String, String>) = ApiManager.updateUserVideo(map)
