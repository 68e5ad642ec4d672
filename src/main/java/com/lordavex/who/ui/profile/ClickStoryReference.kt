/*
 * Turns ProfileActivity.clickedStory into an Int-taking function, casting the bound receiver to
 * ProfileActivity and forwarding each tapped index to it.
 */
package com.lordavex.who.ui.profile

import kotlin.jvm.internal.FunctionReferenceImpl

private class ClickStoryReference(parent: Any?) :
    FunctionReferenceImpl(1, parent, ProfileActivity::class.java, "clickedStory", "clickedStory(I)V", 0),
    Function1<Int, Any?> {
    internal fun clickStory(tappedIndex: Int) {
        (receiver as ProfileActivity).clickedStory(tappedIndex)
    }
    override fun invoke(p1: Int) {
        clickStory(p1)
    }
}
