/*
 * Runs every suite from the iterator on its own thread, driving each through prepare, then
 * beforeTest, runNextTest and afterTest per test, then finalise, and reporting each outcome to the
 * TestMidlet. The current test name and number are kept in fields the MIDlet polls for display,
 * and cease stops the run.
 */
package net.zenmera.motific.unittest;

import net.zenmera.motific.unittest.impl.__TestSuite;

class TestRunner extends Thread {

    private static final String THIS_SHOULD_NEVER_HAPPEN = "This should never happen";
    private static final String FRAMEWORK_ERROR = "Framework error";
    private static final String SETUP = " -> beforeTest";
    private static final String TEAR_DOWN = " -> afterTest";
    private static final String TEST_SUITE_PREPARATION = "Test suite preparation";
    private static final String TEST_SUITE_FINALISE = "Test suite finalise";
    private static final String COMPLETED_ALL_TESTS = "Completed running tests.";
    /**
     * Read by the loop only before each suite, so cease lets the current suite run to the end.
     */
    private boolean _alive = true;
    private String _testName = "Initialising...";
    private int _testNumber = 0;
    private TestMidlet _testMidlet;
    private TestSuiteIterator _iterator;

    TestRunner(TestMidlet testMidlet, TestSuiteIterator iterator) {
        _testMidlet = testMidlet;
        _iterator = iterator;        
    }

    public void run() {
        final StringBuffer sb = new StringBuffer();
        try {
            __TestSuite suite = _iterator.getNextTestSuite();
            while (_alive && suite != null) {
                try {
                    suite.prepare();
                } catch (Throwable t) {
                    // a suite that fails to prepare is skipped entirely, without finalise
                    _testMidlet.addResult(t, suite.getSuiteName(), TEST_SUITE_PREPARATION);
                    suite = _iterator.getNextTestSuite();
                    continue;
                }
                // hasMore and getNextTestName sit outside any inner try, so an exception there
                // reaches the outer catch and ends the whole run.
                while (suite.hasMore()) {
                    boolean passed = true;
                    // Counted before setup, so a test whose beforeTest fails still advances the
                    // number, though no completion notice is sent for it.
                    _testNumber++;
                    _testName = suite.getNextTestName();
                    try {
                        suite.beforeTest();
                    } catch (Throwable t) {
                        // a failed setup skips the test itself
                        _testMidlet.addResult(t, suite.getSuiteName(), sb.delete(0, sb.length()).append(_testName).append(SETUP).toString());
                        continue;
                    }
                    try {
                        suite.runNextTest();
                    } catch (Throwable t) {
                        _testMidlet.addResult(t, suite.getSuiteName(), _testName);
                        passed = false;
                    }
                    // Teardown runs even after a failed test, and a test counts as passed only
                    // when both it and its teardown succeed; a failing test with a failing
                    // teardown records two failures.
                    try {
                        suite.afterTest();
                    } catch (Throwable t) {
                        _testMidlet.addResult(t, suite.getSuiteName(), sb.delete(0, sb.length()).append(_testName).append(TEAR_DOWN).toString());
                        passed = false;
                    }
                    if (passed) {
                        _testMidlet.addResult(suite.getSuiteName(), _testName);
                    }
                    _testMidlet.notifyCompletedTestCase();
                }
                try {
                    suite.finalise();
                } catch (Throwable t) {
                    _testMidlet.addResult(t, suite.getSuiteName(), TEST_SUITE_FINALISE);
                }
                _testMidlet.notifyCompletedTestSuite();
                suite = _iterator.getNextTestSuite();
            }
        } catch (Throwable t) {
            _testMidlet.addResult(t, FRAMEWORK_ERROR, THIS_SHOULD_NEVER_HAPPEN);
        } finally {
            _alive = false;
            _testMidlet.notifyCompletedAllTests();
            _testName = COMPLETED_ALL_TESTS;
        }
    }

    public void cease() {
        _alive = false;
    }

    public String getTestName() {
        return _testName;
    }

    public int getTestNumber() {
        return _testNumber;
    }
}
