package app.net;

import javax.annotation.Nullable;

import r.j0;
import r.k0;

/**
 * An HTTP response: the raw response and its converted body.
 */
public final class Response<T> {
    public final j0 rawResponse;
    @Nullable
    public final T body;

    public Response(j0 rawResponse, @Nullable T body,
                    @Nullable k0 errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
    }

    /**
     * Creates a response from a successful raw response and its body.
     */
    public static <T> Response<T> success(@Nullable T body, j0 rawResponse) {
        // A raw response that fails isSuccessful's check is rejected. Every response built here
        // reports isSuccessful() as true.
        if (!rawResponse.d()) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new Response<>(rawResponse, body, null);
    }

    /** Returns whether the raw response was successful. */
    public boolean isSuccessful() {
        return rawResponse.d();
    }

    @Override public String toString() {
        return rawResponse.toString();
    }
}
