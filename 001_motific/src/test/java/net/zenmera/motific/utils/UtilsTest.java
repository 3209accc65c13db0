/*
 * Checks StringList splitting and Convert's decimal and hex parsing.
 */
package net.zenmera.motific.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void stringListSplitsOnEverySeparator() {
        // "a,,b," gives four items: an empty one between the two commas and another after the last
        // comma.
        StringList list = new StringList("a,,b,", ',');
        assertArrayEquals(new String[] {"a", "", "b", ""}, list.toArray());
        list.pruneEmptyStrings();
        assertArrayEquals(new String[] {"a", "b"}, list.toArray());
    }

    @Test
    public void stringToIntegerReadsDecimalAndHex() {
        assertEquals(12, Convert.stringToInteger("12"));
        assertEquals(0x1234, Convert.stringToInteger("0x1234"));
        assertEquals(0xFF0000, Convert.stringToInteger("0xFF0000"));
    }

    @Test(expected = NumberFormatException.class)
    public void oddLengthHexIsRefused() {
        // "0x123" has three hex digits, an odd count, so it is refused.
        Convert.stringToInteger("0x123");
    }
}
