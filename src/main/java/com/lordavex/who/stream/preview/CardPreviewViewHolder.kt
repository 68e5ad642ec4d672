/*
 * Lets a view holder hand out the CardPreviewView it contains.
 */
package com.lordavex.who.stream.preview

interface CardPreviewViewHolder {

    fun getPreviewView(): CardPreviewView
}
