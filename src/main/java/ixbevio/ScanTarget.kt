/*
 * Holds a list of string items with header and footer text.
 */
package ixbevio

import java.util.ArrayList

class ScanTarget {
    internal val items: MutableList<String> = ArrayList()
    var header: String = ""
    var footer: String = ""
}
