/*
 * Module that builds the app's HttpClient2 as an OkHttpClientImpl from settings captured at
 * construction: user agent, interceptor config, header provider and cookie URL. The constructors
 * differ only in which of these settings they fill. Any field a constructor skips stays null and
 * is handed to the builder as null.
 */
package app.di.module;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import dagger.Module;
import dagger.Provides;

import app.di.scope.AppContextQualifier;
import app.net.okhttp.DiskCache;
import app.net.okhttp.OkHttpClientImpl;
import app.core.agent.ApAgent;
import app.core.framework.module.network.HttpClient2;
import app.net.http.client.HttpInterceptorConfig;
import app.net.http.client.NetHeaderProvider;

import java.io.File;

import javax.inject.Singleton;

@Module
public class HttpClientModule {

   private String userAgent;
   private HttpInterceptorConfig interceptorConfig;
   private NetHeaderProvider netHeaderProvider;
   private String cookieUrl;

   public HttpClientModule(String userAgent)
   {
       this.userAgent = userAgent;
   }

    public HttpClientModule(String userAgent, HttpInterceptorConfig interceptorConfig)
    {
        this.userAgent = userAgent;
        this.interceptorConfig = interceptorConfig;
    }

    public HttpClientModule(String userAgent, HttpInterceptorConfig interceptorConfig, NetHeaderProvider netHeaderProvider) {
        this(userAgent, interceptorConfig);
        this.netHeaderProvider = netHeaderProvider;
    }

    public HttpClientModule(String userAgent, String cookieUrl, HttpInterceptorConfig interceptorConfig)
    {
        this.userAgent = userAgent;
        this.cookieUrl = cookieUrl;
        this.interceptorConfig = interceptorConfig;
    }

    /**
     * Besides storing its settings, this constructor initialises ApAgent with the given Context.
     * It does so only when a config is present and its getURLInterceptor flag is true; a null
     * config skips the call.
     */
    public HttpClientModule(Context context,String userAgent, HttpInterceptorConfig interceptorConfig)
    {
        this.userAgent = userAgent;
        this.interceptorConfig = interceptorConfig;

        if( (interceptorConfig != null) && interceptorConfig.getURLInterceptor()) {
            ApAgent.initApAgent(context,null,true);
        }
    }


   @Provides @Singleton
   HttpClient2 provideHttpClient(@AppContextQualifier Context context)
   {
       File cacheDir = context.getCacheDir();
       // The cookie jar pairs an in-memory SetCookieCache with SharedPreferences persistence tied
       // to this Context.
       PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));

       OkHttpClientImpl okHttpClient  = new OkHttpClientImpl.Builder()
               .context(context)
               .cache(new DiskCache(cacheDir, 10L * 1024 * 1024))
               .setInterceptor(interceptorConfig)
               .cookieStore(cookieJar)
               .setNetHeaders(netHeaderProvider)
               .setCookieUrl(cookieUrl != null ? cookieUrl : (interceptorConfig != null ? interceptorConfig.getCookieUrl() : null))
               .build();

       // Applied to the built client, after build.
       okHttpClient.setUserAgent(this.userAgent);
       return okHttpClient;
   }


}
