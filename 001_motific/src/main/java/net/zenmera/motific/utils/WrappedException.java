package net.zenmera.motific.utils;

/**
 * Wraps Throwable, Error, and Exception. Throwable is too broad to be caught because the code gets
 * muddled with all of the unchecked exceptions. So we create a runtime exception to wrap the
 * caught exception and rethrow it to the caller of the method.
 */
public class WrappedException extends RuntimeException
{
    private Throwable _e;

    public WrappedException(Throwable e)
    {
        // The cause is kept only here and is not passed to the superclass, so message, text and
        // trace all come from it.
        _e = e;
    }

    public String getMessage() {
        return _e.getMessage();
    }

    public String toString() {
        return _e.toString();
    }

    public void printStackTrace() {
        _e.printStackTrace();
    }
}
