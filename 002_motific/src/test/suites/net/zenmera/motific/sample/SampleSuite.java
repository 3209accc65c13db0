package net.zenmera.motific.sample;

/**
 * Three tests: testFirst, testSecond (which fails with its own name) and the inherited one.
 */
public class SampleSuite extends BaseSuite {
    public void beforeTest() throws Throwable {
    }

    public void testFirst() {
    }

    public void testSecond() {
        fail("testSecond");
    }

    public static void testStatic() {
    }

    public int testValue() {
        return 1;
    }

    void testHidden() {
    }

    public void testWith(int value) {
    }
}
