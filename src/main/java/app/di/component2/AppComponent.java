/*
 * Application-wide singleton Dagger component built from ServiceProvidersModule and EmptyModule.
 * Besides AppInjector, it exposes the shared HTTP client, image manager and JSON helpers that
 * child components forward to.
 */
package app.di.component2;

import dagger.Component;

import app.di.component.AppInjector;
import app.di.modules.EmptyModule;
import app.di.modules.ServiceProvidersModule;

import app.core.data.json.parser.IJsonParser;
import app.core.data.json.parser.JsonParseManager;
import app.core.framework.module.network.HttpClient2;
import app.lib.image.manager.ImageManager;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ServiceProvidersModule.class, EmptyModule.class})
public interface AppComponent extends AppInjector {

    HttpClient2 httpClient();
    ImageManager getImageManager();
    JsonParseManager getJsonParseManager();
    IJsonParser getIJsonParser();
}
