/*
 * Two kinds of media list item: the add-new entry and an actual media item.
 */
package com.lordavex.who.ui.welcomemessage.data

enum class WelcomeMessageMediaItemType {
    ADD_NEW_MEDIA_ITEM, MEDIA_ITEM
}
