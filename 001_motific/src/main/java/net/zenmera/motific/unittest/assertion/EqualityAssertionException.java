package net.zenmera.motific.unittest.assertion;

/**
 * Exception to be thrown from Assertion Manager if an equality assert fails.
 */
public class EqualityAssertionException extends RuntimeException
{
    private Object _expected;
    private Object _actual;
    private String _msg;


    /**
     * Instantiates a non-informative EqualityAssertionFailure between two
     * objects.
     * @param expected
     * @param actual
     */
    public EqualityAssertionException(Object expected, Object actual)
    {
        _expected = expected;
        _actual = actual;
    }

    /**
     * Instantiates a non-informative EqualityAssertionFailure between two ints.
     * @param expected
     * @param actual
     */
    public EqualityAssertionException(int expected, int actual)
    {
        // Primitive ints are boxed so getMessage prints both sides through the same toString path
        // as objects.
        _expected = new Integer(expected);
        _actual = new Integer(actual);
    }

    /**
     * Instantiates a non-informative EqualityAssertionFailure between two longs.
     * @param expected
     * @param actual
     */
    public EqualityAssertionException(long expected, long actual)
    {
        // Longs are boxed the same way, so 3L against 4L reads "expected: 3 , actual: 4".
        _expected = new Long(expected);
        _actual = new Long(actual);
    }


    /**
     * Instantiates an informative EqualityAssertionFailure between two objects.
     * @param msg
     * @param expected
     * @param actual
     */
    public EqualityAssertionException(String msg, Object expected, Object actual)
    {
        _msg = msg;
        _expected = expected;
        _actual = actual;
    }


    /**
     * Instantiates an informative EqualityAssertionFailure between two ints.
     * @param msg
     * @param expected
     * @param actual
     */
    public EqualityAssertionException(String msg, int expected, int actual)
    {
        _msg = msg;
        _expected = new Integer(expected);
        _actual = new Integer(actual);
    }


    /**
     * Instantiates an informative EqualityAssertionFailure between two longs.
     * @param msg
     * @param expected
     * @param actual
     */
    public EqualityAssertionException(String msg, long expected, long actual)
    {
        _msg = msg;
        _expected = new Long(expected);
        _actual = new Long(actual);
    }


    /**
     * Get the message.
     */
    public String getMessage()
    {
        // Either side may be null and is then printed as the word "null" instead of calling
        // toString on it. A message, when given, goes in brackets before the values.
        if ( _msg == null )
            return new StringBuffer().append("AssertEquals failed -> expected: ").append(_expected == null ? "null" : _expected.toString()).append(" , actual: ").append(_actual == null ? "null" : _actual.toString()).toString();
        else
            return new StringBuffer().append("AssertEquals failed [ ").append(_msg).append(" ] -> expected: ").append(_expected == null ? "null" : _expected.toString()).append(" , actual: ").append(_actual == null ? "null" : _actual.toString()).toString();
    }


    /**
     * Get the message.
     */
    public String toString()
    {
        return getMessage();
    }
}
