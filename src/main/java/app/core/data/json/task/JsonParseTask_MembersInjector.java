package app.core.data.json.task;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.core.data.json.parser.IJsonParser;

public final class JsonParseTask_MembersInjector implements MembersInjector<JsonParseTask> {
  private final Provider<IJsonParser> parserProvider;

  public JsonParseTask_MembersInjector(Provider<IJsonParser> parserProvider) {
    this.parserProvider = parserProvider;
  }

  public static MembersInjector<JsonParseTask> create(Provider<IJsonParser> parserProvider) {
    return new JsonParseTask_MembersInjector(parserProvider);
  }

  @Override
  public void injectMembers(JsonParseTask instance) {
    instance.parser = parserProvider.get();
  }
}
