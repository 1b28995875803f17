/*
 * Pairs a ContextMenuItem with the Method the popup invokes when chosen.
 */
package cn.valvalio.xtsdk.im.conversation.message.view

import cn.valvalio.xtsdk.im.annotation.ContextMenuItem
import java.lang.reflect.Method

class ContextMenuItemWrapper(val contextMenuItem: ContextMenuItem, val method: Method)
