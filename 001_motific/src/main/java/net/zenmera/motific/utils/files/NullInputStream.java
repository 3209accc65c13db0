/*
 * Shared empty input stream used as a null object, returned by FileSystem.read when a file is
 * missing or unreadable.
 */
package net.zenmera.motific.utils.files;

import java.io.IOException;
import java.io.InputStream;

import net.zenmera.motific.utils.Nullable;

/**
 * Null instance of InputStream.
 */
public class NullInputStream extends InputStream implements Nullable {

    private static InputStream _instance = new NullInputStream();
    
    public boolean isNull() {
        return true;
    }

    /**
     * Always at end of stream.
     */
    public int read() throws IOException {
        return -1;
    }

    public static InputStream getInstance() {
        return _instance;
    }
}
