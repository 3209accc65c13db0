package net.zenmera.motific.unittest.assertion;

/**
 * Exception to be thrown from Assertion Manager if a boolean assert fails.
 */
public class BooleanAssertionException extends RuntimeException
{
    private String  _msg;
    private boolean _expected;


    /**
     * Instantiates a non-informative BooleanAssertionException.
     * @param expected
     */
    public BooleanAssertionException(boolean expected)
    {
        _expected = expected;
    }


    /**
     * Instantiates an informative BooleanAssertionException.
     * @param msg
     * @param expected
     */
    public BooleanAssertionException(String msg, boolean expected)
    {
        _msg = msg;
        _expected = expected;
    }


    /**
     * Get the message.
     */
    public String getMessage()
    {
        // Without a message the text is fixed, and _expected picks the wording: true means an
        // assertTrue failed, false an assertFalse.
        if ( _msg == null ){
            if ( _expected )
                return "AssertTrue failed";
            else
                return "AssertFalse failed";
        }
        else {
            // A message is put in brackets after the assert name, e.g. "AssertTrue failed [ x ]".
            if ( _expected )
                return new StringBuffer().append("AssertTrue failed [ ").append(_msg).append(" ]").toString();
            else
                return new StringBuffer().append("AssertFalse failed [ ").append(_msg).append(" ]").toString();
        }
    }


    /**
     * Get the message.
     */
    public String toString()
    {
        return getMessage();
    }
}
