package goplay.app.core.feature.session.injection;

import android.content.Context;

import app.di.scope.AppContextQualifier;
import app.modules.account.component.share.AppShare;
import dagger.Module;
import dagger.Provides;

/**
 * The account session's stored facts (AppShare) for the login actions.
 */
@Module
public class SessionModule {
    @Provides
    public AppShare provideAppShare(@AppContextQualifier Context context) {
        return new AppShare(context);
    }
}
