package app.api

import app.superapp.auth.params.AuthParams
import app.token.result.ApiResponse
import io.reactivex.rxjava3.core.Observable

/**
 * The auth host's /authorize under the name the page's auth request calls it (JsAuthDelegate):
 * [v1AuthToken] names the answer's field that holds the token ("access_token", or
 * "access_token_<group id>" for a community).
 */
fun AuthApiImpl.authenticate(appId: Long, params: AuthParams, v1AuthToken: String?): Observable<ApiResponse> =
    authorize(appId, params, v1AuthToken)
