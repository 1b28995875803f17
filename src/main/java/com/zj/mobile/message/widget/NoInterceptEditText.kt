/*
 * Text field that stops handling touches while disabled: onTouchEvent returns false without
 * calling the superclass, and each of the three constructors only forwards to the matching
 * AppCompatEditText constructor.
 */
package com.zj.mobile.message.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText

class NoInterceptEditText : AppCompatEditText {


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    // A disabled view does not consume touches, so they reach the parent
    override fun onTouchEvent(event: MotionEvent) = isEnabled && super.onTouchEvent(event)
}
