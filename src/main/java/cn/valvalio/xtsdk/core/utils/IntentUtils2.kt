/*
 * Opens a URL with an ACTION_VIEW intent; a null URL does nothing.
 */
package cn.valvalio.xtsdk.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentUtils2 {
    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (url == null) return
        val uri = Uri.parse(url)
        // No handler check is made, so startActivity throws ActivityNotFoundException when no app
        // can view the URI.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
