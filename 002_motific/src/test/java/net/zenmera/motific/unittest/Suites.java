package net.zenmera.motific.unittest;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

/**
 * The suites of src/test/suites, compiled at test time so that no unwoven copy is on the
 * classpath, and a loader for woven classes.
 */
final class Suites {

    static final String SAMPLE = "net/zenmera/motific/sample/";

    /**
     * Compiles the suites into the folder and copies the other files there.
     */
    static File compile(File folder) throws IOException {
        Path root = Paths.get("src/test/suites");
        List<String> arguments = new ArrayList<String>();
        arguments.add("-d");
        arguments.add(folder.getPath());
        arguments.add("-cp");
        arguments.add(System.getProperty("java.class.path"));
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                if (file.toString().endsWith(".java")) {
                    arguments.add(file.toString());
                } else {
                    Path copy = folder.toPath().resolve(root.relativize(file));
                    Files.createDirectories(copy.getParent());
                    Files.copy(file, copy);
                }
            }
        }
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, arguments.toArray(new String[0])) != 0) {
            throw new IOException("suites do not compile");
        }
        return folder;
    }

    /**
     * Loads a class from the folders before the test classpath, so a woven class wins over
     * Motific's own __TestSuiteIterator.
     */
    static Class<?> load(String name, File... folders) throws Exception {
        URL[] urls = new URL[folders.length];
        for (int i = 0; i < folders.length; i++) {
            urls[i] = folders[i].toURI().toURL();
        }
        ClassLoader loader = new URLClassLoader(urls, Suites.class.getClassLoader()) {
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(className)) {
                    Class<?> found = findLoadedClass(className);
                    try {
                        return found != null ? found : findClass(className);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(className, resolve);
                    }
                }
            }
        };
        return loader.loadClass(name);
    }
}
