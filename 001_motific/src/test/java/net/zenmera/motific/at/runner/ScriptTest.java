/*
 * Runs AT scripts against a Target that records the key codes it receives and whether destroyApp
 * ran. Before each test, a key map, phone files in a temporary folder with c/scripts/, and two
 * local commands are registered. The run helper attaches an observer that appends each success,
 * failure and completion to _log, then executes the script. The tests read _log straight after
 * execute, so they rely on every notification having arrived by the time it returns. They cover
 * splitting a command line, running a script file in order, stopping at a failure, the timeout and
 * refusing an unknown command.
 */
package net.zenmera.motific.at.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.midlet.MIDletStateChangeException;

import net.zenmera.motific.PhoneFiles;
import net.zenmera.motific.at.command.AtCommand;
import net.zenmera.motific.at.command.AtCommandManager;
import net.zenmera.motific.at.impl.__MIDlet;
import net.zenmera.motific.at.scene.GraphicsWrapper;
import net.zenmera.motific.at.utils.KeyMap;
import net.zenmera.motific.utils.files.FileSystem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScriptTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Target _target = new Target();
    private final Vector _log = new Vector();

    @Before
    public void registerKeysFilesAndCommands() {
        // EnterText (12) presses "1" then "2", giving 49 and 50, and KeyPress (UP) gives -1, as
        // the last assertion of scriptFileRunsItsCommandsInOrder checks.
        Hashtable keys = new Hashtable();
        keys.put("1", new Integer(49));
        keys.put("2", new Integer(50));
        keys.put("UP", new Integer(-1));
        KeyMap.initialise(keys);
        PhoneFiles.register(temp.getRoot());
        // ScriptBuilder reads its scripts from this folder under the c/ root that PhoneFiles made.
        new File(temp.getRoot(), "c/scripts").mkdir();
        // Registering the names lets both the script parser and AtCommandManager.getCommand create
        // these two local commands.
        AtCommandManager.addCommand("Record", Record.class);
        AtCommandManager.addCommand("Slow", Slow.class);
    }

    @After
    public void resetTimeout() {
        // TIMEOUT is static and commandOverTheTimeoutFails lowers it to 10 ms, so it is set back
        // to 5 seconds after every test.
        AtScript.TIMEOUT = 5 * 1000;
    }

    @Test
    public void commandNamesEndAtASpaceOrBrace() {
        // The name ends at the first space or brace. The parameters drop the braces and
        // surrounding spaces but keep parentheses, as in "(12)".
        ScriptBuilder builder = new ScriptBuilder();
        assertEquals("AssertAppExited", builder.getCommandIdentifier("AssertAppExited"));
        assertEquals("", builder.getCommandParams("AssertAppExited"));
        assertEquals("Record", builder.getCommandIdentifier("Record { a b }"));
        assertEquals("a b", builder.getCommandParams("Record { a b }"));
        assertEquals("Record", builder.getCommandIdentifier("Record{a b}"));
        assertEquals("a b", builder.getCommandParams("Record{a b}"));
        assertEquals("(12)", builder.getCommandParams("EnterText (12)"));
    }

    @Test
    public void scriptFileRunsItsCommandsInOrder() throws IOException {
        // Whole-line and trailing "#" comments are dropped, and the Record block spans three
        // lines, reaching parse as "first\nsecond".
        FileSystem.write("c/scripts/keys.txt", "# keys, then an own command\nEnterText (12)\nKeyPress (UP) # up\n"
                + "Record {\nfirst\nsecond\n}\nExitApp true\nAssertAppExited\n");
        run(new ScriptBuilder().createIterator("c/scripts/").next());
        // ExitApp runs before AssertAppExited, so the assertion passes. "Completed" is logged
        // last.
        assertEquals(Arrays.asList("EnterText(12)", "KeyPress(UP)", "Record(first\nsecond)", "ExitApp", "AssertAppExited",
                "Completed"), _log);
        assertEquals(Arrays.asList(new Integer(49), new Integer(50), new Integer(-1)), _target._keys);
    }

    @Test
    public void failingCommandStopsTheScript() {
        AtScript script = new AtScript("exit");
        script.addCommand(AtCommandManager.getCommand("AssertAppExited"));
        script.addCommand(AtCommandManager.getCommand("ExitApp"));
        run(script);
        // AssertAppExited fails because nothing has exited yet. No ExitApp entry follows and the
        // target is never destroyed, so the failure ends the script, while notifyComplete is still
        // called.
        assertEquals(Arrays.asList("Failed AssertAppExited: 0:AssertAppExited failed", "Completed"), _log);
        assertFalse(_target._destroyed);
    }

    @Test
    public void commandOverTheTimeoutFails() {
        // Slow sleeps 30 ms, three times this 10 ms limit.
        AtScript.TIMEOUT = 10;
        AtScript script = new AtScript("slow");
        AtCommand slow = AtCommandManager.getCommand("Slow");
        slow.setLineNumber(3);
        script.addCommand(slow);
        run(script);
        assertEquals(Arrays.asList("Failed Slow: Line 3 in script slow, The command Slow timed out", "Completed"), _log);
        assertTrue(slow.hasFailed());
    }

    @Test
    public void unknownCommandIsRefused() throws IOException {
        FileSystem.write("c/scripts/unknown.txt", "PressAnyKey\n");
        try {
            // The files are parsed when the iterator is built, so the unknown name throws before
            // next() is ever called.
            new ScriptBuilder().createIterator("c/scripts/");
            fail();
        } catch (RuntimeException e) {
            assertEquals("Unknown command: PressAnyKey", e.getMessage());
        }
    }

    private void run(AtScript script) {
        script.setup(new AtScriptObserver() {
            public void notifySuccess(AtCommand command) {
                _log.addElement(command.toString());
            }

            public void notifyFailed(AtCommand command, Throwable e) {
                _log.addElement("Failed " + command.getTitle() + ": " + e.getMessage());
            }

            public void notifyComplete(AtScript completed) {
                _log.addElement("Completed");
            }

            // Starting is not logged, so each expected log begins with the first command.
            public void notifyStarting(AtScript started) {
            }
        }, _target);
        script.execute();
    }

    /**
     * A command with no effect whose toString shows the text parse received, so the tests can see
     * what the builder passed on.
     */
    public static class Record extends AtCommand {
        private String _params;

        public String getTitle() {
            return "Record";
        }

        protected void run() throws Throwable {
        }

        public String toString() {
            return "Record(" + _params + ")";
        }

        public void parse(String command) {
            _params = command;
        }
    }

    /**
     * Inherits Record's parse and toString and only takes longer to run.
     */
    public static class Slow extends Record {
        public String getTitle() {
            return "Slow";
        }

        protected void run() throws InterruptedException {
            Thread.sleep(30);
        }
    }

    /**
     * Keeps key codes in the order they arrive and reports destroyApp through isDestroyAppCalled.
     */
    private static class Target implements __MIDlet {
        private final Vector _keys = new Vector();
        private boolean _destroyed;

        public void startApp() {
        }

        public void pauseApp() {
        }

        public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
            _destroyed = true;
        }

        public void notifyDestroyed() {
        }

        public void paint(GraphicsWrapper g) {
        }

        public void keyPress(int keyCode) {
            _keys.addElement(new Integer(keyCode));
        }

        public boolean isStartAppCalled() {
            return false;
        }

        public boolean isDestroyAppCalled() {
            return _destroyed;
        }

        public boolean isPauseAppCalled() {
            return false;
        }
    }
}
