package net.zenmera.motific.unittest.assertion;

/**
 * Exception to be thrown from Assertion Manager if a fail assertion is ever
 * called. It is a simple exception with only an informative message.
 */
public class FailedAssertionException extends RuntimeException
{
    private String _msg;


    /**
     * Instantiates an informative FailedAssertionException.
     * @param msg
     */
    public FailedAssertionException(String msg)
    {
        _msg = msg;
    }


    /**
     * Get the message.
     */
    public String getMessage()
    {
        // Returns exactly what was passed in, with no prefix, so a null message gives a null
        // result.
        return _msg;
    }


    /**
     * Get the message.
     */
    public String toString()
    {
        return getMessage();
    }
}
