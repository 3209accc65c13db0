/*
 * Paints a small screen from its state: a black background, a blue field at (10,10) 100 wide and
 * 20 high, the typed number in white, and "OK" once confirmed. keyPress changes that state: digit
 * keys extend the number and FIRE sets the confirmation. The lifecycle methods only set flags that
 * the is...Called methods report.
 */
package net.zenmera.motific.example;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDletStateChangeException;

import net.zenmera.motific.at.impl.__MIDlet;
import net.zenmera.motific.at.scene.GraphicsWrapper;

/**
 * A small application under test: a blue number field that takes digits, and FIRE to confirm.
 */
public class ExampleTarget implements __MIDlet {

    /**
     * FIRE's code in keymap.properties.
     */
    private static final int FIRE = -5;
    /**
     * Holds the typed digits as characters.
     */
    private final StringBuffer _number = new StringBuffer();
    private boolean _confirmed = false;
    private boolean _started = false;
    private boolean _destroyed = false;
    private boolean _paused = false;

    public void startApp() throws MIDletStateChangeException {
        _started = true;
    }

    public void pauseApp() {
        _paused = true;
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        _destroyed = true;
    }

    public void notifyDestroyed() {
        // Either destroyApp or notifyDestroyed makes isDestroyAppCalled true.
        _destroyed = true;
    }

    public void paint(GraphicsWrapper g) {
        g.setColor(0x000000);
        // Clears the whole clip area before drawing the field.
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
        g.setColor(0x0000FF);
        // The blue fill comes before the white string on it, so a scene records a fill, then a
        // string, in that order.
        g.fillRect(10, 10, 100, 20);
        g.setColor(0xFFFFFF);
        // Drawn even while the number is empty.
        g.drawString(_number.toString(), 12, 12, Graphics.TOP | Graphics.LEFT);
        if (_confirmed) {
            g.drawString("OK", 10, 40, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void keyPress(int keyCode) {
        // KEY_NUM0 to KEY_NUM9 are the codes of the characters '0' to '9', so casting gives the
        // digit: 49 becomes '1'.
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            _number.append((char) keyCode);
        } else if (keyCode == FIRE) {
            _confirmed = true;
        }
    }

    public boolean isStartAppCalled() {
        return _started;
    }

    public boolean isDestroyAppCalled() {
        return _destroyed;
    }

    public boolean isPauseAppCalled() {
        return _paused;
    }
}
