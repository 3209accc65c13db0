/*
 * Presents one .class file as a pool of exactly one entry, and any index passed in yields that
 * same file's name and URL.
 */
package net.zenmera.motific.pool;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public class ClassInputPool implements InputPool {

    private File _file;

    public ClassInputPool(File file) {
        _file = file;
    }

    public int size() {
        return 1;
    }

    public String getFilename(int i) {
        return _file.getName();
    }

    public URL getURL(int i) throws IOException {
        return _file.toURI().toURL();
    }

}
