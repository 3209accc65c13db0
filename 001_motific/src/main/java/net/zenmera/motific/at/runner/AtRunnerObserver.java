/*
 * Run-wide start and end events, which AtRunner sends only to listeners that also implement this.
 */
package net.zenmera.motific.at.runner;

public interface AtRunnerObserver {
    void notifyStartOfTesting();

    void notifyEndOfTesting();
}
