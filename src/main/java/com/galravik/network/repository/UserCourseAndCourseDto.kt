/*
 * Holds a flat record of course, user-course, payment and validity fields and lets it cross
 * Android component boundaries as a Parcelable. writeToParcel writes every field in one fixed
 * order and CREATOR.createFromParcel reads them back in exactly that order, so the two must always
 * be edited together. Adding, removing or reordering a field on only one side shifts every later
 * read onto the wrong bytes. Nested video and chapter entries go through Java serialization, not
 * Parcelable. The chapter list and isHaveGiftGoods are preceded by a 0/1 presence flag so that
 * null survives the round trip.
 */
package com.galravik.network.repository

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Most properties default to empty strings, zero or empty lists, but the string properties stay
 * nullable because Parcel.readString can return null and createFromParcel passes that straight
 * through. isFree, isBuy and isTrysee are var, so they can be changed after construction, while
 * everything else is fixed once built.
 */
data class UserCourseAndCourseDto(
    val isHead: Boolean = false,
    val oneClass: String? = "",
    val classHour: String? = "",
    val code: String? = "",
    val isSign: String? = "",
    val signTemplateId: String? = "",
    val courseId: String? = "",
    val courseVideoDOS: List<CourseVideoDO> = mutableListOf(),
    val courseChapterRespVOS: List<ChapterRespVOS>? = mutableListOf(),

    //课程直播和授课信息
    val liveStreamNameVo: LiveCalendarListItem? = null,

    val cover: String? = "",
    val createTime: String? = "",
    val creator: String? = "",
    val deleted: Boolean = false,
    val description: String? = "",
    val gift: String? = "",
    val highlight: String? = "",
    val id: String? = "",
    var isFree: Int = 0,
    var isBuy: Int = 0,
    var isTrysee: Int = 0,
    val validTo: Int = 0,
    val validType: String? = "",
    val courseTimeType: String? = "",
    val validEndTime: String? = "",
    val name: String? = "",
    val validtoTimeShowText: String? = "",
    val paymentAmount: String? = "",
    val paymentMethod: String? = "",
    val paymentStatus: String? = "",
    val playDuration: String? = "",
    val price: String? = "",
    val underlinePrice: String? = "",
    val courseDescription: String? = "",
    val priceStr: String? = "",
    val purchasingTime: String? = "",
    val remark: String? = "",
    val salesNum: Int = 0,
    val fakeSales: Int = 0,
    val schoolTimetable: String? = "",
    val startClassTime: String? = "",
    val status: Int = 0,
    val isHaveGiftGoods: Int? = 0,
    val teacher: String? = "",
    val type: String? = "",
    val type2: String? = "",
    val ucStatus: String? = "",
    val updateTime: String? = "",
    val updater: String? = "",
    val userCourserVideoSeeId: String? = "",
    val userId: String? = "",
    val validityPeriod: String? = "",
    val courseResource: String? = "",
    val courseResourceName: String? = ""
) : Parcelable {

    // Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
    // framework looks up when it rebuilds instances from a Parcel.
    companion object CREATOR: Parcelable.Creator<UserCourseAndCourseDto> {

        override fun createFromParcel(parcel: Parcel): UserCourseAndCourseDto {

            // Booleans travel as ints: the writer stores 1 or 0, and any nonzero value reads back
            // as true.
            val isHead = parcel.readInt() != 0
            val oneClass = parcel.readString()
            val classHour = parcel.readString()
            val code = parcel.readString()
            val isSign = parcel.readString()
            val signTemplateId = parcel.readString()
            val courseId = parcel.readString()
            val courseVideoDOS = mutableListOf<CourseVideoDO>()
            // The count written by writeToParcel tells how many serialized entries follow, so a
            // count of 0 yields an empty list rather than null. The cast throws if a stored entry
            // is not a CourseVideoDO.
            repeat(parcel.readInt()) {
                courseVideoDOS.add( parcel.readSerializable() as CourseVideoDO)
            }

            // A leading 0 means the list was null and nothing else was written for it. Otherwise a
            // count and the entries follow. For example, two chapters are stored as 1, 2 and then
            // two serialized objects.
            val courseChapterRespVOS  = if(parcel.readInt() == 0) {
                null
            } else {
                mutableListOf<ChapterRespVOS>().also { list ->
                    repeat(parcel.readInt()) {
                        list.add( parcel.readSerializable() as ChapterRespVOS)
                    }
                }
            }

            // Passing this class's loader lets the nested Parcelable be found. A null written by
            // writeParcelable reads back as null.
            val liveStreamNameVo = parcel.readParcelable<LiveCalendarListItem>(UserCourseAndCourseDto::class.java.classLoader)
            val cover = parcel.readString()
            val createTime = parcel.readString()
            val creator = parcel.readString()
            val deleted = parcel.readInt() != 0
            val description = parcel.readString()
            val gift = parcel.readString()
            val highlight = parcel.readString()
            val id = parcel.readString()
            val isFree = parcel.readInt()
            val isBuy = parcel.readInt()
            val isTrysee = parcel.readInt()

            val validTo = parcel.readInt()
            val validType = parcel.readString()
            val courseTimeType = parcel.readString()

            val validEndTime = parcel.readString()

            val name = parcel.readString()
            val validtoTimeShowText = parcel.readString()
            val paymentAmount = parcel.readString()
            val paymentMethod = parcel.readString()
            val paymentStatus = parcel.readString()
            val playDuration = parcel.readString()
            val price = parcel.readString()
            val underlinePrice = parcel.readString()
            val courseDescription = parcel.readString()
            val priceStr = parcel.readString()
            val purchasingTime = parcel.readString()
            val remark = parcel.readString()
            val salesNum = parcel.readInt()
            val fakeSales = parcel.readInt()
            val schoolTimetable = parcel.readString()
            val startClassTime = parcel.readString()
            val status = parcel.readInt()
            // The same flag scheme keeps a nullable Int distinct from 0. A value of 3 is stored as
            // 1 then 3, while null is stored as a single 0.
            val isHaveGiftGoods = if(parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val teacher = parcel.readString()
            val type = parcel.readString()
            val type2 = parcel.readString()
            val ucStatus = parcel.readString()
            val updateTime = parcel.readString()
            val updater = parcel.readString()
            val userCourserVideoSeeId = parcel.readString()
            val userId = parcel.readString()
            val validityPeriod = parcel.readString()
            val courseResource = parcel.readString()
            val courseResourceName = parcel.readString()

            // Arguments are positional and must follow the primary constructor's parameter order.
            // Because many neighbours share a type, such as String? or Int, a swapped pair would
            // still compile and silently exchange values.
            return UserCourseAndCourseDto(
                isHead, oneClass, classHour, code, isSign, signTemplateId, courseId,
                courseVideoDOS, courseChapterRespVOS,
                liveStreamNameVo,
                cover,
                createTime,
                creator,
                deleted,
                description,
                gift,
                highlight,
                id,
                isFree,
                isBuy,
                isTrysee,
                validTo,
                validType,
                courseTimeType,
                validEndTime,
                name,
                validtoTimeShowText,
                paymentAmount,
                paymentMethod,
                paymentStatus,
                playDuration,
                price,
                underlinePrice,
                courseDescription,
                priceStr,
                purchasingTime,
                remark,
                salesNum,
                fakeSales,
                schoolTimetable,
                startClassTime,
                status,
                isHaveGiftGoods,
                teacher,
                type,
                type2,
                ucStatus,
                updateTime,
                updater,
                userCourserVideoSeeId,
                userId,
                validityPeriod,
                courseResource,
                courseResourceName
            )
        }

        /**
         * Used by the framework when unparcelling arrays. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<UserCourseAndCourseDto?> {
            return arrayOfNulls(size)
        }
    }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each write here has a matching read at the same position in createFromParcel, and the value
    // of flags is only forwarded to the nested Parcelable.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(isHead) 1 else 0)
        parcel.writeString(oneClass)
        parcel.writeString(classHour)
        parcel.writeString(code)
        parcel.writeString(isSign)
        parcel.writeString(signTemplateId)
        parcel.writeString(courseId)
        // The size prefix is what lets the reader know how many serialized entries to consume. The
        // cast to Serializable throws if an element does not implement it.
        parcel.writeInt(courseVideoDOS.size)
        courseVideoDOS.forEach {
            parcel.writeSerializable(it as Serializable)
        }
        // The presence flag is written before the size, so a null list and an empty list stay
        // distinct after unparcelling.
        if(null == courseChapterRespVOS) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(courseChapterRespVOS.size)
            courseChapterRespVOS.forEach {
                parcel.writeSerializable(it as Serializable)
            }
        }

        // writeParcelable records enough to rebuild the nested object, or a null marker when
        // liveStreamNameVo is null.
        parcel.writeParcelable(liveStreamNameVo, flags)
        parcel.writeString(cover)
        parcel.writeString(createTime)
        parcel.writeString(creator)
        parcel.writeInt(if(deleted) 1 else 0)
        parcel.writeString(description)
        parcel.writeString(gift)
        parcel.writeString(highlight)
        parcel.writeString(id)
        parcel.writeInt(isFree)
        parcel.writeInt(isBuy)
        parcel.writeInt(isTrysee)
        parcel.writeInt(validTo)
        parcel.writeString(validType)
        parcel.writeString(courseTimeType)
        parcel.writeString(validEndTime)
        parcel.writeString(name)
        parcel.writeString(validtoTimeShowText)
        parcel.writeString(paymentAmount)
        parcel.writeString(paymentMethod)
        parcel.writeString(paymentStatus)
        parcel.writeString(playDuration)
        parcel.writeString(price)
        parcel.writeString(underlinePrice)
        parcel.writeString(courseDescription)
        parcel.writeString(priceStr)
        parcel.writeString(purchasingTime)
        parcel.writeString(remark)
        parcel.writeInt(salesNum)
        parcel.writeInt(fakeSales)
        parcel.writeString(schoolTimetable)
        parcel.writeString(startClassTime)
        parcel.writeInt(status)
        // This check lets the compiler smart-cast isHaveGiftGoods to Int in the else branch. The
        // 0/1 prefix must match the check in createFromParcel.
        if(null == isHaveGiftGoods) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isHaveGiftGoods)
        }
        parcel.writeString(teacher)
        parcel.writeString(type)
        parcel.writeString(type2)
        parcel.writeString(ucStatus)
        parcel.writeString(updateTime)
        parcel.writeString(updater)
        parcel.writeString(userCourserVideoSeeId)
        parcel.writeString(userId)
        parcel.writeString(validityPeriod)
        parcel.writeString(courseResource)
        // This is the last value written, and createFromParcel also ends with it. Any new field
        // has to be appended in the same position on both sides.
        parcel.writeString(courseResourceName)
    }
}
