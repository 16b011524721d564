package app.net.gson;

import b.h.e.j;
import b.h.e.z;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import r.b0;
import r.g0;
import r.i0;

import s.e;
import s.f;
import s.i;

import app.net.Converter;

/**
 * 自定义JSON请求内容转换器
 */
public final class GsonRequestBodyConverter<T> implements Converter<T, i0> {
    public static final b0 mediaType = b0.b("application/json; charset=UTF-8");
    public static final Charset utf8 = Charset.forName("UTF-8");

    public final j gson;
    public final z<T> adapter;

    public GsonRequestBodyConverter(j gson, z<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public i0 convert(T value) throws IOException {
        e buffer = new e();
        Writer writer = new OutputStreamWriter(new f(buffer), utf8);
        // 按 gson 的配置写入前缀、缩进与空值处理方式
        if (gson.i) {
            // The prefix goes onto the raw writer before the JSON writer exists, so it precedes
            // the whole document.
            writer.write(")]}'\n");
        }
        b.h.e.e0.c jsonWriter = new b.h.e.e0.c(writer);
        if (gson.j) {
            // Pretty output uses a two-space indent and ": " between name and value.
            jsonWriter.k = "  ";
            jsonWriter.l = ": ";
        }
        jsonWriter.o = gson.h_3;
        adapter.b(jsonWriter, value);
        // The buffer is read only after close, because OutputStreamWriter holds encoded text until
        // it is flushed.
        jsonWriter.close();
        i content = buffer.T();
        return new g0(content, mediaType);
    }
}
