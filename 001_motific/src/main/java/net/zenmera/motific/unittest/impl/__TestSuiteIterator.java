package net.zenmera.motific.unittest.impl;

import net.zenmera.motific.unittest.TestSuiteIterator;

/**
 * Stub iterator that holds no test suites.
 */
public class __TestSuiteIterator implements TestSuiteIterator
{
    /**
     * Stub getNextTestSuite().
     */
    public __TestSuite getNextTestSuite() throws
                                          ClassNotFoundException,
                                          IllegalAccessException,
                                          InstantiationException,
                                          ArrayIndexOutOfBoundsException
    {
        // This iterator never holds a suite, so every call gives null at once.
        return null;
    }


    /**
     * Return 0 since there are no test suites here.
     */
    public int countAllTestCases()
    {
        return 0;
    }


    /**
     * Return 0 since there are no test suites here.
     */
    public int countTestSuites()
    {
        return 0;
    }


}
