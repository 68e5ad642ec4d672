/*
 * Parcelable user id and list type, so it can travel in an Intent or Bundle.
 */
package com.lordavex.who.ui.followerlist

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FollowerListActivityParams(val userId: String, val type: FollowerListType) : Parcelable
