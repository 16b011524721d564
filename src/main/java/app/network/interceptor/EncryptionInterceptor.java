/*
 * Rewrites every request and response that passes through it: each request gets a "domain" header,
 * and any request body is replaced by its AES-encrypted bytes, gzipped. Any response body is
 * decrypted and then gunzipped before the caller sees it. Both bodies are held whole in memory,
 * and the AES work is left to CryptUtils.
 */
package app.network.interceptor;

import com.crypt.CryptUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Adds the domain header, sends request bodies AES-encrypted and gzipped,
 * and decrypts and un-gzips response bodies.
 */
public final class EncryptionInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            Request request = chain.request();
            // The header is added whether or not there is a body; addHeader appends, so a "domain"
            // header already on the request stays alongside it.
            Request.Builder builder = request.newBuilder()
                    .addHeader("domain", "gateway.sample-backend.example");
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                // The original body is written into an in-memory Buffer and read out in one piece
                // before encryption.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                // The body is encrypted first and the ciphertext is then gzipped. Responses come
                // the other way round, so the response path decrypts first and then gunzips.
                byte[] encryptedBytes = CryptUtils.encryptAESData(buffer.readByteArray());
                byte[] gzipBytes;
                if (encryptedBytes != null && encryptedBytes.length != 0) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                    gzipOutputStream.write(encryptedBytes);
                    gzipOutputStream.close();
                    gzipBytes = byteArrayOutputStream.toByteArray();
                } else {
                    gzipBytes = null;
                }
                requestBody = RequestBody.create(gzipBytes, requestBody.contentType(), 0, gzipBytes.length);
                // Every request that had a body is resent as POST with the compressed bytes and
                // its original content type, whatever its first method; requests without a body
                // keep their method.
                builder.method("POST", requestBody);
            }
            Response response = chain.proceed(builder.build());
            ResponseBody body = response.body();
            ResponseBody responseBody;
            if (body != null) {
                // body.bytes() reads the whole upstream body and closes it, which is why a fresh
                // ResponseBody is built below.
                byte[] bytes = CryptUtils.decryptAESData(body.bytes());
                if (bytes != null && bytes.length != 0) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(bytes));
                    // Decompression copies 20 KiB at a time until read returns -1 at the end of
                    // the stream.
                    byte[] buffer = new byte[20 * 1024];
                    while (true) {
                        int readCount = gzipInputStream.read(buffer);
                        if (readCount < 0) {
                            break;
                        }
                        byteArrayOutputStream.write(buffer, 0, readCount);
                    }
                    gzipInputStream.close();
                    bytes = byteArrayOutputStream.toByteArray();
                }
                MediaType contentType = body.contentType();
                Buffer responseBuffer = new Buffer();
                responseBuffer.write(bytes);
                // The length is the final decoded size: 100 decrypted bytes that inflate to 400
                // give a content length of 400.
                long contentLength = bytes.length;
                responseBody = ResponseBody.create(responseBuffer, contentType, contentLength);
            } else {
                responseBody = null;
            }
            return response.newBuilder().body(responseBody).build();
        } catch (Exception e) {
            // Checked and unchecked exceptions alike reach OkHttp as an IOException, with the
            // original as its cause.
            throw new IOException(e);
        }
    }
}
