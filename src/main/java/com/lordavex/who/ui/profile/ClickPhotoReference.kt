/*
 * Turns ProfileActivity.clickedPhoto into an Int-taking function, casting the bound receiver to
 * ProfileActivity and forwarding each tapped index to it.
 */
package com.lordavex.who.ui.profile

import kotlin.jvm.internal.FunctionReferenceImpl

private class ClickPhotoReference(parent: Any?) :
    FunctionReferenceImpl(1, parent, ProfileActivity::class.java, "clickedPhoto", "clickedPhoto(I)V", 0),
    Function1<Int, Any?> {
    internal fun clickPhoto(tappedIndex: Int) {
        (receiver as ProfileActivity).clickedPhoto(tappedIndex)
    }
    override fun invoke(p1: Int) {
        clickPhoto(p1)
    }
}
