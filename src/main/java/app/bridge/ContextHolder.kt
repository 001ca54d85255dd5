/*
 * Keeps the Context it is given and exposes it as appContext.
 */
package app.bridge

import android.content.Context

class ContextHolder(val appContext: Context)
