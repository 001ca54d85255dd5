/*
 * Builds the external sign-in Uri from two inputs: the remote config, which supplies a URL
 * template, and a continuation response, which supplies a superapp token. The uuid and redirect
 * URL come from the ResultCache.Request given at construction. The template's query is rebuilt
 * without the four names the request sets itself. The request then builds the final Uri on that
 * cleaned builder.
 */
package app.auth.oauth.request;

import android.net.Uri;
import android.util.Base64;

import app.vkauth.model.VkAuthGetContinuationForServiceResponse;
import app.vkauth.model.VkConnectRemoteConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.rxjava3.functions.BiFunction;

public final class ExternalAuthUrlMapper implements BiFunction<Object, Object, Uri> {

    public final ResultCache.Request source;
    public final ResultCache owner;

    @Override
    public final Uri apply(Object first, Object second) throws JSONException {
        VkConnectRemoteConfig config = (VkConnectRemoteConfig) first;
        VkAuthGetContinuationForServiceResponse response = (VkAuthGetContinuationForServiceResponse) second;
        String templateUrl = config.externalAuthUrlTemplate;
        String superappToken = response.superappToken;
        String uuid = source.uuid;
        String redirectUrl = source.redirectUrl;

        ExternalAuthRequest request = new ExternalAuthRequest();
        request.uuid = uuid;
        request.redirectUrl = redirectUrl;
        // ResultCache.emptyResult carries an empty token, so requests without a sid get no action
        // parameter.
        if (!"".equals(superappToken)) {
            JSONObject action = new JSONObject();
            action.put("name", "login_with_user_external");
            action.put("token", superappToken);
            byte[] bytes = action.toString().getBytes(StandardCharsets.UTF_8);
            // NO_WRAP keeps the value on one line and URL_SAFE uses - and _ instead of + and /, so
            // the value fits in a query parameter.
            request.action = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
        }

        // keep the template's own query parameters except those the request sets itself
        Uri templateUri = Uri.parse(templateUrl);
        ArrayList<String> keptNames = new ArrayList<>();
        for (String name : templateUri.getQueryParameterNames()) {
            if (!Arrays.asList("response_type", "redirect_uri", "uuid", "action").contains(name)) {
                keptNames.add(name);
            }
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        for (String name : keptNames) {
            // getQueryParameter returns only the first value of a name, so a template query
            // client_id=7&uuid=old&client_id=8 ends up as client_id=7 alone.
            params.put(name, templateUri.getQueryParameter(name));
        }
        Uri.Builder builder = templateUri.buildUpon();
        // Clearing is needed because buildUpon copies the whole old query, and without it the
        // excluded names would stay in the URL.
        builder.clearQuery();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return request.build(builder);
    }

    public ExternalAuthUrlMapper(ResultCache.Request source, ResultCache owner) {
        this.source = source;
        this.owner = owner;
    }
}
