/*
 * Three named cases distinguishing kinds of message fetch.
 */
package com.lordavex.who.domain.usecase.message

enum class FetchType {
	INITIAL, PAGINATION, UPDATE
}
