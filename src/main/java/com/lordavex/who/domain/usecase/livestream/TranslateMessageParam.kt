/*
 * Holds the message id to translate, which defaults to null.
 */
package com.lordavex.who.domain.usecase.livestream

data class TranslateMessageParam(val messageId: Int? = null)
