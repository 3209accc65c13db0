/*
 * Runs each script from a ScriptIterator against a new instance of the target class, and passes
 * every result on to its listeners. The runner is itself the observer that every script reports
 * to. notifySuccess and notifyFailed are passed on, and notifyComplete tears the finished script
 * down and starts the next one, so the whole run unfolds inside the call to execute. When the
 * iterator yields the null script, listeners get end-of-testing. cease stops the chain after the
 * current script.
 */
package net.zenmera.motific.at.runner;

import java.util.Vector;

import net.zenmera.motific.at.command.AtCommand;
import net.zenmera.motific.at.impl.__MIDlet;

public class AtRunner implements AtScriptObserver {
    private ScriptIterator _iterator;
    /**
     * A new instance is made for every script with newInstance, so the class needs a public
     * no-argument constructor and must implement __MIDlet.
     */
    private Class _targetMidlet;
    private Vector _observers = new Vector();
    private AtScript _script;
    /**
     * Read only in notifyComplete, and cleared only by cease.
     */
    private boolean _alive = true;

    public AtRunner(ScriptIterator iterator, Class targetMidlet) {
        _iterator = iterator;
        _targetMidlet = targetMidlet;
    }

    public void execute() {
        notifyStartOfTesting();
        runNextScript();
    }

    private void runNextScript() {
        try {
            _script = _iterator.next();
            if (!_script.isNull()) {
                _script.setup(this, (__MIDlet) _targetMidlet.newInstance());
                notifyStarting(_script);
                _script.execute();
            } else {
                notifyEndOfTesting();
            }
        } catch (Throwable e) {
            // Any Throwable here, such as a failed instantiation or a class that is not a
            // __MIDlet, is only printed: no listener is told and no further script starts.
            e.printStackTrace();
        }
    }

    /**
     * Only stops the next script from being started. The observer list is emptied, so nothing is
     * notified through this runner afterwards.
     */
    public void cease() {
        _alive = false;
        _observers.removeAllElements();
        _iterator = null;
        _script = null;
    }

    public void notifyStartOfTesting() {
        // Listeners are stored as AtScriptObserver, so run-wide events reach only those that also
        // implement AtRunnerObserver.
        for (int index = 0; index < _observers.size(); index++)
            if (_observers.elementAt(index) instanceof AtRunnerObserver)
                ((AtRunnerObserver) _observers.elementAt(index)).notifyStartOfTesting();
    }

    public void notifyEndOfTesting() {
        for (int index = 0; index < _observers.size(); index++)
            if (_observers.elementAt(index) instanceof AtRunnerObserver)
                ((AtRunnerObserver) _observers.elementAt(index)).notifyEndOfTesting();
    }

    public void notifyStarting(AtScript script) {
        for (int index = 0; index < _observers.size(); index++)
            if (_observers.elementAt(index) instanceof AtScriptObserver)
                ((AtScriptObserver) _observers.elementAt(index)).notifyStarting(script);
    }

    public void notifySuccess(AtCommand command) {
        for (int index = 0; index < _observers.size(); index++)
            if (_observers.elementAt(index) instanceof AtScriptObserver)
                ((AtScriptObserver) _observers.elementAt(index)).notifySuccess(command);
    }

    public void notifyFailed(AtCommand command, Throwable error) {
        for (int index = 0; index < _observers.size(); index++)
            if (_observers.elementAt(index) instanceof AtScriptObserver)
                ((AtScriptObserver) _observers.elementAt(index)).notifyFailed(command, error);
        // Listeners get end-of-testing after each failure as well. The failing script then calls
        // notifyComplete, which moves on to the next script while the runner is alive.
        notifyEndOfTesting();
    }

    public void notifyComplete(AtScript script) {
        for (int index = 0; index < _observers.size(); index++)
            if (_observers.elementAt(index) instanceof AtScriptObserver)
                ((AtScriptObserver) _observers.elementAt(index)).notifyComplete(script);
        // Tear-down comes before the next script is set up, and it leaves the finished script
        // without commands or target.
        script.tearDown();
        if (_alive) runNextScript();
    }

    public void addListener(AtScriptObserver observer) {
        // Listeners are kept in the order they were added and are told in that order; one added
        // twice is told twice.
        _observers.addElement(observer);
    }
}
