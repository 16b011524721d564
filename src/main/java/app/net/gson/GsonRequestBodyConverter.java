/*
 * Serializes a value into a UTF-8 JSON request body by writing it through a Gson writer into an
 * in-memory buffer.
 */
package app.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

/**
 * 自定义JSON请求内容转换器
 */
public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Declares the same UTF-8 charset that the writer encodes with, so the server decodes the
     * bytes as they were written.
     */
    public static final MediaType mediaType = MediaType.get("application/json; charset=UTF-8");
    public static final Charset utf8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), utf8);
        // 按 gson 的配置写入前缀、缩进与空值处理方式 (the prefix goes onto the raw writer first,
        // pretty output uses a two-space indent)
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes characters still held by the stream writer into the buffer; read before
        // this, the body could be cut short.
        jsonWriter.close();
        ByteString content = buffer.readByteString();
        // The body's length is the encoded byte count of the JSON.
        return RequestBody.create(content, mediaType);
    }
}
