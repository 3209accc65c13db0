/*
 * Checks what each example MIDlet prints when it runs under MicroEmulator with no window. Each
 * test passes the lines it expects to run, which starts the example/run script, keeps only the
 * printed lines with the given prefixes, and stops once all expected lines are out. The test then
 * compares that list with the expected list.
 */
package net.zenmera.motific.example;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;

/**
 * Starts each example MIDlet through example/run, in MicroEmulator with no window, and reads what
 * it prints.
 */
public class ExampleMidletsTest {

    @Test
    public void unitTestMidletRunsEveryWovenSuite() throws IOException {
        // Listed in sorted order, because the results are sorted before they are compared.
        List<String> expected = Arrays.asList(
                "Test Failed :: FailingSuite :: testSkipped -> beforeTest :: java.lang.IllegalStateException: no connection yet",
                "Test Failed :: FailingSuite :: testSum :: AssertEquals failed [ sum ] -> expected: 3 , actual: 2",
                "Test Passed :: FailingSuite :: testName",
                "Test Passed :: PassingSuite :: testAdd",
                "Test Passed :: PassingSuite :: testEmpty");
        List<String> results = run("unit", expected, "Test ");
        // Sorting makes the comparison independent of the order the suites and their tests ran in.
        Collections.sort(results);
        assertEquals(expected, results);
    }

    @Test
    public void acceptanceMidletRunsTheScript() throws IOException {
        String script = "file:///c/motific/scripts/enter-number.txt";
        List<String> expected = Arrays.asList("Starting: " + script, "Passed: StartApp", "Passed: AssertAppStarted",
                "Passed: EnterText(12)", "Passed: KeyPress(FIRE)", "Passed: AssertSceneContains()", "Passed: ExitApp",
                "Passed: AssertAppExited", "Completed: " + script);
        // Not sorted here, because the script's steps must pass in the order written.
        assertEquals(expected, run("at", expected, "Starting: ", "Passed: ", "Failed at ", "Completed: "));
    }

    /**
     * Gives the printed lines that start with one of the prefixes, read until every expected line
     * is out, the process ends or a minute passes; then the process is ended.
     */
    private static List<String> run(String midlet, List<String> expected, String... prefixes) throws IOException {
        // Merging stderr into stdout means a single reader gets all output, and a full error pipe
        // cannot stall the process.
        ProcessBuilder builder = new ProcessBuilder("bash", "run", midlet).redirectErrorStream(true);
        builder.environment().put("MICROEMU_MAIN", "org.microemu.app.Headless");
        final Process process = builder.start();
        // A daemon timer cannot keep the JVM alive, and after 60000 ms it kills the process, whose
        // output stream then ends.
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            public void run() {
                process.destroyForcibly();
            }
        }, 60000);
        List<String> lines = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            // The check runs before each read, so reading stops just after the last expected line
            // arrives. Any extra matching line already kept makes the later equality check fail.
            while (!lines.containsAll(expected) && (line = reader.readLine()) != null) {
                for (String prefix : prefixes) {
                    if (line.startsWith(prefix)) {
                        lines.add(line);
                    }
                }
            }
        } finally {
            timer.cancel();
            // Also runs when reading stops early, so the emulator never outlives the test.
            process.destroyForcibly();
        }
        return lines;
    }
}
