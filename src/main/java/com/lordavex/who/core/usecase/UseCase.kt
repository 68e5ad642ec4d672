/*
 * Suspendable call contract mapping an optional parameter to a result.
 */
package com.lordavex.who.core.usecase

interface UseCase<in Param, out Result> {
    suspend operator fun invoke(param: Param?): Result
}
