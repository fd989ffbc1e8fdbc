/*
 * Module that maps concrete implementations onto their interfaces. Each provide method returns its
 * argument unchanged, typed as JsonParseManager, IJsonParser or ImageManager, and is marked
 * Singleton. It also includes the context, application and HTTP client modules, and those have no
 * no-argument constructors, so a component using this module must be given their instances.
 */
package app.di.modules;

import dagger.Module;
import dagger.Provides;

import app.di.module.AppContextModule;
import app.di.module.AppModule;
import app.di.module.HttpClientModule;
import app.core.data.json.converter.JsonConverter;
import app.core.data.json.parser.IJsonParser;
import app.core.data.json.parser.JsonParseManager;
import app.core.data.json.task.JsonParseTask;
import app.lib.image.loader.ImageLoader;
import app.lib.image.manager.ImageManager;

import javax.inject.Singleton;

@Module(includes = {AppContextModule.class, AppModule.class, HttpClientModule.class})
public class ServiceProvidersModule {

    // ======================= GSON =========================
    @Provides
    @Singleton
    public JsonParseManager provideIGsonManager(JsonParseTask gsonManager){
        return gsonManager;
    }

    // ======================= PARSER ========================
    @Provides
    @Singleton
    public IJsonParser provideIJsonParser(JsonConverter jsonParser){
        return jsonParser;
    }

    // ======================== IMAGE LOAD MANAGER =================
    @Provides
    @Singleton
    public ImageManager provideImageManger(ImageLoader imageManager){
        return imageManager;
    }
}
