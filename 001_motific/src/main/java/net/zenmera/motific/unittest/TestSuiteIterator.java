/*
 * Hands suites to TestRunner one by one, null meaning none remain, and reports totals shown in
 * progress.
 */
package net.zenmera.motific.unittest;

import net.zenmera.motific.unittest.impl.__TestSuite;

public interface TestSuiteIterator {
	
	public __TestSuite getNextTestSuite() 
			throws ClassNotFoundException, 
			IllegalAccessException, 
			InstantiationException, 
			ArrayIndexOutOfBoundsException;		
	
	public int countAllTestCases();
	
	public int countTestSuites();
}
