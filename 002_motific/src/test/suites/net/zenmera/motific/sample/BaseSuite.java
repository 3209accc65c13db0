/*
 * An abstract suite whose testInherited counts among a subclass's tests.
 */
package net.zenmera.motific.sample;

import net.zenmera.motific.unittest.TestSuite;

public abstract class BaseSuite extends TestSuite {
    public void testInherited() {
    }
}
