/*
 * A suite with only a protected constructor, so weaving must refuse it.
 */
package net.zenmera.motific.sample;

import net.zenmera.motific.unittest.TestSuite;

public class HiddenConstructorSuite extends TestSuite {
    protected HiddenConstructorSuite() {
    }

    public void testOne() {
    }
}
