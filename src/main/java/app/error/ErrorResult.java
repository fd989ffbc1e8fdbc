/*
 * Result that carries one exception, whose message becomes the error text.
 */
package app.error;

/**
 * Result that wraps an exception.
 */

public class ErrorResult implements Result {

    private static final String DEFAULT_MESSAGE = "Unknown error";

    private final Exception exception;

    public ErrorResult(Exception exception) {
        this.exception = exception;
    }

    @Override
    public String getErrorMessage() {
        // Falls back to the default text only when no exception was given; an exception without a
        // message still yields null.
        return exception != null
                ? exception.getMessage()
                : DEFAULT_MESSAGE;
    }

    @Override
    public Exception getException() {
        return exception;
    }
}
