/*
 * Holds the nullable metaId that AcceptFreeCoinUseCase passes along when accepting a free coin
 * offer.
 */
package com.lordavex.who.domain.usecase.coin

data class
AcceptCoinUseCaseParam(
        val metaId: String?) {

}
