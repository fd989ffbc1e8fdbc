package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.json.api.IJsonParser;
import app.json.parser.JsonParser;

import javax.inject.Provider;

public final class JsonParserFactory implements Factory<IJsonParser> {
  private final ServiceProvidersModule module;
  private final Provider<JsonParser> jsonParserProvider;
  
  public JsonParserFactory(ServiceProvidersModule module, Provider<JsonParser> jsonParserProvider) {
    this.module = module;
    this.jsonParserProvider = jsonParserProvider;
  }
  
  public static Factory<IJsonParser> create(ServiceProvidersModule module, Provider<JsonParser> jsonParserProvider) {
    return new JsonParserFactory(module, jsonParserProvider);
  }

  @Override
  public IJsonParser get() {
    // Takes a JsonParser from the provider on each call; a null result from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideIJsonParser(jsonParserProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
