/*
 * Forwards drawing calls to a Graphics while logging some of them as GraphicsTask entries, which
 * SceneManager turns into an AtScene after each paint. Only fillRect, drawRect and drawString add
 * a task, holding the position, size, the Graphics colour at that moment and any text. Every other
 * call reaches the Graphics without leaving a trace. setGraphics must be called before any other
 * method, and the task log grows until clear is called.
 */
package net.zenmera.motific.at.scene;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GraphicsWrapper {
    private Graphics _g;
    private Vector _tasks = new Vector();

    /**
     * Package-private, so only code in this package, such as SceneManager, can create one.
     */
    GraphicsWrapper() {
    }

    /**
     * Returns the live vector, not a copy, so a later clear empties what the caller holds.
     */
    public Vector getTasks() {
        return _tasks;
    }


    /**
     * The colour is read from the Graphics now, so a setColor after the draw does not change this
     * task.
     */
    private void addTask(String name, int x, int y, int w, int h, String text) {
        GraphicsTask task = new GraphicsTask(name);
        task.setX(x);
        task.setY(y);
        task.setWidth(w);
        task.setHeight(h);
        task.setColor(_g.getColor());
        task.setText(text);
        _tasks.addElement(task);
    }

    /**
     * Rebinds without clearing the log; SceneManager.lockWrapper clears it first.
     */
    public void setGraphics(Graphics graphics) {
        _g = graphics;
    }

    /**
     * Only the log is emptied; the Graphics binding stays.
     */
    public void clear() {
        _tasks.removeAllElements();
    }

    public int getTranslateY() {
        return _g.getTranslateY();
    }

    public int getColor() {
        return _g.getColor();
    }

    public int getRedComponent() {
        return _g.getRedComponent();
    }

    public int getGreenComponent() {
        return _g.getGreenComponent();
    }

    public int getBlueComponent() {
        return _g.getBlueComponent();
    }

    public int getGrayScale() {
        return _g.getGrayScale();
    }

    public void setColor(int red, int green, int blue) {
        _g.setColor(red, green, blue);
    }

    /**
     * The colour set here is what later fillRect, drawRect and drawString calls record.
     */
    public void setColor(int color) {
        _g.setColor(color);
    }

    public void setGrayScale(int value) {
        _g.setGrayScale(value);
    }

    public Font getFont() {
        return _g.getFont();
    }

    public void setStrokeStyle(int style) {
        _g.setStrokeStyle(style);
    }

    public int getStrokeStyle() {
        return _g.getStrokeStyle();
    }

    public void setFont(Font font) {
        _g.setFont(font);
    }

    public int getClipX() {
        return _g.getClipX();
    }

    public int getClipY() {
        return _g.getClipY();
    }

    public int getClipWidth() {
        return _g.getClipWidth();
    }

    public int getClipHeight() {
        return _g.getClipHeight();
    }

    public void clipRect(int x, int y, int w, int h) {
        _g.clipRect(x, y, w, h);
    }

    public void setClip(int x, int y, int w, int h) {
        _g.setClip(x, y, w, h);
    }

    /**
     * Lines are drawn but not recorded, so no requirement can see them.
     */
    public void drawLine(int x1, int y1, int x2, int y2) {
        _g.drawLine(x1, y1, x2, y2);
    }

    public void fillRect(int x, int y, int w, int h) {
        _g.fillRect(x, y, w, h);
        // The task is added after drawing, so if the Graphics call throws, no task is added.
        addTask("fillRect", x, y, w, h, "");
    }

    public void drawRect(int x, int y, int w, int h) {
        _g.drawRect(x, y, w, h);
        addTask("drawRect", x, y, w, h, "");
    }

    public void drawRoundRect(int x, int y, int w, int h, int arcWidth, int arcHeight) {
        _g.drawRoundRect(x, y, w, h, arcWidth, arcHeight);
    }

    public void fillRoundRect(int x, int y, int w, int h, int arcWidth, int arcHeight) {
        _g.fillRoundRect(x, y, w, h, arcWidth, arcHeight);
    }

    public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
        _g.fillArc(x, y, w, h, startAngle, arcAngle);
    }

    public void drawArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
        _g.drawArc(x, y, w, h, startAngle, arcAngle);
    }

    public void drawString(String s, int x, int y, int offset) {
        _g.drawString(s, x, y, offset);
        // Width and height come from the current font, as stringWidth of s and getHeight. x and y
        // are stored as given, without applying the anchor.
        addTask("drawString", x, y, _g.getFont().stringWidth(s), _g.getFont().getHeight(), s);
    }

    /**
     * Unlike drawString, this is not logged, so text drawn this way is absent from the scene.
     */
    public void drawSubstring(String s, int offset, int len, int x, int y, int anchor) {
        _g.drawSubstring(s, offset, len, x, y, anchor);
    }

    public void drawChar(char character, int x, int y, int anchor) {
        _g.drawChar(character, x, y, anchor);
    }

    public void drawChars(char[] data, int offset, int length, int x, int y, int anchor) {
        _g.drawChars(data, offset, length, x, y, anchor);
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        // Images leave no task.
        _g.drawImage(image, x, y, anchor);
    }

    public void drawRegion(Image image, int xSrc, int ySrc, int width, int height, int transform, int xDest, int yDest, int anchor) {
        _g.drawRegion(image, xSrc, ySrc, width, height, transform, xDest, yDest, anchor);
    }

    public void copyArea(int xSrc, int ySrc, int width, int height, int xDest, int yDest, int anchor) {
        _g.copyArea(xSrc, ySrc, width, height, xDest, yDest, anchor);
    }

    /**
     * Triangles are drawn without a task.
     */
    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        _g.fillTriangle(x1, y1, x2, y2, x3, y3);
    }

    /**
     * RGB data is drawn without a task.
     */
    public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height, boolean processAlpha) {
        _g.drawRGB(rgbData, offset, scanlength, x, y, width, height, processAlpha);
    }

    /**
     * A query forwarded to the Graphics; it records nothing.
     */
    public int getDisplayColor(int color) {
        return _g.getDisplayColor(color);
    }
}
