package app.net;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

/**
 * An HTTP response: the raw response and its converted body.
 */
public final class Response<T> {
    public final okhttp3.Response rawResponse;
    @Nullable
    public final T body;

    public Response(okhttp3.Response rawResponse, @Nullable T body,
                    @Nullable ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
    }

    /**
     * Creates a response from a successful raw response and its body.
     */
    public static <T> Response<T> success(@Nullable T body, okhttp3.Response rawResponse) {
        // A raw response that fails isSuccessful's check is rejected. Every response built here
        // reports isSuccessful() as true.
        if (!rawResponse.isSuccessful()) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new Response<>(rawResponse, body, null);
    }

    /** Returns whether the raw response was successful. */
    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }

    @Override public String toString() {
        return rawResponse.toString();
    }
}
