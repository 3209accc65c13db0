/*
 * Contract for a screen that paints into a GraphicsWrapper and takes key presses and releases.
 */
package net.zenmera.motific.at.impl;

import net.zenmera.motific.at.scene.GraphicsWrapper;

public interface __Canvas {
    void doPaint(GraphicsWrapper g);

    void doKeyPress(int keyCode);

    void doKeyRelease(int keyCode);
}
