/*
 * Names a mutable list type of WrongQuestionBeanItem entries, adding no members of its own.
 */
package com.galravik.network.repository

import java.util.ArrayList

class WrongQuestionListBean : ArrayList<WrongQuestionBeanItem>()
