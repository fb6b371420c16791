/*
 * Replacement for the EasingInterpolator library (ShineButton's dependency, not served here):
 * the ease curves that ShineButton asks for.
 */
package com.daasuu.ei;

public enum Ease {
    /**
     * Only QUART_OUT here; the library's Ease has many curves.
     */
    QUART_OUT
}
