/*
 * A scene with no tasks that matches nothing. The super constructor's processTasks call reaches
 * the empty override, and isNull is true.
 */
package net.zenmera.motific.at.scene;

import java.util.Vector;

class NullAtScene extends AtScene {
    public NullAtScene() {
        super(new Vector());
    }

    public void processTasks(Vector tasks) {
    }

    public boolean contains(SceneRequirement requirement) {
        return false;
    }

    public boolean isEmpty() {
        return true;
    }

    public boolean isNull() {
        return true;
    }
}
