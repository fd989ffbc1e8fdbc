package app.common.core.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifiers of the account library's bindings.
 */
public final class Qualifiers {
    private Qualifiers() {
    }

    /** The registrar of the device's own account (registered by its Android id). */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface LoginerAidQualifier {
    }
}
