/*
 * Checks that the Ant weaving task refuses, with a BuildException, a missing input, an archive
 * given as input or as output, and a class without a public default constructor.
 */
package net.zenmera.motific.unittest;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtWeaverTaskTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void refusesWhatItCannotWeave() throws Exception {
        File classes = Suites.compile(temp.newFolder("classes"));
        File out = new File(temp.getRoot(), "out");
        // An empty file named suites.jar.
        File archive = temp.newFile("suites.jar");
        assertRefused(new File(temp.getRoot(), "missing"), out, "missing does not exist.");
        assertRefused(archive, out, "Archive files are not currently supported as input sources");
        assertRefused(classes, archive, "Archive files are not currently supported for output");
        // HiddenConstructorSuite has only a protected constructor.
        assertRefused(new File(classes, Suites.SAMPLE + "HiddenConstructorSuite.class"), out,
                "You must provide a public default constructor to class: net.zenmera.motific.sample.HiddenConstructorSuite");
    }

    private void assertRefused(File input, File output, String message) {
        UtWeaverTask task = new UtWeaverTask();
        // The task gets a project that was initialised before execute runs.
        Project project = new Project();
        project.init();
        task.setProject(project);
        task.setInput(input);
        task.setOutput(output);
        try {
            task.execute();
            fail("woven: " + input);
        } catch (BuildException e) {
            // The message only has to contain the expected text. The full message is shown if it
            // does not.
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }
}
