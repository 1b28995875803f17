/*
 * Serializes a request value to JSON for Retrofit: the Gson adapter writes it through a UTF-8
 * writer into an in-memory okio buffer, whose bytes become a RequestBody typed application/json;
 * charset=UTF-8.
 */
package moa.simbest.ha.chinamobile.com.maip.token;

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

import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override

    public RequestBody convert(T value) {
        Buffer buffer = new Buffer();
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);

            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter also closes and flushes the OutputStreamWriter, so every
            // encoded byte is in the buffer before it is read.
            jsonWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());

    }
}
