/*
 * Immutable status code and body from HttpRequest.execute; the body is null when no input stream
 * was returned.
 */
package app.http;

public class HttpResponse {
    private final String body;
    private final int statusCode;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public String getBody() {
        return this.body;
    }

    public int getStatusCode() {
        return this.statusCode;
    }
}
