/*
 * Input stream over a string: each read returns the next char and advances _index, then -1 once
 * every char has been returned.
 */
package net.zenmera.motific.utils.files;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a string to provide an InputStream interface.
 */
public class StringInputStream extends InputStream {

    private String _value;
    private int _index = 0;

    public StringInputStream(String value) {
        _value = value;
    }

    public int read() throws IOException {
        return (_index < _value.length())? _value.charAt(_index++) : -1;
    }
}
