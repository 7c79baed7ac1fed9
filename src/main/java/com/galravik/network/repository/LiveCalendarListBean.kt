/*
 * A named ArrayList of LiveCalendarListItem that adds no members.
 */
package com.galravik.network.repository

class LiveCalendarListBean : ArrayList<LiveCalendarListItem>()
