package net.zenmera.motific.pool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javassist.CannotCompileException;
import javassist.CtClass;
import javassist.NotFoundException;

/**
 * Writes the results into a directory, which need not exist yet. Folders are made as needed.
 */
public class DirectoryOutputPool implements OutputPool {

    protected final File _rootDirectory;

    public DirectoryOutputPool(File directory) {
        _rootDirectory = directory;
    }

    /**
     * The class file goes to its package path, e.g. a.b.C to a/b/C.class.
     */
    public void addClass(CtClass aClass) throws NotFoundException, IOException, CannotCompileException {
        aClass.writeFile(_rootDirectory.getPath());
    }

    /**
     * Copies the file's bytes to the same path relative to the root.
     */
    public void addFile(URL classpathFile, String localClasspath) throws IOException {
        File file = new File(_rootDirectory, localClasspath);
        file.getParentFile().mkdirs();
        InputStream in = classpathFile.openStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[4096];
            for (int count = in.read(buffer); count != -1; count = in.read(buffer)) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
