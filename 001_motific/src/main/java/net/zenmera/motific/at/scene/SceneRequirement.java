/*
 * Parses one scene requirement string into a title plus optional location, size, text and colour,
 * then checks graphics tasks against it. The constructor scans the trimmed text once, character by
 * character, and passes each specifier(value) group to assignSpecificValue, which routes it to an
 * assign method. Unset numbers keep -1 and text stays null, and the specifies methods read those
 * markers so that matches compares only what the string gave.
 */
package net.zenmera.motific.at.scene;

import net.zenmera.motific.at.command.AtScriptCompilationException;
import net.zenmera.motific.utils.Convert;
import net.zenmera.motific.utils.StringList;

public class SceneRequirement {

    private final String _original;
    /**
     * -1 marks an attribute as absent, so a requirement cannot ask for a coordinate, size or
     * colour of exactly -1; the specifies methods would treat it as unset.
     */
    private int _locationX = -1;
    private int _locationY = -1;
    private int _height = -1;
    private int _width = -1;
    private String _text;
    private int _color = -1;

    public SceneRequirement(String original) {
        _original = original.trim();
        
        int index = 0;
        StringBuffer b = new StringBuffer();
        // True between an opening and a closing dollar sign; the text between the pair becomes the
        // title untrimmed, so $Big box$ yields the title Big box.
        boolean inConstruct = false;
        String specifier = null;
        // Example: box at(10,20) color(red) sets the title box at the first space, takes at as
        // specifier at the bracket, passes 10,20 to assignLocation at the close bracket, then
        // gathers the later space and color, trims it to color, and passes red to assignColor.
        while (index < _original.length()) {
            char c = _original.charAt(index);
            switch (c) {
                // Only the first space outside dollar signs ends the title. Other spaces fall
                // through to default and are kept, which is why "Hello world" above stays whole.
                case ' ':
                    if (_constructTitle == null && !inConstruct) {
                        _constructTitle = b.toString().trim();
                        b.delete(0, b.length());
                        break;
                    }
                default: {
                        b.append(c);
                    }
                    break;
                case '$':
                    if (inConstruct) {
                        _constructTitle = b.toString();
                        b.delete(0, b.length());
                        inConstruct = false;
                    } else {
                        inConstruct = true;
                    }
                    break;
                case '(':
                    specifier = b.toString().trim();
                    b.delete(0, b.length());
                    break;
                // The buffer is cleared after each group, so once a title exists, text after the
                // last closing bracket is dropped.
                case ')':
                    assignSpecificValue(specifier, b.toString().trim());
                    specifier = null;
                    b.delete(0, b.length());
                    break;
            }
            index++;
        }
        // A bare name, with no space after it, is the whole title.
        if (_constructTitle == null) {
            _constructTitle = b.toString().trim();
        }
    }

    /**
     * Specifiers must match exactly in lower case; an unrecognised one is ignored without error.
     */
    private void assignSpecificValue(String specifier, String value) {
        if (specifier.equals("at")) {
            assignLocation(value);
        } else if (specifier.equals("text")) {
            assignText(value);
        } else if (specifier.equals("dim")) {
            assignDimensions(value);
        } else if (specifier.equals("color")) {
            assignColor(value);
        }
    }

    /**
     * Text starting with 0x goes to Convert.stringToInteger; otherwise a decimal number is tried
     * and, failing that, the value is looked up by name through ConstructManager.
     */
    private void assignColor(String value) {
        if (value.startsWith("0x")) {
            _color = Convert.stringToInteger(value);
        } else {
            try {
                _color = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                _color = ConstructManager.getColor(value);
            }
        }
    }

    /**
     * Expects exactly two comma-separated parts, width then height, so dim(40,30) gives width 40
     * and height 30; a non-numeric part throws NumberFormatException.
     */
    private void assignDimensions(String value) {
        StringList stringList = new StringList(value, ',');
        if (stringList.size() != 2) {
            throw new AtScriptCompilationException("at(X,Y)");
        }
        _width = Integer.parseInt(stringList.get(0));
        _height = Integer.parseInt(stringList.get(1));
    }

    private void assignText(String value) {
        _text = value;
    }

    private void assignLocation(String locationString) {
        StringList stringList = new StringList(locationString, ',');
        if (stringList.size() != 2) {
            throw new AtScriptCompilationException("at(X,Y)");
        }
        _locationX = Integer.parseInt(stringList.get(0));
        _locationY = Integer.parseInt(stringList.get(1));
    }

    private String _constructTitle;

    public String getTitle() {
        return _constructTitle;
    }

    public int getX() {
        return _locationX;
    }

    public int getY() {
        return _locationY;
    }

    public String getText() {
        return _text;
    }

    public String getOriginal() {
        return _original;
    }

    public boolean specifiesLocation() {
        return _locationX != -1 && _locationY != -1;
    }

    public int getHeight() {
        return _height;
    }

    public boolean specifiesDimensions() {
        return _width != -1 && _height != -1;
    }

    public int getWidth() {
        return _width;
    }

    public boolean specifiesColour() {
        return _color != -1;
    }

    public int getColor() {
        return _color;
    }

    public void setColor(int color) {
        _color = color;
    }

    /**
     * The title must equal the task name; each other attribute is compared only when specified,
     * and the first mismatch returns false.
     */
    public boolean matches(GraphicsTask task) {
        if (getTitle().equals(task.getName())) {
            if (specifiesDimensions()) {
                if (getWidth() != task.getWidth() || getHeight() != task.getHeight()) {
                    return false;
                }
            }
            if (specifiesColour() && (getColor() != task.getColor())) {
                return false;
            }
            if (specifiesLocation()) {
                if (getX() != task.getX() || getY() != task.getY()) {
                    return false;
                }
            }
            if (specifiesText()) {
                if (!getText().equals(task.getText())) {
                    return false;
                    
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Empty text, as in text(), counts as unspecified, so matches ignores it.
     */
    public boolean specifiesText() {
        return _text != null && _text.length() > 0;
    }
}
