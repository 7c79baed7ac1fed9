/*
 * Immutable row data: name and content are displayed, value is carried along.
 */
package com.callatec.galravik.ui.exercises.adapter

data class QuestionCustomizeBean(val name: String, val content: String, val value: String)
