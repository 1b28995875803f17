// Stands in for recyclical's SelectionStateProvider (com.afollestad.recyclical.viewholder): what
// click callbacks receive; item is the clicked item.
package com.afollestad.recyclical.viewholder

class SelectionStateProvider<IT : Any>(val item: IT)
