/*
 * Output stream that drops every byte, serving as a null object; FileSystem.write starts with it
 * so its finally block always has a stream to close.
 */
package net.zenmera.motific.utils.files;

import java.io.IOException;
import java.io.OutputStream;

import net.zenmera.motific.utils.Nullable;

/**
 * Null instance of OutputStream.
 */
public class NullOutputStream extends OutputStream implements Nullable {

    private static OutputStream _instance = new NullOutputStream();

    public boolean isNull() {
        return true;
    }

    public void write(int i) throws IOException {
    }

    public static OutputStream getInstance() {
        return _instance;
    }
}
