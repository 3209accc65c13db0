/*
 * Checks FilteredTestSuiteIterator, which is built from a list of suite class names. It counts the
 * suites, sums their countTests, and hands out one suite per listed name before returning null.
 */
package net.zenmera.motific.unittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import net.zenmera.motific.unittest.impl.__TestSuite;
import net.zenmera.motific.unittest.impl.__TestSuiteIterator;
import net.zenmera.motific.utils.StringList;
import net.zenmera.motific.utils.WrappedException;

import org.junit.Test;

public class FilteredTestSuiteIteratorTest {

    @Test
    public void handsOutEachListedSuiteOnce() throws Exception {
        String name = TwoTests.class.getName();
        // The same name listed twice counts as two suites.
        TestSuiteIterator iterator = new FilteredTestSuiteIterator(new StringList(new String[] {name, name}));
        assertEquals(2, iterator.countTestSuites());
        // Two suites with countTests 2 each give 4.
        assertEquals(4, iterator.countAllTestCases());
        __TestSuite first = iterator.getNextTestSuite();
        // Each call creates a new instance. The third call returns null.
        assertNotSame(first, iterator.getNextTestSuite());
        assertNull(iterator.getNextTestSuite());
    }

    @Test
    public void unwovenIteratorEndsAtOnce() throws Exception {
        // An iterator the weaver has not rewritten has no suites.
        assertNull(new __TestSuiteIterator().getNextTestSuite());
    }

    @Test
    public void missingSuiteFails() {
        try {
            new FilteredTestSuiteIterator(new StringList("no.such.Suite"));
            fail();
        } catch (WrappedException e) {
            // The missing class is wrapped, and the wrapper's text is that of the
            // ClassNotFoundException.
            assertEquals("java.lang.ClassNotFoundException: no.such.Suite", e.toString());
        }
    }

    /**
     * Only countTests matters here. hasMore is false, and no test is ever run.
     */
    public static class TwoTests implements __TestSuite {
        public int countTests() {
            return 2;
        }

        public void runNextTest() {
        }

        public boolean hasMore() {
            return false;
        }

        public String getNextTestName() {
            return "";
        }

        public String getSuiteName() {
            return "TwoTests";
        }

        public void beforeTest() {
        }

        public void afterTest() {
        }

        public void prepare() {
        }

        public void finalise() {
        }
    }
}
