/*
 * Carries a new name for an item identified by id or appFileID, which are both nullable.
 */
package com.evledex.asrsdk.bean.ast

class AstRenameEvent(val id: String?, val appFileID: String?, val newName: String)
