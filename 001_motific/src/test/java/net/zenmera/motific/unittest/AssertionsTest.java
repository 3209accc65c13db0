/*
 * Checks the text of each failed assertion in Motific's TestSuite. messageOf runs the assertion
 * and returns the thrown exception's text. A name, when given, appears in brackets, and the values
 * follow "->".
 */
package net.zenmera.motific.unittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import net.zenmera.motific.unittest.assertion.NullAssertionException;
import net.zenmera.motific.unittest.assertion.SameAssertionException;

import org.junit.Test;

public class AssertionsTest {

    private static final Object ONE = "one";

    /**
     * The expected strings carry no class name, so these exceptions' toString gives only the
     * message.
     */
    private static String messageOf(Runnable assertion) {
        try {
            assertion.run();
        } catch (RuntimeException e) {
            return e.toString();
        }
        // Fails the JUnit test when nothing was thrown. The return only satisfies the compiler.
        fail("no assertion failed");
        return null;
    }

    @Test
    public void equality() {
        assertEquals("AssertEquals failed -> expected: 1 , actual: 2", messageOf(() -> TestSuite.assertEquals(1, 2)));
        // A null actual value is printed as "null".
        assertEquals("AssertEquals failed [ name ] -> expected: a , actual: null", messageOf(() -> TestSuite.assertEquals("name", "a", null)));
    }

    @Test
    public void truth() {
        assertEquals("AssertTrue failed", messageOf(() -> TestSuite.assertTrue(false)));
        assertEquals("AssertFalse failed [ flag ]", messageOf(() -> TestSuite.assertFalse("flag", true)));
    }

    @Test
    public void nulls() {
        assertEquals("AssertNull failed -> one", messageOf(() -> TestSuite.assertNull(ONE)));
        assertEquals("AssertNotNull failed", messageOf(() -> TestSuite.assertNotNull(null)));
        // With no value the exception reads as AssertNotNull. With a value it reads as AssertNull
        // followed by that value.
        assertEquals("AssertNotNull failed [ value ]", new NullAssertionException("value", null).getMessage());
        assertEquals("AssertNull failed [ value ] -> one", new NullAssertionException("value", ONE).getMessage());
    }

    @Test
    public void sameness() {
        assertEquals("AssertSame failed -> lhs: one , rhs: null", messageOf(() -> TestSuite.assertSame(ONE, null)));
        assertEquals("AssertNotSame failed -> lhs: one , rhs: one", messageOf(() -> TestSuite.assertNotSame(ONE, ONE)));
        assertEquals("AssertSame failed [ ref ] -> lhs: one , rhs: two", new SameAssertionException("ref", ONE, "two").getMessage());
    }

    @Test
    public void failure() {
        assertEquals("not yet", messageOf(() -> TestSuite.fail("not yet")));
    }
}
