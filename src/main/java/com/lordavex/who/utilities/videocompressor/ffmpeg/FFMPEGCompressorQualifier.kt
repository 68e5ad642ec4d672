/*
 * Injection qualifier marking which video compressor binding is requested.
 */
package com.lordavex.who.utilities.videocompressor.ffmpeg

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class FFMPEGCompressorQualifier
