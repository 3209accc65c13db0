/*
 * Shares one GraphicsWrapper across all paints. lockWrapper clears and rebinds it and sets an
 * empty scene, and unlockWrapper builds the scene from what was recorded. getScene returns null
 * before the first lock.
 */
package net.zenmera.motific.at.scene;

import javax.microedition.lcdui.Graphics;

public class SceneManager {
    private static final GraphicsWrapper _wrapper = new GraphicsWrapper();
    private static AtScene _scene;

    public static AtScene getScene() {
        return _scene;
    }

    public static GraphicsWrapper lockWrapper(Graphics g) {
        _wrapper.clear();
        _wrapper.setGraphics(g);
        _scene = new NullAtScene();
        return _wrapper;
    }

    public static void unlockWrapper() {
        _scene = new AtScene(_wrapper.getTasks());
    }
}
