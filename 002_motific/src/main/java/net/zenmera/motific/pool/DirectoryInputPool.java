/*
 * Walks the tree under a root directory once, at construction, and records each regular file as a
 * path relative to the root. Indexes refer to that stored list in the order it was filled. getURL
 * turns a stored relative name back into a file URL under the root.
 */
package net.zenmera.motific.pool;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

public class DirectoryInputPool implements InputPool {

    protected final File _rootDirectory;
    protected final Vector<String> _files = new Vector<String>();


    public DirectoryInputPool(File directory) throws IOException {
        _rootDirectory = directory;
        initFiles(directory);
    }

    public int size() {
        return _files.size();
    }

    public String getFilename(int i) {
        return _files.get(i);
    }

    /**
     * Recurses into subdirectories before moving on to later entries. listFiles returns null for a
     * directory it cannot read, and that directory is then skipped.
     */
    private void initFiles(File directory) throws IOException {
        File[] files = directory.listFiles();
        if (files != null) {
            String rootPath = _rootDirectory.getCanonicalPath();
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.isDirectory()) {
                    initFiles(file);
                } else if (file.isFile()) {
                    // Both paths are canonical, so cutting off the root's length strips the
                    // prefix. For root /w/in and file /w/in/p/A.class this gives /p/A.class, which
                    // becomes p/A.class once the leading separator is dropped.
                    String fileName = file.getCanonicalPath().substring(rootPath.length());
                    if (fileName.startsWith(File.separator)) {
                        fileName = fileName.substring(1);
                    }
                    _files.add(fileName);
                }
            }
        }
    }

    public URL getURL(int i) throws IOException {
        return new File(_rootDirectory, getFilename(i)).toURI().toURL();
    }
}
