package com.lordavex.who.domain.device

/**
 * The first entry is the fallback language; an entry like "id|in" lists aliases and resolves to
 * its first code.
 */
val languageCodes = arrayOf(
    "en", // english
    "tr", // turkish
    "vi", // vietnamese
    "ms", // malay
    "ar", // arabic
    "de", // german
    "es", // spanish
    "it", // italian
    "id|in", // indonesian
    "ja", // japanese
    "pt", // portuguese
    "fr", // french
    "th", // thai
    "ko", // korean
    "ru", // russian
    "uk"  // ukrainian
)
