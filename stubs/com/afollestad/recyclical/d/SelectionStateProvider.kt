// Stands in for recyclical's SelectionStateProvider (com.afollestad.recyclical.viewholder, shrunk
// spelling d.c_2): what click callbacks receive; item (shrunk a()) is the clicked item.
package com.afollestad.recyclical.d

class c_2<IT : Any>(val item: IT) {
    fun a(): IT = item
}
