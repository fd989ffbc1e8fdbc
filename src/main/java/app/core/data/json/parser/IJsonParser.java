package app.core.data.json.parser;

import java.lang.reflect.Type;

/**
 * Turns JSON text into objects and back (bound to JsonConverter by the service graph).
 */
public interface IJsonParser {

    <T> T fromJson(String json, Type type);

    String toJson(Object object);
}
