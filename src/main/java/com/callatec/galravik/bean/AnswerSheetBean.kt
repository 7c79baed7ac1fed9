package com.callatec.galravik.bean

/**
 * isRight uses 0 for not done, 1 for right, 2 for wrong, so check it rather than isDoit.
 */
data class AnswerSheetBean(var isDoit: Boolean = false,//是否做过
                           var isRight: Int = 0,//0 未做题 1做对了 2做错了
                           var isTitle: Boolean = false)//是否是title
