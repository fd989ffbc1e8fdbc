package app.core.data.json.converter;

import dagger.internal.Factory;

public final class JsonConverter_Factory implements Factory<JsonConverter> {
  private static final JsonConverter_Factory INSTANCE = new JsonConverter_Factory();

  @Override
  public JsonConverter get() {
    return new JsonConverter();
  }

  public static JsonConverter_Factory create() {
    return INSTANCE;
  }
}
