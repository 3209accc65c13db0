/*
 * Ant task that gathers classpath entries, the input file and the output file from its attributes.
 * It hands them to a Weaver in that order, runs it, and turns any WeaverException into a
 * BuildException.
 */
package net.zenmera.motific.unittest;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.Path;
import org.apache.tools.ant.types.Reference;

public class UtWeaverTask extends Task {

    protected Path _classpath;
    protected File _input;
    protected File _output;

    public void execute() throws BuildException {
        Weaver weaver = new Weaver();
        try {
            weaver.setClasspath(_classpath == null ? null : _classpath.list());
            weaver.setInputFile(_input);
            weaver.setOutputFile(_output);
            weaver.execute();
        } catch (Weaver.WeaverException e) {
            throw new BuildException(e);
        }
    }

    public void setBootClasspath(Path path) {
        addToClasspath(path);
    }

    /**
     * The reference must name a Path, since its object is cast directly.
     */
    public void setBootClasspathRef(Reference reference) {
        addToClasspath((Path) reference.getReferencedObject());
    }

    public void setClasspath(Path path) {
        addToClasspath(path);
    }

    public void setClasspathRef(Reference ref) {
        addToClasspath((Path) ref.getReferencedObject());
    }

    /**
     * All four classpath setters feed one Path, created on first use and tied to the project, so
     * entries accumulate in the order Ant sets them. With none set, execute passes null and the
     * Weaver adds nothing.
     */
    private void addToClasspath(Path path) {
        if (_classpath == null) {
            _classpath = new Path(getProject());
        }
        _classpath.append(path);
    }

    public void setInput(File input) {
        _input = input;
    }

    public void setOutput(File output) {
        _output = output;
    }
}
