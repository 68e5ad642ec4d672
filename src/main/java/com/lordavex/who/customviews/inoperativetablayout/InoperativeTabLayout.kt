package com.lordavex.who.customviews.inoperativetablayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.tabs.TabLayout

/**
 * Tab layout whose disabled state blocks all touches to its tabs.
 */
open class InoperativeTabLayout(context: Context, attrs: AttributeSet?) :
    TabLayout(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        /*
        We use this for tab layouts which aren't going to work with touch event, user has no access to navigate around tabs
        Normally when user touches a view, it is intercepted and MotionEvent is passed to the underlying views.
        If intercepting ends in true, it will short-circuit any interception. so in our case it cant
        be navigated with touch, by overriding it in this fashion we manually turn off movement and touch events
         */

        return if (isEnabled) {
            super.onInterceptTouchEvent(ev)
        } else true
    }
}
