package app.superapp.auth.params

/**
 * The page's auth request (JsAuthDelegate.requestAuthToken): the signed-in client's token and secret,
 * the mini app as client_id, the page's URL as source_url and, for a community token, the group as
 * group_ids. The answer comes as a token (display android, response type token); forceLogin asks the
 * auth host to sign in again (forceOAuth).
 */
fun AuthParams.Companion.create(
    clientId: String,
    clientSecret: String?,
    appId: Long,
    scope: String,
    redirectUrl: String,
    origin: String?,
    groupId: Long?,
    forceLogin: Boolean,
): AuthParams {
    val params = AuthParams.Companion.create(this, clientId, clientSecret, 0L, scope, redirectUrl, null, null, null,
        appId, false, forceLogin, 0xC0)
    params.sourceUrl = origin
    params.groupIds = groupId
    return params
}
