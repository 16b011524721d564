/*
 * Builds Retrofit body converters from one shared Gson: for each request or response type it looks
 * up a Gson adapter and wraps it in the matching JSON converter.
 */
package app.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Never returns null, so no factory later in Retrofit's ordered list is asked about body
     * types; the annotations are ignored.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                              Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The unchecked cast lets the wildcard adapter fit the generic converter.
        return new GsonRequestBodyConverter<>(gson, (TypeAdapter<Object>) adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, (TypeAdapter<Object>) adapter);
    }

}
