/*
 * Tells ApplicationUpdater which updater should handle a confirmed update dialog.
 */
package com.lordavex.who.domain.appupdate

enum class AppUpdateSource {
    PlayStore,
    Managed,
}
