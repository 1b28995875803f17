/*
 * An abstract PopupWindow base that adds nothing beyond requiring a Context.
 */
package cn.valvalio.xtsdk.core.dialog.base

import android.content.Context
import android.widget.PopupWindow

abstract class BasePopupWindow(context: Context) : PopupWindow(context)
