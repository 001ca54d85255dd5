package ru.pelraro.mrgservice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.service.Header;

/**
 * A one-shot HTTP call of the SDK over HttpURLConnection: set headers and form parameters, call
 * execute, then read responseCode, message and response.
 */
public class MRGSRestClient {

    public enum RequestMethod {
        GET, POST
    }

    public final String url;
    public final List<Header<String, String>> headers = new ArrayList<>();
    /** Form parameters: sent as the body of a POST, appended to the query of a GET. */
    public final List<Header<String, String>> params = new ArrayList<>();
    public int connectTimeout = 30000;
    public int readTimeout = 30000;
    /** The HTTP status code, -1 before a response. */
    public int responseCode = -1;
    /** The HTTP reason phrase. */
    public String message;
    /** The response body (the error body for a failure status). */
    public String response;

    public MRGSRestClient(String url) {
        this.url = url;
    }

    public void addHeader(String name, String value) {
        headers.add(new Header<>(name, value));
    }

    public void addParam(String name, String value) {
        params.add(new Header<>(name, value));
    }

    /** Makes the call; an IOException means no HTTP answer was had. */
    public void execute(RequestMethod method) throws IOException {
        String form = encodeParams();
        String target = url;
        if (method == RequestMethod.GET && form.length() > 0) {
            target = url + (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod(method.name());
            for (Header<String, String> header : headers) {
                connection.setRequestProperty(header.key, header.value);
            }
            if (method == RequestMethod.POST) {
                byte[] body = form.getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            responseCode = connection.getResponseCode();
            message = connection.getResponseMessage();
            InputStream in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response = in == null ? null : read(in);
        } finally {
            connection.disconnect();
        }
    }

    private String encodeParams() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Header<String, String> param : params) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(param.key, "UTF-8")).append('=').append(URLEncoder.encode(param.value == null ? "" : param.value, "UTF-8"));
        }
        return form.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
        in.close();
        return bytes.toString("UTF-8");
    }
}
