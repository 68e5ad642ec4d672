package com.lordavex.who.ui.main.inbox.model

/**
 *  APIConversationResponse でconversationのfetch時にレスポンスをどのようにUIに反映するかで仕分けるためのenum class
 *
 *  INITIAL - 初回イベントの場合
 *  PAGINATION - ページネーションイベント
 *  REFRESH - 新規にfetchされたイベントの場合
 *  UPDATE - 更新情報を通知された場合
 */
enum class FetchConversationsType {
    /**
     * Tells the caller how a conversation fetch response should be applied to the list.
     */
    INITIAL, PAGINATION, REFRESH, UPDATE
}
