package net.zenmera.motific.unittest.impl;

/**
 * The critical interface implemented by TestSuites
 */
public interface __TestSuite
{
    /**
     * Return number of test cases this test suite has.
     * @return int
     */
    public int countTests();


    /**
     * Run the next test in the list.
     */
    public void runNextTest();


    /**
     * Test if there are any more tests to run.
     * @return boolean
     */
    public boolean hasMore();


    /**
     * Return name of next test.
     * @return String
     */
    public String getNextTestName();


    /**
     * Return name of generated test suite.
     * @return String
     */
    public String getSuiteName();


    /**
     * Hook to run before a test is run.
     * @throws Throwable
     */
    public void beforeTest() throws Throwable;


    /**
     * Hook to run after a test is run.
     * @throws Throwable
     */
    public void afterTest() throws Throwable;


    /**
     * Hook to prepare the test suite.
     * @throws Throwable
     */
    public void prepare() throws Throwable;


    /**
     * Hook to finalise the test suite.
     * @throws Throwable
     */
    public void finalise() throws Throwable;
}
