/*
 * Chooses an input or output pool implementation from what a file is on disk.
 */
package net.zenmera.motific.pool;

import java.io.File;
import java.io.IOException;

import net.zenmera.motific.unittest.Weaver;

public class PoolFactory {

    /**
     * A missing file fails first. A directory then becomes a DirectoryInputPool, a name ending in
     * class becomes a single-class pool, and anything else is refused.
     */
    public static InputPool createInputPool(File file) throws Weaver.WeaverException, IOException {
        if (!file.exists()) {
            throw new Weaver.WeaverException(file.getName() + " does not exist.");
        }

        if (file.isDirectory()) {
            return new DirectoryInputPool(file);
        } else if (file.getName().endsWith("class")) {
            return new ClassInputPool(file);
        }
        throw new Weaver.WeaverException("Archive files are not currently supported as input sources");
    }

    /**
     * An existing directory and a path that does not exist yet both give a DirectoryOutputPool;
     * only an existing plain file is refused.
     */
    public static OutputPool createOutputPool(File file) throws Weaver.WeaverException {
        if (file.isDirectory() || !file.exists()) {
            return new DirectoryOutputPool(file);
        }
        throw new Weaver.WeaverException("Archive files are not currently supported for output");
    }
}
