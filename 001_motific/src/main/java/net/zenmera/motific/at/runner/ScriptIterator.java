/*
 * Hands out the added scripts in insertion order, each one once, and then AtScript.NULL on every
 * later call; it cannot be rewound.
 */
package net.zenmera.motific.at.runner;

import java.util.Vector;

class ScriptIterator {
    private int _index = 0;
    private Vector _vector = new Vector();

    public AtScript next() {
        if (_index < _vector.size()) return (AtScript) _vector.elementAt(_index++);
        else return AtScript.NULL;
    }

    public void addScript(AtScript atScript) {
        _vector.addElement(atScript);
    }
}
