/*
 * View extensions for the follower list. They set the title and the empty-list message from a
 * FollowerListType, showing empty text when the type is null, and switch visibility.
 */
package com.lordavex.who.ui.followerlist

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.lordavex.who.R

fun TextView.setTypeTitle(type: FollowerListType?) {
    text = type?.titleRes?.let { resources.getString(it) } ?: ""
}

fun AppCompatTextView.setEmptyListMessage(type: FollowerListType?) {
    text = when (type) {
        FollowerListType.FOLLOWER -> resources.getString(R.string.follower_emplty_list)
        FollowerListType.FOLLOWINGS -> resources.getString(R.string.follow_page_emptlist)
        null -> null
    } ?: ""
}


/**
 * GONE rather than INVISIBLE, so a hidden view takes no layout space.
 */
fun View.setViewVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun LinearLayoutCompat.setLayoutVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
