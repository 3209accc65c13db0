/*
 * Holds one process-wide table from key names to Integer codes, set through initialise and read by
 * static lookups in both directions.
 */
package net.zenmera.motific.at.utils;

import java.util.Enumeration;
import java.util.Hashtable;

public class KeyMap {

    private static Hashtable _map;

    /**
     * Returns -1 for an unknown name; it throws only if initialise was never called, so an empty
     * map passes here even though isInitialised reports false for it.
     */
    public static int getKeyCode(String value) {
        if (_map == null) {
            throw new RuntimeException("KeyMap uninitialised");
        }
        return _map.containsKey(value) ? ((Integer) _map.get(value)).intValue() : -1;
    }

    public static int getKeyCode(char value) {
        return getKeyCode(String.valueOf(value));
    }

    /**
     * Linear scan; if several names share a code, Hashtable enumeration order decides which is
     * returned.
     */
    public static String getKeyString(int keyCode) {
        if (_map == null) {
            throw new RuntimeException("KeyMap uninitialised");
        }
        Enumeration keys = _map.keys();
        while (keys.hasMoreElements()) {
            String name = (String) keys.nextElement();
            Integer code = (Integer) _map.get(name);
            if (code.intValue() == keyCode) {
                return name;
            }
        }
        return "UNKNOWN KEY: " + keyCode;
    }

    public static void initialise(Hashtable map) {
        _map = map;
    }

    public static boolean isInitialised() {
        return _map != null && !_map.isEmpty();
    }
}
