package net.zenmera.motific.example;

import net.zenmera.motific.unittest.TestMidlet;
import net.zenmera.motific.utils.StringList;

/**
 * Runs every woven suite: with no suite list, the woven __TestSuiteIterator hands them all out.
 */
public class ExampleTestMidlet extends TestMidlet {

    protected StringList getTestSuitesToRun() {
        return null;
    }

    protected boolean printStackTraces() {
        return false;
    }

    protected boolean printPassedTests() {
        return true;
    }

    protected boolean printFailedTests() {
        return true;
    }
}
