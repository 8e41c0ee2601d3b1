/*
 * Creates a new, unexecuted HttpRequest on each call.
 */
package app.http;

import java.util.Map;

public class HttpRequestFactory {
    public HttpRequest create(String baseUrl, Map<String, String> queryParams) {
        return new HttpRequest(baseUrl, queryParams);
    }
}
