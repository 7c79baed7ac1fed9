/*
 * Carries one wrong-answer record for a user: bank, chapter and question ids, the user's answer,
 * several flags and an optional nested QuestionBeanItem. It can travel as Serializable or as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must agree field by field. Strings come
 * first in declaration order, then each nullable Int or Boolean as a presence flag and its value,
 * then the nested item.
 */
package com.galravik.network.repository

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class WrongQuestionBeanItem(
    var id: String? = "",
    var questionBankId: String? = "",
    var questionBankChapterId: String? = "",
    var questionId: String? = "",
    var userId: String? = "",
    var userQuestionId: String? = "",
    var userAnswer: String? = "",
    var userAnswerImages: String? = "",
    var isCollection: Int? = 0,
    var isStorage: Int? = 0,
    var isDoIt: Boolean? = false,
    var questionType: Int? = 0,
    var appQuestionRespVO: QuestionBeanItem? = null,
) :Serializable, Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null directly, so strings need no flag; their order must
        // match the eight readString calls in createFromParcel.
        parcel.writeString(id)
        parcel.writeString(questionBankId)
        parcel.writeString(questionBankChapterId)
        parcel.writeString(questionId)
        parcel.writeString(userId)
        parcel.writeString(userQuestionId)
        parcel.writeString(userAnswer)
        parcel.writeString(userAnswerImages)
        // Copying the var into a local lets Kotlin smart-cast it to Int, which a mutable property
        // cannot be.
        val isCollection = isCollection
        if (isCollection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isCollection)
        }
        val isStorage = isStorage
        if (isStorage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isStorage)
        }
        val isDoIt = isDoIt
        if (isDoIt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean becomes 1 or 0, and createFromParcel turns it back with != 0.
            parcel.writeInt(if (isDoIt) 1 else 0)
        }
        val questionType = questionType
        if (questionType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(questionType)
        }
        val appQuestionRespVO = appQuestionRespVO
        if (appQuestionRespVO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested item's fields follow its flag directly in the same parcel, so reading
            // hands the parcel to QuestionBeanItem.CREATOR right after a flag of 1.
            appQuestionRespVO.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WrongQuestionBeanItem> {
        override fun createFromParcel(parcel: Parcel): WrongQuestionBeanItem {
            // Arguments are positional in constructor order, and each flagged read consumes the
            // flag first; for example, isCollection 3 was written as 1 then 3, and null as just 0.
            return WrongQuestionBeanItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) QuestionBeanItem.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<WrongQuestionBeanItem?> {
            return arrayOfNulls(size)
        }
    }
}
