/*
 * Retrofit converter factory that looks up a Gson TypeAdapter for each requested type and wraps it
 * in a request or response converter. Request bodies are written with this Gson's writer settings.
 * Responses go through JsonResponseBodyConverter, which rebuilds the body before parsing.
 */
package app.net.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用于返回基于Gson的自定义Json解析器
 */
public class JsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    public JsonConverterFactory(Gson gson) {
        // Fails at construction, because each converter created later depends on this Gson
        // instance.
        if (gson == null) {
            throw new IllegalArgumentException("gson cant null!!");
        }
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter<>(adapter);
    }
}
