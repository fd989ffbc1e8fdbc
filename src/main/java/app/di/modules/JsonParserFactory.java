/*
 * Factory that exposes a JsonConverter from its Provider as the IJsonParser binding, through
 * ServiceProvidersModule.provideIJsonParser. It keeps no instance, so reuse across get calls
 * depends on the supplied Provider or an outer caching wrapper.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.data.json.converter.JsonConverter;
import app.core.data.json.parser.IJsonParser;

import javax.inject.Provider;

public final class JsonParserFactory implements Factory<IJsonParser> {
  private final ServiceProvidersModule module;
  /**
   * Despite its name, this yields the JsonConverter implementation, not an IJsonParser.
   */
  private final Provider<JsonConverter> jsonParserProvider;
  
  public JsonParserFactory(ServiceProvidersModule module, Provider<JsonConverter> jsonParserProvider) {
    this.module = module;
    this.jsonParserProvider = jsonParserProvider;
  }
  
  public static Factory<IJsonParser> create(ServiceProvidersModule module, Provider<JsonConverter> jsonParserProvider) {
    return new JsonParserFactory(module, jsonParserProvider);
  }

  @Override
  public IJsonParser get() {
    // Takes a JsonConverter from the provider on each call; a null result from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideIJsonParser(jsonParserProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
