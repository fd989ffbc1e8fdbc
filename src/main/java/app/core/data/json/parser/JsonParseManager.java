package app.core.data.json.parser;

/**
 * The app's JSON manager (bound to JsonParseTask by the service graph): parses through the graph's
 * IJsonParser.
 */
public interface JsonParseManager {

    <T> T parse(String json, Class<T> type);

    String toJson(Object object);

    IJsonParser getParser();
}
