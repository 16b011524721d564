package app.net.gson;

import b.h.e.j;
import b.h.e.z;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import r.i0;
import r.k0;

import app.net.Converter;
import app.net.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    public final j gson;

    public GsonConverterFactory(j gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, i0> requestBodyConverter(Type type,
                                                              Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up once, when the converter is built, and is then reused for every
        // call.
        z<?> adapter = gson.c(new b.h.e.d0.a<>(type));
        return new GsonRequestBodyConverter<>(gson, (z<Object>) adapter);
    }

    @Override
    public Converter<k0, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        // As for request bodies, the response adapter is fixed per declared type.
        z<?> adapter = gson.c(new b.h.e.d0.a<>(type));
        return new GsonResponseBodyConverter<>(gson, (z<Object>) adapter);
    }

}
