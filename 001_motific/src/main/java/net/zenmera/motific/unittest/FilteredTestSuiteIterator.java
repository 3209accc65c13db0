/*
 * Builds the run list from an explicit list of suite class names, creating every suite up front so
 * the totals are known before any test runs. Suites are then handed out in list order, and null
 * signals the end.
 */
package net.zenmera.motific.unittest;

import java.util.Vector;

import net.zenmera.motific.unittest.impl.__TestSuite;
import net.zenmera.motific.utils.StringList;
import net.zenmera.motific.utils.WrappedException;

class FilteredTestSuiteIterator implements TestSuiteIterator {
        
    private Vector _tests;
    private int _numTests;
    private int _numSuites;
    private int _index = 0;

    public FilteredTestSuiteIterator(StringList testclasses) {
        _tests = new Vector();
        try {
            // Any loading failure, such as an unknown class name or a class that is not a
            // __TestSuite, leaves the constructor wrapped in WrappedException.
            safeInit(testclasses);
        } catch (Throwable e) {
            throw new WrappedException(e);
        }
    }
    
    private void safeInit(StringList testclasses) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // Counts the names given, which equals the suites added because any failure aborts
        // construction.
        _numSuites = testclasses.size();
        for (int i = 0; i < testclasses.size(); i++) {
            String testClass = testclasses.elementAt(i);
            __TestSuite suite = (__TestSuite) Class.forName(testClass).newInstance();
            _numTests += suite.countTests();
            _tests.addElement(suite);
        }
    }
    
    public __TestSuite getNextTestSuite() throws ClassNotFoundException,
                                                 IllegalAccessException,
                                                 InstantiationException,
                                                 ArrayIndexOutOfBoundsException {
        if (_index < _tests.size()) {
            return (__TestSuite) _tests.elementAt(_index++);
        }
        return null;
    }
    
    public int countAllTestCases() {
        return _numTests;
    }

    public int countTestSuites() {
        return _numSuites;
    }
}
