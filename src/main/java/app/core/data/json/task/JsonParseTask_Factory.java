package app.core.data.json.task;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class JsonParseTask_Factory implements Factory<JsonParseTask> {
  private final MembersInjector<JsonParseTask> jsonParseTaskMembersInjector;

  public JsonParseTask_Factory(MembersInjector<JsonParseTask> jsonParseTaskMembersInjector) {
    this.jsonParseTaskMembersInjector = jsonParseTaskMembersInjector;
  }

  @Override
  public JsonParseTask get() {
    JsonParseTask instance = new JsonParseTask();
    jsonParseTaskMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<JsonParseTask> create(MembersInjector<JsonParseTask> jsonParseTaskMembersInjector) {
    return new JsonParseTask_Factory(jsonParseTaskMembersInjector);
  }
}
