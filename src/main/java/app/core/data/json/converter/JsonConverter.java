package app.core.data.json.converter;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import javax.inject.Inject;

import app.core.data.json.parser.IJsonParser;

/**
 * The Gson-backed JSON parser.
 */
public class JsonConverter implements IJsonParser {
    private final Gson gson = new Gson();

    @Inject
    public JsonConverter() {
    }

    @Override
    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
