package moa.simbest.ha.chinamobile.com.maip.token;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import moa.simbest.ha.chinamobile.com.maip.model.AppResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Unwraps every response from the AppResponse envelope, so API methods declare only the type they
 * want back.
 */
public final class AppResponseConverterFactory extends Converter.Factory {

    /**
     * Create an instance using a {@link Gson} that parses objects to numbers lazily when
     * {@code isLazy} is set, else as doubles. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static AppResponseConverterFactory create2(boolean isLazy) {
        // LAZILY_PARSED_NUMBER keeps numbers inside untyped Maps in their original form. DOUBLE
        // turns each one into a double, so 3 becomes 3.0.
        return create3(new GsonBuilder()
                .setObjectToNumberStrategy(isLazy ? ToNumberPolicy.LAZILY_PARSED_NUMBER : ToNumberPolicy.DOUBLE)
                .create());

    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static AppResponseConverterFactory create3(Gson gson) {
        return new AppResponseConverterFactory(gson);
    }

    private final Gson gson;

    private AppResponseConverterFactory(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // Builds AppResponse<type> by hand, so a method that declares Foo gets Gson to parse
        // AppResponse<Foo>. A method that declares AppResponse<Foo> is wrapped again as
        // AppResponse<AppResponse<Foo>>.
        final Type realType = type;
        ParameterizedType parameterizedType = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{realType};
            }

            @Override
            public Type getRawType() {
                return AppResponse.class;
            }

            @Override
            public Type getOwnerType() {
                // A null owner is valid because AppResponse is a top-level class.
                return null;
            }
        };
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(parameterizedType));
        return new AppResponseBodyConverter<>(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies are not wrapped; they are written exactly as the declared parameter type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
