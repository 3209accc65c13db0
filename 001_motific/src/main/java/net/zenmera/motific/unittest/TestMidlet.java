/*
 * Base MIDlet for a test application: a subclass supplies the suite names and printing options,
 * and this class wires together the suite iterator, a runner thread, a result printer and a
 * progress canvas. startApp shows the canvas and starts the runner; the runner reports back
 * through the package-private addResult and notify methods, and the canvas reads counts through
 * the public getters.
 */
package net.zenmera.motific.unittest;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import net.zenmera.motific.unittest.impl.__TestSuiteIterator;
import net.zenmera.motific.unittest.view.TestsCanvas;
import net.zenmera.motific.utils.StringList;

public abstract class TestMidlet extends MIDlet {

    private TestRunner _runner;
    private TestSuiteIterator _iterator;
    private TestResultPrinter _results;
    private Canvas _canvas;

    /**
     * Order matters: the iterator must exist before createTestRunner reads _iterator. The abstract
     * methods run during construction, before a subclass's own field initialisers, so their
     * results cannot depend on subclass instance fields.
     */
    public TestMidlet() {
        _iterator = createIterator(getTestSuitesToRun());
        _runner = createTestRunner();
        _canvas = createCanvas();
        _results = new TestResultPrinter(printStackTraces(),
                                         printPassedTests(),
                                         printFailedTests());
    }
    
    private TestsCanvas createCanvas() {
        return new TestsCanvas(this);
    }

    protected TestRunner createTestRunner() {
        return new TestRunner(this, _iterator);
    }

    /**
     * A null or empty list falls back to the default __TestSuiteIterator; otherwise only the named
     * classes run.
     */
    protected TestSuiteIterator createIterator(StringList suites) {
        if (suites == null || suites.size() == 0) {
            return new __TestSuiteIterator();
        } else {
            return new FilteredTestSuiteIterator(suites);
        }
    }
        
    /**
     * Only asks the runner to stop; a suite already running still completes its tests.
     */
    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        _runner.cease();
    }

    protected void pauseApp() {
        throw new RuntimeException("Not implemented");
    }

    /**
     * The runner is a Thread, so a second call would fail with IllegalThreadStateException.
     */
    protected void startApp() throws MIDletStateChangeException {
        setCanvas(_canvas);
        _runner.start();
    }

    public final String getCurrentTestName() {
        return _runner.getTestName();
    }

    public final int getNumberOfTestCases() {
        return _iterator.countAllTestCases();
    }

    public final int getNumberOfCurrentTestCase() {
        return _runner.getTestNumber();
    }

    final void addResult(Throwable e, String suite, String test) {
        _results.addFailure(e, suite, test);
    }

    final void addResult(String suite, String test) {
        _results.addSuccess(suite, test);
    }

    public final boolean hasFailedTests() {
        return _results.hasFailedResults();
    }

    /**
     * Each of these notifications just repaints the canvas, which reads the counters anew.
     */
    final void notifyCompletedAllTests() {
        _canvas.repaint();
    }

    final void notifyCeaseTesting() {
        _runner.cease();
    }

    final void notifyCompletedTestSuite() {
        _canvas.repaint();
    }

    final void notifyCompletedTestCase() {
        _canvas.repaint();
    }

    public final int getNumberOfSuccessfulTestCases() {
        return _results.countSuccessfulResults();
    }

    public final int getNumberOfFailedTestCases() {
        return _results.countFailedResults();
    }

    public final int getNumberOfTestSuites() {
        return _iterator.countTestSuites();
    }

    public Vector getFailedTestCases() {
        return _results.getFailedResults();
    }

    protected abstract boolean printStackTraces();

    protected abstract StringList getTestSuitesToRun();

    protected abstract boolean printPassedTests();

    protected abstract boolean printFailedTests();
    
    public final void setCanvas(Canvas canvas) {
        Display.getDisplay(this).setCurrent(canvas);
    }
}
