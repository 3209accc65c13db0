/*
 * Two tests that pass, with beforeTest giving each test a new empty Vector, so testEmpty holds
 * whatever testAdd did to its own Vector.
 */
package net.zenmera.motific.example;

import java.util.Vector;

import net.zenmera.motific.unittest.TestSuite;

/**
 * Every public void method without parameters is a test.
 */
public class PassingSuite extends TestSuite {

    private Vector _items;

    public void beforeTest() throws Throwable {
        _items = new Vector();
    }

    public void testAdd() {
        _items.addElement("one");
        assertEquals("size", 1, _items.size());
    }

    public void testEmpty() {
        assertTrue("new list is empty", _items.isEmpty());
    }
}
