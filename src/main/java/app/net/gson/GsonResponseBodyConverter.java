package app.net.gson;

import b.h.e.j;
import b.h.e.p_2;
import b.h.e.z;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

import r.b0;
import r.k0;

import s.h;

import app.net.Converter;

/**
 * 自定义Json响应内容转换器
 */
public final class GsonResponseBodyConverter<T> implements Converter<k0, T> {
    public final j gson;
    public final z<T> adapter;

    public GsonResponseBodyConverter(j gson, z<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(k0 value) throws IOException {
        // The reader is stored on the body, so later reads reuse the same stream and charset.
        Reader reader = value.g;
        if (reader == null) {
            // 尚无字符流时，按内容类型的字符集（默认 UTF-8）创建并缓存
            h source = value.j();
            b0 contentType = value.e();
            Charset charset;
            if (contentType == null || (charset = contentType.a(q.b0.a.a)) == null) {
                charset = q.b0.a.a;
            }
            reader = new k0.a(source, charset);
            value.g = reader;
        }
        b.h.e.e0.a jsonReader = new b.h.e.e0.a(reader);
        jsonReader.h = gson.k_3;
        try {
            T result = adapter.a(jsonReader);
            // Anything left after the first value is rejected, so trailing text makes the call
            // fail.
            if (jsonReader.k0() != b.h.e.e0.b_2.END_DOCUMENT) {
                throw new p_2("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed whether parsing succeeds or throws.
            value.close();
        }
    }
}
