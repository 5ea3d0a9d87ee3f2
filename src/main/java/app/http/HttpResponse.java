package app.http;

import retrofit2.Response;

/**
 * The status and parsed body of a synchronously executed call.
 */
public class HttpResponse<T> {
    private final Response<T> response;

    public HttpResponse(Response<T> response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public T body() {
        return response.body();
    }

    public int code() {
        return response.code();
    }
}
