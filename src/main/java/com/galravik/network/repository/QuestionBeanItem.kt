/*
 * Holds one question and its per-question modes, answer state and child questions, and carries it
 * between Android components through hand-written Parcelable code (it is also marked
 * Serializable). writeToParcel writes each constructor field in declaration order, and
 * CREATOR.createFromParcel reads them back by position straight into the constructor, so the two
 * must always change together. Nullable fields get a 1 or 0 presence flag ahead of their payload,
 * and child questions are written and read recursively through the same two methods.
 */
package com.galravik.network.repository

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The parameter order is the read order in createFromParcel; inserting or moving a field shifts
 * every later value.
 */
data class QuestionBeanItem(

	var analysis: String? = "",//析
	var answer: String? = "", //答案
	var content: String? = "",
	var customize: String? = "",
	var document: String? = "",
	var id: String? = "",
	var wrongId: String? = "",
	var isMarkdown: Int = 0,
	var isStorage: Int? = 0,
	var isCombinationChild: Int? = 0, // 是否是组合题的子题目
	var isCombination: Int? = 0,
	var questionTypeId: String? = "",
	var questionTypeName: String? = "",
	var combinationQuestionType: String? = "",
	var combinationQuestionTypeId: String? = "",
	var combinationQuestionTypeName: String? = "",
	var questionBankChapterId: String? = "",   //章节id
	var questionBankId: String? = "",
	var questionOptions: List<QuestionOptionBean>? = ArrayList(),//选项自定义对象
	var remark: String? = "",
	var sort: Int = 0,
	var type: Int = 0,
	var isWrongMode: Boolean = false,      // 是否是收藏错题逻辑
	var isWrongTodayMode: Boolean = false,      // 是否是今日错题逻辑
	var isWrongReviseMode: Boolean = false,    // 是否是错题智能复习逻辑
	var isShowAnswerMode: Boolean = false,
	var isDoIt: Boolean = false,
	var userQuestion: UserQuestionBean? = null,
	var combinationChildQuestions: MutableList<QuestionBeanItem>? = ArrayList(), //如果题目是组合题类型，那么它的子题目列表

) : Parcelable, Serializable {
	override fun describeContents(): Int = 0
	override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
		writeString(analysis)
		writeString(answer)
		writeString(content)
		writeString(customize)
		writeString(document)
		writeString(id)
		writeString(wrongId)
		writeInt(isMarkdown)
		// A nullable Int becomes a flag plus its value, or a lone 0 when null; isStorage = 3
		// writes 1, 3, while null writes just 0.
		isStorage?.apply {
			writeInt(1)
			writeInt(this)
		} ?: writeInt(0)
		isCombinationChild?.apply {
			writeInt(1)
			writeInt(this)
		} ?: writeInt(0)
		isCombination?.apply {
			writeInt(1)
			writeInt(this)
		} ?: writeInt(0)
		writeString(questionTypeId)
		writeString(questionTypeName)
		writeString(combinationQuestionType)
		writeString(combinationQuestionTypeId)
		writeString(combinationQuestionTypeName)
		writeString(questionBankChapterId)
		writeString(questionBankId)
		// Written as flag, size, then each option serialized separately; an empty list writes 1, 0
		// and reads back as an empty list, not null.
		questionOptions?.apply {
			writeInt(1)
			writeInt(this.size)
			this.forEach {
				writeSerializable(it)
			}
		} ?: writeInt(0)
		writeString(remark)
		writeInt(sort)
		writeInt(type)

		// Booleans travel as 1 or 0 and are read back with readInt() != 0.
		writeInt(if (isWrongMode) 1 else 0)
		writeInt(if (isWrongTodayMode) 1 else 0)
		writeInt(if (isWrongReviseMode) 1 else 0)
		writeInt(if (isShowAnswerMode) 1 else 0)
		writeInt(if (isDoIt) 1 else 0)
		userQuestion?.apply {
			writeInt(1)
			// The user question writes its own fields inline into this parcel, and
			// UserQuestionBean.CREATOR reads them back in the same place.
			this.writeToParcel(this@with, flags)
		} ?: writeInt(0)
		combinationChildQuestions?.apply {
			writeInt(1)
			writeInt(this.size)
			this.forEach {
				// Each child writes its whole subtree, including its own children, before the next
				// sibling starts.
				it.writeToParcel(this@with, flags)
			}
		} ?: writeInt(0)
	}

	companion object CREATOR : Parcelable.Creator<QuestionBeanItem> {
		/**
		 * Needed for the cast of the list of deserialized options to List<QuestionOptionBean>
		 * below.
		 */
		@Suppress("UNCHECKED_CAST")
		override fun createFromParcel(parcel: Parcel): QuestionBeanItem = with(parcel) {
			return QuestionBeanItem(
				readString(),
				readString(),
				readString(),
				readString(),
				readString(),
				readString(),
				readString(),
				readInt(),
				if (readInt() == 0) {
					null
				} else {
					readInt()
				},
				if (readInt() == 0) {
					null
				} else {
					readInt()
				},
				if (readInt() == 0) {
					null
				} else {
					readInt()
				},
				readString(),
				readString(),
				readString(),
				readString(),
				readString(),
				readString(),
				readString(),
				if (readInt() == 0) {
					null
				} else {
					// This is the size written before the options, so exactly that many objects
					// are read.
					val count = readInt()
					ArrayList<Serializable?>(count).run {
						repeat(count) {
							add(readSerializable())
						}
						this
					} as List<QuestionOptionBean>
				},
				readString(),
				readInt(),
				readInt(),
				readInt() != 0,
				readInt() != 0,
				readInt() != 0,
				readInt() != 0,
				readInt() != 0,
				if (readInt() == 0) {
					null
				} else {
					UserQuestionBean.CREATOR.createFromParcel(this)
				},
				if (readInt() == 0) {
					null
				} else {
					val count = readInt()
					ArrayList<QuestionBeanItem>(count).run {
						repeat(count) {
							// Recursion mirrors the write side, consuming one full child subtree
							// per iteration.
							add(CREATOR.createFromParcel(this@with))
						}
						this
					}
				}
			)
		}

		/**
		 * Returns an array of nulls of the requested size, for the platform to fill.
		 */
		override fun newArray(size: Int): Array<QuestionBeanItem?> {
			return arrayOfNulls(size)
		}
	}

}
