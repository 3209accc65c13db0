package net.zenmera.motific.unittest;

import net.zenmera.motific.unittest.assertion.BooleanAssertionException;
import net.zenmera.motific.unittest.assertion.EqualityAssertionException;
import net.zenmera.motific.unittest.assertion.FailedAssertionException;
import net.zenmera.motific.unittest.assertion.NullAssertionException;
import net.zenmera.motific.unittest.assertion.SameAssertionException;

/**
 * Subclass this class to create 'test cases'. 
 * Test methods should be prefixed by "test". Eg:<br><br>
 * 
 * <code>public void test1()</code><br>
 * <code>{</code><br>
 * 	<code>&nbsp;&nbsp;&nbsp;&nbsp;assertTrue("1 + 1 != 2", 1 + 1 == 2);</code><br>
 * <code>}</code><br><br>
 * 
 * Other code may co-exist with these test cases.
 */
public class TestSuite {

	// When a TestSuite subclass has been prepared (via prepare()), the 
	// TestRunner then calls the beforeTest(), runNextTest() and afterTest() 
	// methods for every test in the test suite. Once all the tests have 
	// run, finalise() will be called.

	public static void assertEquals(int a, int b) {		
		if (a != b) throw new EqualityAssertionException(a, b);
	}
	
	public static void assertEquals(String msg, int a, int b) {		
		if (a != b) throw new EqualityAssertionException(msg, a, b);
	}	
	
	/**
	 * a must not be null, or this throws NullPointerException. b may be null.
	 */
	public static void assertEquals(String a, String b) {		
		if (!a.equals(b)) throw new EqualityAssertionException(a, b);
	}
	
	public static void assertEquals(String msg, String a, String b) {		
		if (!a.equals(b)) throw new EqualityAssertionException(msg, a, b);
	}
	
	/**
	 * Uses a.equals(b), so argument order matters for asymmetric equals implementations, and a
	 * must not be null.
	 */
	public static void assertEquals(Object a, Object b) {		
		if (!a.equals(b)) throw new EqualityAssertionException(a, b);
	}
	
	public static void assertEquals(String msg, Object a, Object b) {		
		if (!a.equals(b)) throw new EqualityAssertionException(msg, a, b);
	}
	
	/**
	 * An int mixed with a long widens to this overload.
	 */
	public static void assertEquals(long a, long b) {		
		if (a != b) throw new EqualityAssertionException(a, b);
	}
	
	public static void assertEquals(String msg, long a, long b) {		
		if (a != b) throw new EqualityAssertionException(msg, a, b);
	}
	
	public static void assertTrue(boolean a) {		
		if (!a) throw new BooleanAssertionException(true);
	}
	
	public static void assertTrue(String msg, boolean a) {		
		if (!a) throw new BooleanAssertionException(msg, true);
	}
	
	public static void assertFalse(boolean a) {		
		if (a) throw new BooleanAssertionException(false);
	}
	
	public static void assertFalse(String msg, boolean a) {		
		if (a) throw new BooleanAssertionException(msg, false);
	}
	
	/**
	 * Always throws.
	 */
	public static void fail(String msg) {		
		throw new FailedAssertionException(msg);
	}
	
	public static void assertNull(Object value) {		
		if (value != null) throw new NullAssertionException(value);
	}
	
	/**
	 * Compares references, not equals().
	 */
	public static void assertSame(Object a, Object b) {		
		if (a != b) throw new SameAssertionException(a, b);
	}
	
	/**
	 * Throws the same exception type as assertNull.
	 */
	public static void assertNotNull(Object value) {		
		if (value == null) throw new NullAssertionException(value);
	}
	
	public static void assertNotSame(Object a, Object b) {		
		if (a == b) throw new SameAssertionException(a, b);
	}
	
	/**
	 * The default hooks do nothing. Anything they throw is reported by TestRunner as a failure of
	 * that stage.
	 */
	public void beforeTest() throws Throwable {}

	public void afterTest() throws Throwable {}	
	
	public void prepare() throws Throwable {}

	public void finalise() throws Throwable {}		
}
