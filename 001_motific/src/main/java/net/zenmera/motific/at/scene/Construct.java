/*
 * A named, ordered list of scene requirements. AtScene merges consecutive tasks into one titled
 * task when they match these requirements in exactly this order.
 */
package net.zenmera.motific.at.scene;

import java.util.Vector;

public class Construct {
    private final Vector _requirements = new Vector();
    private String _title;

    public Construct(String title) {
        _title = title;
    }

    public int size() {
        return _requirements.size();
    }

    public SceneRequirement get(int index) {
        return (SceneRequirement) _requirements.elementAt(index);
    }

    public void add(SceneRequirement requirement) {
        _requirements.addElement(requirement);
    }

    public String getTitle() {
        return _title;
    }
}
