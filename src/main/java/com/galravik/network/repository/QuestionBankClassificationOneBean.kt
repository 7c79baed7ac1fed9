/*
 * Names an ArrayList of QuestionBankClassificationItem as its own type, adding no members.
 */
package com.galravik.network.repository

class QuestionBankClassificationOneBean : ArrayList<QuestionBankClassificationItem>()
