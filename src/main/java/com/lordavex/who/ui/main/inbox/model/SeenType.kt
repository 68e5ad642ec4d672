package com.lordavex.who.ui.main.inbox.model

/**
 *  チャットの既読と未読ステータスを表すenum class
 *
 *  READ_TYPE - 既読ステータスの場合
 *  UNREAD_TYPE - 未読ステータスの場合
 */
enum class SeenType(val type: Int) {
    /**
     * The int value, not the ordinal, carries the seen state, so keep 0 and 1 stable when
     * reordering.
     */
    READ_TYPE(0),
    UNREAD_TYPE(1)
}
