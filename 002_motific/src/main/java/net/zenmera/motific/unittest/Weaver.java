/*
 * Drives the weave: reads classes from an input pool into a javassist ClassPool, rewrites every
 * eligible test suite, fills in the suite iterator class, and writes all results to an output
 * pool. setInputFile and setOutputFile must be called before execute, because execute reads both
 * pools and getTestSuiteClasses already writes non-suite files to the output. Suites and the
 * iterator are all resolved through the one shared ClassPool.
 */
package net.zenmera.motific.unittest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.Modifier;
import javassist.NotFoundException;

import net.zenmera.motific.pool.InputPool;
import net.zenmera.motific.pool.OutputPool;
import net.zenmera.motific.pool.PoolFactory;

public class Weaver {

    private static final String CLASS_SUFFIX = ".class";
    private ClassPool _classpathPool;
    private InputPool _inputPool;
    private OutputPool _outputPool;
    static final String JAVA_LANG_OBJECT = "java.lang.Object";
    public static final String TEST_SUPERCLASS = "net.zenmera.motific.unittest.TestSuite";
    public static final String TEST_INTERFACE = "net.zenmera.motific.unittest.impl.__TestSuite";
    public static final String TEST_SUITE_ITERATOR = "net.zenmera.motific.unittest.impl.__TestSuiteIterator";

    public Weaver() {
	// A pool of its own, so a second weave in the same JVM does not meet the first one's frozen
	// classes.
	_classpathPool = new ClassPool(true);
    }

    public void setClasspathPool(ClassPool classpathPool) {
	_classpathPool = classpathPool;
    }

    /**
     * Any failure, including javassist and I/O errors, is wrapped in WeaverException. Each suite
     * is written as soon as it is processed. The iterator is written last because it needs the
     * summed test count: suites with 2 and 3 tests make countAllTestCases return 5.
     */
    public void execute() throws WeaverException {
        try {
            UnitTestGenerator generator = new UnitTestGenerator();
            List testSuites = getTestSuiteClasses();
            int testCaseCount = 0;
            for (Iterator iterator = testSuites.iterator(); iterator.hasNext();) {
                CtClass testSuite = (CtClass) iterator.next();
                testCaseCount += generator.processClass(testSuite);
                _outputPool.addClass(testSuite);
            }
            CtClass iteratorClass = _classpathPool.get(TEST_SUITE_ITERATOR);
            generator.processIterator(iteratorClass, testSuites, testCaseCount);
            _outputPool.addClass(iteratorClass);
        } catch (Throwable e) {
            throw new WeaverException(e);
        }
    }

    /**
     * Returns the eligible suites in input order, which becomes the order of the iterator's name
     * array.
     */
    private List getTestSuiteClasses() throws NotFoundException, IOException {
        List<CtClass> list = new ArrayList<CtClass>();
        for ( int i = 0; i < _inputPool.size(); i ++ ) {
            String fileName = _inputPool.getFilename(i);
            // The class is taken from the file's bytes, so a single file in a package is found
            // too. Non-class files and ineligible classes are copied to the output unchanged.
            CtClass aClass = fileName.endsWith(CLASS_SUFFIX) ? makeClass(_inputPool.getURL(i)) : null;
            if ( aClass != null && isClassValidForProcessing(aClass) ) {
                list.add( aClass );
            }
            else {
                _outputPool.addFile(_inputPool.getURL(i), fileName);
            }
        }

        return list;
    }

    /**
     * The stream is closed in finally, so a parse failure does not leave it open.
     */
    private CtClass makeClass(URL url) throws IOException {
        InputStream in = url.openStream();
        try {
            return _classpathPool.makeClass(in);
        } finally {
            in.close();
        }
    }

    /**
     * A suite qualifies when it extends TestSuite, does not yet implement the test interface, and
     * can be instantiated. Abstract classes and interfaces are excluded because the iterator
     * creates suites with newInstance.
     */
    private boolean isClassValidForProcessing(CtClass aClass) throws NotFoundException {
        return isTestSuite(aClass) && isUnmodified(aClass) && isConcrete(aClass);
    }

    private boolean isConcrete(CtClass aClass) {
        return !Modifier.isAbstract(aClass.getModifiers()) && !aClass.isInterface();
    }

    public boolean isTestSuite(CtClass aClass) throws NotFoundException {
        // TestSuite itself also passes subclassOf, so the second check keeps it out.
        return aClass.subclassOf(_classpathPool.get(TEST_SUPERCLASS)) && !aClass.equals(_classpathPool.get(TEST_SUPERCLASS));
    }

    public boolean isUnmodified(CtClass aClass) throws NotFoundException {
        // processClass leaves every suite implementing the test interface, so a class that already
        // implements it is skipped rather than woven again.
        return !aClass.subtypeOf(_classpathPool.get(TEST_INTERFACE));
    }

    /**
     * A null or empty array leaves the pool unchanged. Entries are inserted one at a time, so
     * earlier ones stay added if a later one fails.
     */
    public void setClasspath(String[] classpath) throws WeaverException {
        if (classpath != null && classpath.length > 0) {
            try {
                for (int i = 0; i < classpath.length; i++) {
                    _classpathPool.insertClassPath(classpath[i]);
                }
            } catch (NotFoundException e) {
                throw new WeaverException(e);
            }
        }
    }


    /**
     * The input's own path is also put on the class path so types defined inside the input can be
     * resolved while suites are checked. Any failure, including a WeaverException from
     * PoolFactory, is wrapped in a new WeaverException.
     */
    public void setInputFile(File inputFile) throws WeaverException {
        try {
            _inputPool = PoolFactory.createInputPool(inputFile);
            _classpathPool.insertClassPath(inputFile.getCanonicalPath());
        } catch (Throwable t) {
            throw new WeaverException(t);
        }
    }

    public void setOutputFile(File outputFile) throws WeaverException {
        _outputPool = PoolFactory.createOutputPool(outputFile);
    }

    public static class WeaverException extends Exception {

        public WeaverException(String s) {
            super(s);
        }

        public WeaverException(Throwable e) {
            super(e);
        }
    }

}
