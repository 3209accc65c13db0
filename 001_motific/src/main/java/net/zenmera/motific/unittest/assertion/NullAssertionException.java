package net.zenmera.motific.unittest.assertion;

/**
 * Exception to be thrown from Assertion Manager if an assertNull or assertNotNull fails.
 */
public class NullAssertionException extends RuntimeException
{
    private String _msg;
    private Object _o;


    /**
     * Instantiates a non-informative NullAssertionFailure.
     * @param o
     */
    public NullAssertionException(Object o)
    {
        _o = o;
    }


    /**
     * Instantiates an informative NullAssertionFailure.
     * @param msg
     * @param o
     */
    public NullAssertionException(String msg, Object o)
    {
        _msg = msg;
        _o = o;
    }


    /**
     * Get the message.
     */
    public String getMessage()
    {
        if ( _msg == null ){
            // The failed assert is inferred from the object alone: null means assertNotNull
            // failed, anything else means assertNull failed and the object is appended.
            if ( _o == null )
                return "AssertNotNull failed";
            else
                return new StringBuffer().append("AssertNull failed -> ").append(_o).toString();
        }
        else {
            // Same inference as above, with the message in brackets before the object.
            if ( _o == null )
                return new StringBuffer().append("AssertNotNull failed [ ").append(_msg).append(" ]").toString();
            else
                return new StringBuffer().append("AssertNull failed [ ").append(_msg).append(" ] -> ").append(_o).toString();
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
