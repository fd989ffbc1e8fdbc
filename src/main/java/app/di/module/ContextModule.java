/*
 * Module binding the constructor's Context, unqualified and unscoped, and returned unchanged by
 * provideContext.
 */
package app.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ContextModule {

   private Context context;

   public ContextModule(Context context){
       this.context = context;
   }

   @Provides
   public Context provideContext(){
       return this.context;
   }

}
