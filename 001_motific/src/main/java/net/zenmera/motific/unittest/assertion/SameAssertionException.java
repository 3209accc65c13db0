package net.zenmera.motific.unittest.assertion;

/**
 * Exception to be thrown from Assertion Manager if an assertSame or assertNotSame assert fails.
 */
public class SameAssertionException extends RuntimeException
{
    private String _msg;
    private Object _lhs;
    private Object _rhs;


    /**
     * Instantiates a non-informative SameAssertionException.
     * @param lhs
     * @param rhs
     */
    public SameAssertionException(Object lhs, Object rhs)
    {
        _lhs = lhs;
        _rhs = rhs;
    }


    /**
     * Instantiates an informative SameAssertionException.
     * @param msg
     * @param lhs
     * @param rhs
     */
    public SameAssertionException(String msg, Object lhs, Object rhs)
    {
        _msg = msg;
        _lhs = lhs;
        _rhs = rhs;
    }


    /**
     * Get the message.
     */
    public String getMessage()
    {
        if ( _msg == null ){
            // The failed assert is inferred by reference equality: identical operands, including
            // both null, mean assertNotSame failed, and different ones mean assertSame failed.
            // Null operands print as "null".
            if ( _lhs == _rhs )
                return new StringBuffer().append("AssertNotSame failed -> lhs: ").append(_lhs == null ? "null" : _lhs.toString()).append(" , rhs: ").append(_rhs == null ? "null" : _rhs.toString()).toString();
            else
                return new StringBuffer().append("AssertSame failed -> lhs: ").append(_lhs == null ? "null" : _lhs.toString()).append(" , rhs: ").append(_rhs == null ? "null" : _rhs.toString()).toString();
        }
        else {
            // Same inference as above, with the message in brackets after the assert name.
            if ( _lhs == _rhs )
                return new StringBuffer().append("AssertNotSame failed [ ").append(_msg).append(" ] -> lhs: ").append(_lhs == null ? "null" : _lhs.toString()).append(" , rhs: ").append(_rhs == null ? "null" : _rhs.toString()).toString();
            else
                return new StringBuffer().append("AssertSame failed [ ").append(_msg).append(" ] -> lhs: ").append(_lhs == null ? "null" : _lhs.toString()).append(" , rhs: ").append(_rhs == null ? "null" : _rhs.toString()).toString();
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
