/*
 * Contract a tested application meets so scripts can drive it: lifecycle calls in the MIDlet
 * style, painting into a GraphicsWrapper, key presses, and flags that tell which lifecycle calls
 * have happened.
 */
package net.zenmera.motific.at.impl;

import javax.microedition.midlet.MIDletStateChangeException;

import net.zenmera.motific.at.scene.GraphicsWrapper;

public interface __MIDlet {
    public void startApp() throws MIDletStateChangeException;

    public void pauseApp();

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException;

    public void notifyDestroyed();

    public void paint(GraphicsWrapper g);

    public void keyPress(int keyCode);

    public boolean isStartAppCalled();

    public boolean isDestroyAppCalled();

    public boolean isPauseAppCalled();
}
