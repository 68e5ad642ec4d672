/*
 * Subfolder, with slashes, for each media kind under the files directory.
 */
package com.lordavex.who.domain.file

enum class FileType(val path: String) {
    IMAGE("/Pictures/"),
    VIDEO("/Movies/"),
    AUDIO("/Audio/"),
}
