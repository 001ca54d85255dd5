package app.browser.data

import org.json.JSONObject

/** Closing with the page's JSON outcome (OpenAppCallback: the page asked to close once the app it opened is up). */
class JsonResult(@JvmField val json: JSONObject) : LoadResult()
