package app.modules.account.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Tell the third-party platforms' loginers and token stores apart.
 */
public final class PlatformQualifier {
    private PlatformQualifier() {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Facebook {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Google {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Twitter {
    }
}
