/*
 * Callback contract for a permission request's outcome: granted or denied.
 */
package com.example.miaow.picture.utils

interface PermissionsCallback {
    fun allow()
    fun deny()
}
