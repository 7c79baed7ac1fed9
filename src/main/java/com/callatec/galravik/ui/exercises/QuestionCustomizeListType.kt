/*
 * Gson type token for a nullable list of nullable QuestionCustomizeBean items.
 */
package com.callatec.galravik.ui.exercises

import com.google.gson.reflect.TypeToken
import com.callatec.galravik.ui.exercises.adapter.QuestionCustomizeBean

class QuestionCustomizeListType : TypeToken<List<QuestionCustomizeBean?>?>()
