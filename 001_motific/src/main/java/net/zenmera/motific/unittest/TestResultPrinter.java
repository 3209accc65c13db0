/*
 * Collects test outcomes for the MIDlet: counts passes and failures, keeps the message of each
 * failure, and optionally echoes results and stack traces to standard output.
 */
package net.zenmera.motific.unittest;

import java.util.Vector;

class TestResultPrinter {

    private final static String SEPERATOR = " :: ";
    private final static String TEST_PASSED = "Test Passed :: ";
    private final static String TEST_FAILED = "Test Failed :: ";
    private boolean _hasFailedResults = false;
    private int _successfulTests = 0;
    private int _failedTests = 0;
    /**
     * Reused for every message and cleared before each use, so a built message is only kept once
     * copied out with toString.
     */
    private final StringBuffer _buffer = new StringBuffer();
    private boolean _printPassedTests = true;
    private boolean _printStackTraces = true;
    private boolean _printFailedTests = true;
    private Vector _list = new Vector();

    public TestResultPrinter(boolean printStackTraces,
                             boolean printPassedTests,
                             boolean printFailedTests) {
        _printStackTraces = printStackTraces;
        _printPassedTests = printPassedTests;
        _printFailedTests = printFailedTests;
    }

    public void addFailure(Throwable e, String suiteClassName, String testName) {
        // For suite S, test t and throwable e the message reads Test Failed :: S :: t :: followed
        // by the string form of e.
        String msg = _buffer.delete(0, _buffer.length()).append(TEST_FAILED)
                            .append(suiteClassName).append(SEPERATOR)
                            .append(testName).append(SEPERATOR)
                            .append(e).toString();
        if (_printFailedTests) {
            System.out.println(msg);
        }
        if (_printStackTraces) {
            e.printStackTrace();            
        }
        // Failures are recorded and counted whatever the print flags say.
        _hasFailedResults = true;
        _list.addElement(msg);
        _failedTests++;
    }

    /**
     * Returns the live list itself, so failures added later appear in it too.
     */
    public Vector getFailedResults() {
        return _list;
    }

    /**
     * Passes are only counted, never stored.
     */
    public void addSuccess(String suiteClassName, String methodName) {
        if (_printPassedTests) {
            System.out.println(_buffer.delete(0, _buffer.length())
                                            .append(TEST_PASSED)
                                            .append(suiteClassName)
                                            .append(SEPERATOR)
                                            .append(methodName).toString());
        }
        _successfulTests++;
    }

    public boolean hasFailedResults() {
        return _hasFailedResults;
    }

    public int countSuccessfulResults() {
        return _successfulTests;
    }

    public int countFailedResults() {
        return _failedTests;
    }
}
