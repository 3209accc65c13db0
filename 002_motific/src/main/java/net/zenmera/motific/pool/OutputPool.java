package net.zenmera.motific.pool;

import java.io.IOException;
import java.net.URL;

import javassist.CannotCompileException;
import javassist.CtClass;
import javassist.NotFoundException;

/**
 * The results of processing will be placed in here.
 */
public interface OutputPool {

    /**
     * Produces the results of the weaving process.
     * @note Files should be saved in a directory based on their classname
     * @throws javassist.NotFoundException
     * @throws java.io.IOException
     * @throws javassist.CannotCompileException
     */
    void addClass(CtClass aClass) throws NotFoundException, IOException, CannotCompileException;


    /**
     * Adds the contents of a non-class file to the output pool.
     * @throws java.io.IOException
     */
    void addFile(URL classpathFile, String localClasspath) throws IOException;
}
