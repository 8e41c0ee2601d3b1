/*
 * Runs a single HTTPS GET and returns its status code and UTF-8 body. execute joins the base URL
 * and the query map, reading the map at that moment. It then attaches the headers gathered by
 * chained addHeader calls, so headers must be added before execute.
 */
package app.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequest {
    private final Map<String, String> headers;
    private final String baseUrl;
    private final Map<String, String> queryParams;

    public HttpRequest(String baseUrl, Map<String, String> queryParams) {
        this.baseUrl = baseUrl;
        this.queryParams = queryParams;
        headers = new HashMap<>();
    }

    /**
     * Pairs follow the map's iteration order, joined by "&", with both key and value UTF-8
     * URL-encoded; a null value leaves the value empty. Example: {q: "a b", n: null} gives
     * q=a+b&n=.
     */
    private String buildQueryString(Map<String, String> map) throws IOException {
        StringBuilder queryString = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        // No parameters: the caller then keeps the URL unchanged
        if (!iterator.hasNext()) {
            return "";
        }
        Map.Entry<String, String> entry = iterator.next();
        queryString.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                   .append("=")
                   .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");

        while (iterator.hasNext()) {
            entry = iterator.next();
            queryString.append("&")
                       .append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                       .append("=")
                       .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }
        return queryString.toString();
    }

    private String appendQuery(String baseUrl, Map<String, String> queryParams) throws IOException {
        String queryString = buildQueryString(queryParams);
        if (queryString.isEmpty()) {
            return baseUrl;
        }
        if (baseUrl.contains("?")) {
            return baseUrl + (baseUrl.endsWith("&") ? queryString : "&" + queryString);
        }
        return baseUrl + "?" + queryString;
    }

    private String readStream(InputStream inputStream) throws IOException {
        Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        char[] buffer = new char[8192];
        int charsRead;
        StringBuilder response = new StringBuilder();
        // Appends only the chars read each time, so a short final chunk adds no stale buffer
        // contents.
        while ((charsRead = reader.read(buffer)) != -1) {
            response.append(buffer, 0, charsRead);
        }
        return response.toString();
    }

    public HttpResponse execute() throws IOException {
        int statusCode = 0;
        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        String responseBody = null;
        try {
            String fullUrl = appendQuery(baseUrl, queryParams);
            timber.log.Timber.asTree().i("GET Request URL: " + fullUrl);
            // The cast throws ClassCastException when the connection is not an HttpsURLConnection,
            // as with a plain http URL.
            connection = (HttpsURLConnection) new URL(fullUrl).openConnection();
            // 10000 ms each; exceeding either raises SocketTimeoutException, an IOException.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> header :
                    headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();
            statusCode = connection.getResponseCode();
            // For error status codes getInputStream throws IOException, so execute throws instead
            // of returning a response.
            inputStream = connection.getInputStream();
            if (inputStream != null) {
                responseBody = readStream(inputStream);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return new HttpResponse(statusCode, responseBody);
    }

    /**
     * A repeated key replaces the earlier value; returning this allows chaining.
     */
    public HttpRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }
}
