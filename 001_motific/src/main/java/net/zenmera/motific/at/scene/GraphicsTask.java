package net.zenmera.motific.at.scene;

/**
 * One recorded drawing call, or a construct that AtScene folded from a run of them. A construct
 * covers the smallest box holding every folded task, joins their texts in drawing order and takes
 * the colour of the first task drawn.
 */
public class GraphicsTask {
    private final String _name;
    private int _x;
    private int _y;
    private int _width;
    private int _height;
    private int _color;
    private String _text = "";
    private boolean _merged = false;

    public GraphicsTask(String name) {
        _name = name;
    }

    /**
     * AtScene merges from the last task drawn to the first, so each merged task goes before the
     * text so far and its colour replaces the one so far.
     */
    public void mergeWith(GraphicsTask task) {
        if (_merged) {
            int right = Math.max(_x + _width, task.getX() + task.getWidth());
            int bottom = Math.max(_y + _height, task.getY() + task.getHeight());
            _x = Math.min(_x, task.getX());
            _y = Math.min(_y, task.getY());
            _width = right - _x;
            _height = bottom - _y;
        } else {
            _x = task.getX();
            _y = task.getY();
            _width = task.getWidth();
            _height = task.getHeight();
            _merged = true;
        }
        _text = task.getText() + _text;
        _color = task.getColor();
    }

    public String getName() {
        return _name;
    }

    public int getX() {
        return _x;
    }

    public void setX(int x) {
        _x = x;
    }

    public int getY() {
        return _y;
    }

    public void setY(int y) {
        _y = y;
    }

    public int getWidth() {
        return _width;
    }

    public void setWidth(int width) {
        _width = width;
    }

    public int getHeight() {
        return _height;
    }

    public void setHeight(int height) {
        _height = height;
    }

    public int getColor() {
        return _color;
    }

    public void setColor(int color) {
        _color = color;
    }

    public String getText() {
        return _text;
    }

    public void setText(String text) {
        _text = text;
    }
}
