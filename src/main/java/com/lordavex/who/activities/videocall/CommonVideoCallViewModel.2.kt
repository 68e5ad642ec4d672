package com.lordavex.who.activities.videocall

/**
 * The tag is taken from the class's simple name, so it follows the class if it is renamed.
 */
private val TAG = CommonVideoCallViewModel::class.java.simpleName


fun getTag(): String {
    return TAG
}
