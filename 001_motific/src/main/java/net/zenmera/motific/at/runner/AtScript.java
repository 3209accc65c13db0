/*
 * Holds one named list of commands and runs them in order against a target __MIDlet, reporting
 * each result to an observer. execute and passCommand call each other, so a script runs to its end
 * on a single call stack, one level deeper for each command that passes. The first failure or
 * time-out reports failure and then completion, and the remaining commands are skipped. setup must
 * come before execute or paint, and tearDown drops the commands and the target, so a script runs
 * only once.
 */
package net.zenmera.motific.at.runner;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import net.zenmera.motific.at.AtException;
import net.zenmera.motific.at.command.AtCommand;
import net.zenmera.motific.at.impl.__MIDlet;
import net.zenmera.motific.at.scene.GraphicsWrapper;
import net.zenmera.motific.at.scene.SceneManager;
import net.zenmera.motific.utils.Nullable;

public class AtScript implements Nullable {
    private Vector _commands;
    private String _title;
    private AtScriptObserver _observer;
    private int _index = 0;
    private __MIDlet _target;
    /**
     * Milliseconds allowed for each command; -1 turns the check off. The field is public and not
     * final, so any code can change it for all scripts.
     */
    public static long TIMEOUT = 5 * 1000;

    /**
     * Returned by ScriptIterator once the scripts run out; every method does nothing and isNull is
     * true.
     */
    public static final AtScript NULL = new AtScript("NULL") {
        public void paint(Graphics g) {
        }

        public void setup(AtScriptObserver observer, __MIDlet target) {
        }

        public void tearDown() {
        }

        public void execute() {
        }

        public boolean isNull() {
            return true;
        }

        public void addCommand(AtCommand atCommand) {
        }

        public String toString() {
            return "Null At Script";
        }
    };

    public AtScript(String title) {
        _title = title;
        _commands = new Vector();
    }

    public void paint(Graphics g) {
        // If the target's paint throws, unlockWrapper is skipped and the scene stays the empty one
        // that lockWrapper set.
        GraphicsWrapper wrapper = SceneManager.lockWrapper(g);
        _target.paint(wrapper);
        SceneManager.unlockWrapper();
    }

    public void setup(AtScriptObserver observer, __MIDlet target) {
        _observer = observer;
        _target = target;
    }

    /**
     * Clearing the commands means the script cannot be executed again; AtRunner calls this once
     * the script completes.
     */
    public void tearDown() {
        _observer = null;
        _commands = null;
        _target = null;
    }

    public void execute() {
        // _index only ever goes up, so each command runs once; past the last command, completion
        // is reported.
        if (_commands.size() > _index)
            runCommand((AtCommand) _commands.elementAt(_index));
        else _observer.notifyComplete(this);
    }

    private void runCommand(AtCommand command) {
        command.setTarget(_target);
        try {
            long start = System.currentTimeMillis();
            command.execute();
            // Time is checked only after the command returns, so a slow command still runs to its
            // end. With TIMEOUT at 5000, a command that takes 5000 ms or more fails.
            if ((TIMEOUT != -1) && (System.currentTimeMillis() - start >= TIMEOUT))
                failCommandOnTime(command);
            else passCommand(command);
        } catch (Throwable throwable) {
            failCommand(command, throwable);
        }
    }

    private void passCommand(AtCommand command) {
        // The target is released and the pass flag is set before the observer hears of it.
        finaliseCommand(command, false);
        _observer.notifySuccess(command);
        _index++;
        execute();
    }

    private void failCommandOnTime(AtCommand command) {
        failCommand(command, new AtException("Line " + command.getLineNumber() + " in script " + getTitle() + ", The command " + command.getTitle() + " timed out"));
    }

    private void failCommand(AtCommand command, Throwable error) {
        finaliseCommand(command, true);
        _observer.notifyFailed(command, error);
        // Completion follows the failure at once, so the commands after a failed one never run.
        _observer.notifyComplete(this);
    }

    private void finaliseCommand(AtCommand command, boolean failed) {
        command.setTarget(null);
        command.setFailed(failed);
    }

    public boolean isNull() {
        return false;
    }

    public String getTitle() {
        return _title;
    }

    public void addCommand(AtCommand atCommand) {
        _commands.addElement(atCommand);
    }
}
