/*
 * Shapes of a step's spotlight hole; a null shape is drawn as Rectangle.
 */
package com.lordavex.who.customviews.tutorialui

sealed class TutorialAreaShape {

    data object Rectangle : TutorialAreaShape()

    data object Circle : TutorialAreaShape()
}
