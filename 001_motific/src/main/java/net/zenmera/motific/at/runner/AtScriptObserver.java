/*
 * Told when a script starts and completes, and when each command passes or fails; AtRunner
 * implements it.
 */
package net.zenmera.motific.at.runner;

import net.zenmera.motific.at.command.AtCommand;

public interface AtScriptObserver {
    void notifySuccess(AtCommand command);

    void notifyFailed(AtCommand command, Throwable e);

    void notifyComplete(AtScript script);

    void notifyStarting(AtScript script);
}
