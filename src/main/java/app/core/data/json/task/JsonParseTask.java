package app.core.data.json.task;

import javax.inject.Inject;

import app.core.data.json.parser.IJsonParser;
import app.core.data.json.parser.JsonParseManager;

/**
 * The JSON manager: parses through the IJsonParser the graph injects.
 */
public class JsonParseTask implements JsonParseManager {
    @Inject
    IJsonParser parser;

    @Inject
    public JsonParseTask() {
    }

    @Override
    public <T> T parse(String json, Class<T> type) {
        return parser.fromJson(json, type);
    }

    @Override
    public String toJson(Object object) {
        return parser.toJson(object);
    }

    @Override
    public IJsonParser getParser() {
        return parser;
    }
}
