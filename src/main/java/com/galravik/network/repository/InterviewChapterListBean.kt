/*
 * Names a list type of chapter beans with no members beyond ArrayList's own.
 */
package com.galravik.network.repository

class InterviewChapterListBean(
) : ArrayList<InterviewChapterBean>()
