/*
 * Asks ApiManager to create an AiQian sign request for a course.
 */
package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager

suspend fun fetchAiQianSign(courseId: String) = ApiManager.creatAiQianSign(courseId)
