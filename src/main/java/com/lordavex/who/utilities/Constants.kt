/*
 * Groups constant namespaces; each of the six nested objects is empty.
 */
package com.lordavex.who.utilities

@Suppress("unused")
object Constants {

    object Url

    object Network

    object Firebase

    object BundleKey

    object PageFrom

    object RequestCode
}
