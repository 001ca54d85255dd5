/*
 * Posts a payment operation and returns a bare string value taken from the reply, without using
 * the checkout command base the other commands use. onExecute serializes the PayRequest to JSON,
 * encodes it under the JSON media type, and posts it through the superapp manager to the
 * configured endpoint. It then trims the raw reply to the run that starts at the first letter or
 * digit and ends before the next quote.
 */
package app.checkout.payoperation;

import app.api.command.ApiCommand;
import com.vk.api.sdk.VKApiManager;
import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.superapp.core.api.SuperappApiManager;
import com.vk.superapp.core.api.call.HttpUrlPostCall;
import com.vk.superapp.core.utils.WebLogger;

import vk.pay.api.JsonMedia;
import vk.pay.api.PayRequest;
import app.sdk.superapp.api.internal.requests.checkout.CheckoutConfig;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class PayOperationCommand extends ApiCommand<String> {

    public final CheckoutConfig config;
    public final PayRequest requestBody;

    public PayOperationCommand(PayRequest payOperationRequestBody, CheckoutConfig config) {
        this.requestBody = payOperationRequestBody;
        this.config = config;
    }

    @Override
    public String onExecute(VKApiManager manager) throws VKApiException, IOException, InterruptedException {
        // The cast requires the manager passed in to be a SuperappApiManager; any other type fails
        // with a ClassCastException.
        SuperappApiManager superappManager = (SuperappApiManager) manager;
        String jSONObject = this.requestBody.toJson().toString();
        String endpoint = this.config.checkoutApi.payOperationEndpoint;
        JsonMedia jsonMedia = JsonMedia.instance;
        MediaType jsonMediaType = JsonMedia.jsonMediaType;
        // Encode with the media type's charset, falling back to UTF-8
        Charset charset = Charsets.UTF_8;
        if (jsonMediaType != null) {
            Charset mediaCharset = jsonMediaType.charset(null);
            if (mediaCharset == null) {
                // When the type names no charset, utf-8 is added to it so that the declared type
                // matches the UTF-8 bytes written below.
                jsonMediaType = MediaType.parse(jsonMediaType + "; charset=utf-8");
            } else {
                charset = mediaCharset;
            }
        }
        byte[] bytes = jSONObject.getBytes(charset);
        int length = bytes.length;
        RequestBody body = RequestBody.create(bytes, jsonMediaType, 0, length);
        HttpUrlPostCall httpUrlPostCall = new HttpUrlPostCall(endpoint, body);
        String str = superappManager.post(httpUrlPostCall);
        if (str != null) {
            // Cut the value from the first letter or digit up to the next quote
            int length2 = str.length();
            int i2 = 0;
            while (true) {
                if (i2 >= length2) {
                    i2 = -1;
                    break;
                }
                if (Character.isLetterOrDigit(str.charAt(i2))) {
                    break;
                } else {
                    i2++;
                }
            }
            // For the reply "abc123" with its quotes, i2 is 1 and n is 7, so the value returned is
            // abc123.
            int n = StringsKt.indexOf(str, '"', i2, false);

            try {
                str = str.substring(i2, n);
                return str;
            } catch (IndexOutOfBoundsException e) {
                WebLogger.INSTANCE.getLogger().log(4, "An error occurred", e);
                return str;
            }
        } else {
            throw new VKApiException("Response returned null instead of valid string response");
        }
    }

}
