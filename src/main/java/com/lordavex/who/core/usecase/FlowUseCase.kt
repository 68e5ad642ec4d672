package com.lordavex.who.core.usecase

import kotlinx.coroutines.flow.Flow

/**
 * A use case whose result arrives as a flow; callers invoke it like a function, e.g.
 * loginUseCase(null), and collect what it returns. The parameter may be null for use cases that
 * need none.
 */
interface FlowUseCase<in Param, out Result> {
    suspend operator fun invoke(params: Param?): Flow<Result>
}
