package com.lordavex.who.customviews.virtualpager

/**
* Base class for items displayed in VirtualViewPager
* Subclass this to create custom pager items with additional data
*
* @param uniqueId A stable unique ID
*/
open class VirtualViewPagerItem(
    val uniqueId: String,
)
