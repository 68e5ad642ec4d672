package com.lordavex.who.domain.usecase.discover

import javax.inject.Inject
import com.lordavex.who.api.APIDiscoverCountryResponse
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.discover.DiscoverFunctionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case for retrieving a list of countries for discovery purposes.
 *
 * This use case wraps the discover function service's call that fetches the countries available for discovery.
 *
 * @param discoverFunctionService The service responsible for retrieving discover information.
 * @param toastMessageHandler The handler responsible for displaying information or toast messages.
 */
class GetDiscoverCountriesUseCase @Inject constructor(
    private val discoverFunctionService: DiscoverFunctionService,
    private val toastMessageHandler: ToastMessageHandler,
) : FlowUseCase<Void?, APIDiscoverCountryResponse> {
    /**
     * The flow is cold: nothing is requested until a collector subscribes, and each new collection
     * triggers a separate service call. The params value is never read.
     */
    override suspend fun invoke(params: Void?): Flow<APIDiscoverCountryResponse> = flow {
        val response: APIDiscoverCountryResponse =
            retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
                discoverFunctionService.getDiscoverCountries(listener)
            }
        // Exactly one value is emitted; if retrieval throws, the exception reaches the collector
        // and nothing is emitted.
        emit(response)
    }
}
