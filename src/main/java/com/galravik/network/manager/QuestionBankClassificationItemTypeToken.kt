package com.galravik.network.manager

import com.google.gson.reflect.TypeToken
import com.galravik.network.repository.QuestionBankClassificationItem

/**
 * Gson 反序列化 Token提取类
 */
class QuestionBankClassificationItemTypeToken : TypeToken<QuestionBankClassificationItem>() {
}
