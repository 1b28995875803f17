// Stands in for FloatingX 1.x (com.petterp.floatingx.assist.Direction): the corner a floating view
// starts in.
package com.petterp.floatingx.assist;

public enum Direction {
    LEFT_OR_TOP
}
