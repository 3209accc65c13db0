/*
 * Holds the tasks recorded during one paint and collapses runs of them into named tasks using
 * ConstructManager's constructs, so scripts can ask whether a requirement appears on screen.
 * processTasks copies the tasks, then for each construct scans from the last task backwards,
 * matching the construct's requirements from last to first. A full match replaces those
 * consecutive tasks with one merged task titled after the construct. contains asks whether any
 * task, merged or not, satisfies a requirement.
 */
package net.zenmera.motific.at.scene;

import java.util.Enumeration;
import java.util.Vector;

import net.zenmera.motific.utils.Nullable;

public class AtScene implements Nullable {
    private final Vector _tasks = new Vector();

    public AtScene(Vector tasks) {
        processTasks(tasks);
    }

    public void processTasks(Vector tasks) {
        // The given vector is copied rather than kept, because SceneManager's wrapper clears and
        // refills that same vector on the next paint.
        _tasks.removeAllElements();
        for (int index = 0; index < tasks.size(); index++)
            _tasks.addElement(tasks.elementAt(index));

        // Constructs come in the order Hashtable returns them, not the order they were added.
        Enumeration enumeration = ConstructManager.getConstructs();
        while (enumeration.hasMoreElements()) {
            Construct construct = (Construct) enumeration.nextElement();
            int taskIndex = _tasks.size() - 1;
            int reqIndex = construct.size() - 1;
            for (; taskIndex >= 0; taskIndex--) {
                if (construct.get(reqIndex).matches((GraphicsTask) _tasks.elementAt(taskIndex)))
                    reqIndex--;
                else {
                    // A partial match that breaks off is tried again from one task below where it
                    // began, so its tasks may still start a match.
                    taskIndex += construct.size() - 1 - reqIndex;
                    reqIndex = construct.size() - 1;
                }
                if (reqIndex == -1) {
                    GraphicsTask task = new GraphicsTask(construct.getTitle());
                    // Example: the construct [A, B] over tasks [A, B, C] matches at taskIndex 0.
                    // Tasks 1 and then 0 are merged and removed, and the new task goes in at 0,
                    // giving [AB, C].
                    for (int index = taskIndex + construct.size() - 1; index >= taskIndex; index--) {
                        task.mergeWith((GraphicsTask) _tasks.elementAt(index));
                        _tasks.removeElementAt(index);
                    }
                    _tasks.insertElementAt(task, taskIndex);
                    reqIndex = construct.size() - 1;
                }
            }
        }
    }

    public boolean contains(SceneRequirement requirement) {
        for (int index = 0; index < _tasks.size(); index++)
            if (requirement.matches((GraphicsTask) _tasks.elementAt(index)))
                return true;
        return false;
    }

    public boolean isEmpty() {
        return _tasks.isEmpty();
    }

    public boolean isNull() {
        return false;
    }
}
