package app.service;

import android.net.Uri;

import net.jalvovia.request.Request;
import ru.pelraro.mrgservice.MRGSMap;

/**
 * Describes a queued Request for the upload callbacks: its url, its method and, under "params",
 * its URL query parameters.
 */
public final class UploadDataMapper {

    private UploadDataMapper() {
    }

    public static MRGSMap toMap(Request request) {
        MRGSMap params = new MRGSMap();
        Uri uri = Uri.parse(request.url.toString());
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return new MRGSMap()
                .addObject("url", request.url.toString())
                .addObject("method", request.method.toString())
                .addObject("params", params);
    }
}
