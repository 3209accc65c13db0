package net.zenmera.motific.example;

import net.zenmera.motific.at.AtMidlet;

/**
 * Runs the scripts in c/motific/scripts/ against new instances of ExampleTarget, with the colours
 * and constructs of c/motific/rules/.
 */
public class ExampleAtMidlet extends AtMidlet {

    protected Class getTestMidletClass() {
        return ExampleTarget.class;
    }

    protected long getTimeoutThreshold() {
        return 5000;
    }

    public String getScriptDirectory() {
        return "c/motific/scripts/";
    }

    protected String getRulesDirectory() {
        return "c/motific/rules/";
    }
}
