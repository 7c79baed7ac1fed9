/*
 * Names an ArrayList of QuestionBeanItem as its own type, adding no members.
 */
package com.galravik.network.repository

class QuestionListBean : ArrayList<QuestionBeanItem>()
