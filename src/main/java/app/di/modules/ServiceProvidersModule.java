package app.di.modules;

import dagger.Module;
import dagger.Provides;

import app.di.module.AppContextModule;
import app.di.module.AppModule;
import app.di.module.HttpClientModule;
import app.image.impl.ImageManager;
import app.image.api.IImageManager;
import app.json.gson.GsonManager;
import app.json.api.IGsonManager;
import app.json.api.IJsonParser;
import app.json.parser.JsonParser;

import javax.inject.Singleton;

/**
 * Components using this module also get the context, application and HTTP client bindings from the
 * included modules.
 */
@Module(includes = {AppContextModule.class, AppModule.class, HttpClientModule.class})
public class ServiceProvidersModule {

    // ======================= GSON =========================
    @Provides
    @Singleton
    public IGsonManager provideIGsonManager(GsonManager gsonManager){
        // Binds the interface to the concrete class; @Singleton shares one instance per component.
        return gsonManager;
    }

    // ======================= PARSER ========================
    @Provides
    @Singleton
    public IJsonParser provideIJsonParser(JsonParser jsonParser){
        return jsonParser;
    }

    // ======================== IMAGE LOAD MANAGER =================
    @Provides
    @Singleton
    public IImageManager provideImageManger(ImageManager imageManager){
        return imageManager;
    }
}
