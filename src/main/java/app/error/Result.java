package app.error;

/**
 * Base interface for results that carry an error message and exception.
 */
public interface Result {

    /**
     * ErrorResult may return null here, so callers should handle a missing message.
     */
    String getErrorMessage();

    Exception getException();
}
