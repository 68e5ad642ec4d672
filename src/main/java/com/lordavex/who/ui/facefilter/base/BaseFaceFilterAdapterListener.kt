package com.lordavex.who.ui.facefilter.base

/**
 * The item-click listener a face-filter sheet gives its category adapter; the adapter casts it to
 * the beauty or asset listener matching the sub categories it shows.
 */
interface BaseFaceFilterAdapterListener
