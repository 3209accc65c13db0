package net.zenmera.motific.example;

import net.zenmera.motific.unittest.TestSuite;

/**
 * Fails on purpose, so the progress and Details screens have something to show: one assertion
 * fails, and the first setup fails, which skips the test it was for.
 */
public class FailingSuite extends TestSuite {

    private int _setups = 0;

    public void beforeTest() throws Throwable {
        if (_setups++ == 0) {
            throw new IllegalStateException("no connection yet");
        }
    }

    public void testSum() {
        assertEquals("sum", 3, 1 + 1);
    }

    public void testName() {
        assertEquals("motific", "MOTIFIC".toLowerCase());
    }

    public void testSkipped() {
        fail("a test whose setup failed must not run");
    }
}
