package net.zenmera.motific.pool;

import java.io.IOException;
import java.net.URL;

/**
 * The input to process. Does not have to be a pool, could be a single .class file
 */
public interface InputPool {

    /**
     * Number of objects in this pool.
     */
    public int size();

    /**
     * Get the filename of the object at the given index, relative to the pool.
     */
    public String getFilename(int i);

    /**
     * Get a handle to the bytes from which to load the object
     * @throws IOException
     */
    public URL getURL(int i) throws IOException;
}
