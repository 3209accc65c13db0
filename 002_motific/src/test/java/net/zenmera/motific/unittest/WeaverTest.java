/*
 * Weaves the compiled sample suites and loads the results through Suites.load, so that woven
 * classes take the place of their copies on the test classpath. The first test weaves a whole
 * folder and runs the generated iterator and suite. The second weaves a single class file twice in
 * one JVM.
 */
package net.zenmera.motific.unittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.zenmera.motific.unittest.assertion.FailedAssertionException;
import net.zenmera.motific.unittest.impl.__TestSuite;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WeaverTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void weavesADirectoryIntoANewFolder() throws Exception {
        File classes = Suites.compile(temp.newFolder("classes"));
        // Removed because the weaver refuses this class.
        new File(classes, Suites.SAMPLE + "HiddenConstructorSuite.class").delete();
        // Neither out nor out/woven exists yet.
        File out = new File(temp.getRoot(), "out/woven");
        Weaver weaver = new Weaver();
        weaver.setInputFile(classes);
        weaver.setOutputFile(out);
        weaver.execute();

        // Files that are not classes are copied unchanged.
        assertEquals("not a class\n", new String(Files.readAllBytes(new File(out, Suites.SAMPLE + "notes.txt").toPath())));
        assertTrue(new File(out, Suites.SAMPLE + "BaseSuite.class").isFile());
        TestSuiteIterator iterator = (TestSuiteIterator) Suites.load(Weaver.TEST_SUITE_ITERATOR, out).newInstance();
        assertEquals(1, iterator.countTestSuites());
        // BaseSuite is abstract and is not listed. SampleSuite counts three tests: testFirst,
        // testSecond and the inherited testInherited. testStatic, testValue, testHidden and
        // testWith are left out because they are static, non-void, not public or take a parameter.
        assertEquals(3, iterator.countAllTestCases());
        __TestSuite suite = iterator.getNextTestSuite();
        assertNull(iterator.getNextTestSuite());
        assertEquals("SampleSuite", suite.getSuiteName());
        assertEquals(3, suite.countTests());
        // Each name is that of the test run next: only testSecond fails, with its own name.
        List<String> names = new ArrayList<String>();
        while (suite.hasMore()) {
            String name = suite.getNextTestName();
            names.add(name);
            try {
                suite.runNextTest();
                assertNotEquals("testSecond", name);
            } catch (FailedAssertionException e) {
                assertEquals(name, e.getMessage());
            }
        }
        // Sorted so that the check does not depend on the order of the run.
        Collections.sort(names);
        assertEquals(Arrays.asList("testFirst", "testInherited", "testSecond"), names);
    }

    @Test
    public void weavesAPackagedClassFileTwiceInOneJvm() throws Exception {
        File classes = Suites.compile(temp.newFolder("classes"));
        // Each round writes to a fresh folder.
        for (int i = 0; i < 2; i++) {
            File out = new File(temp.getRoot(), "out" + i);
            Weaver weaver = new Weaver();
            // Only one class file is given as input, and the compiled folder is passed as the
            // classpath.
            weaver.setClasspath(new String[] {classes.getPath()});
            weaver.setInputFile(new File(classes, Suites.SAMPLE + "SampleSuite.class"));
            weaver.setOutputFile(out);
            weaver.execute();
            // out is searched first so the woven SampleSuite is used, and any class out lacks is
            // looked up in classes.
            Object suite = Suites.load("net.zenmera.motific.sample.SampleSuite", out, classes).newInstance();
            assertEquals(3, ((__TestSuite) suite).countTests());
        }
    }
}
