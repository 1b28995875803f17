/*
 * Declares the Gson TypeToken used to parse a JSON array into a list of
 * MMDetailResult.NmaFileBean.
 */
package moa.simbest.ha.chinamobile.com.maip.view.jjywxxpt

import com.google.gson.reflect.TypeToken
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult

class JjywxxptDetailFileTypeToken : TypeToken<List<MMDetailResult.NmaFileBean>>()
