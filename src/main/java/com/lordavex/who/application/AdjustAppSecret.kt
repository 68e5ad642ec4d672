package com.lordavex.who.application

/**
 * The five numbers of an Adjust app secret, in the order AdjustConfig.setAppSecret takes them.
 */
data class AdjustAppSecret(
    val secretId: Long,
    val info1: Long,
    val info2: Long,
    val info3: Long,
    val info4: Long,
)
