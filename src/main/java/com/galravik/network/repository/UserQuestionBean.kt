/*
 * Holds one user's answer record for a question, with its stage, answer text, image string and
 * correctness flag. It can travel between Android components as Serializable or through a Parcel,
 * where writeToParcel and Creator.createFromParcel must agree on field order.
 */
package com.galravik.network.repository

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class UserQuestionBean(
    var stage: Int = 0,

    var userAnswer: String? = "",

    var questionId: String? = "",

    var id: String? = "",

    var userId: String? = "",

    var questionBankChapterId: String? = "",

    var questionBankId: String? = "",

    var userAnswerImages: String? = "",

    var isRight: Int? = 0
) : Serializable,Parcelable{

    /**
     * Writes the Int stage first, then the seven strings in constructor order. createFromParcel
     * reads them back by position, so adding or reordering a field here needs the same change
     * there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stage)
        parcel.writeString(userAnswer)
        parcel.writeString(questionId)
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(questionBankChapterId)
        parcel.writeString(questionBankId)
        parcel.writeString(userAnswerImages)
        // A presence flag precedes the nullable value
        val isRight = this.isRight
        if (isRight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isRight)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserQuestionBean> {
        override fun createFromParcel(parcel: Parcel): UserQuestionBean {
            // Reads in write order. For isRight, a leading 0 yields null; otherwise the next Int
            // is read, so writing 1 then 2 gives isRight = 2.
            return UserQuestionBean(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserQuestionBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field named CREATOR, where the Android Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserQuestionBean> = Creator()
    }
}
