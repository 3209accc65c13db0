package net.zenmera.motific.utils;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public class StringList
{
    private final Vector _vector = new Vector();

    public StringList(String line, Font font, int width) {
        add(line, font, width);
    }

    public StringList(String str, char separator) {
        add(str, separator);
    }

    public StringList(String[] strings)
    {
        add(strings);
    }

    public StringList(String value)
    {
        add(value);
    }

    /**
     * Creates an empty Stringlist.
     */
    public StringList()
    {
    }

    /**
     * Creates a list separated by the 'separator' character.
     */
    private void add(String str, char separator) {
        StringBuffer temp = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char c;
            if ((c = str.charAt(i)) != separator) {
                temp.append(c);
            } else {
                // Adjacent separators produce empty entries: "a,,b" gives "a", "", "b".
                _vector.addElement(temp.toString());
                temp.delete(0, temp.length());
            }
        }
        // The last segment is always added, so a trailing separator gives a trailing "" and an
        // empty string gives one entry.
        _vector.addElement(temp.toString());
    }

    /**
     * Creates a list from the provided array of strings.
     *
     * @param strings
     */
    private void add(String[] strings)
    {
        for(int i=0;i<strings.length;i++) {
            _vector.addElement(strings[i]);
        }
    }

    /**
     * Returns the element at the given position. If the index is out of range an exception is
     * thrown.
     *
     * @param i
     * @return
     */
    public String elementAt(int i)
    {
        return (String) _vector.elementAt(i);
    }

    /**
     * @return The size of the list.
     */
    public int size()
    {
        return _vector.size();
    }

    /**
     * @return This StringList as an array of Strings.
     */
    public String[] toArray() {
        String[] strings = new String[_vector.size()];
        for(int i=0;i<_vector.size();i++) {
            strings[i] = (String)_vector.elementAt(i);
        }
        return strings;
    }

    /**
     * Adds a single line to string.
     *
     * @param s
     */
    public void add(String s)
    {
        _vector.addElement(s);
    }

    /**
     * Adds lines to this string list, splitting messages into appropriate sized blocks according to
     * the given font and width.
     *
     * @param line
     * @param font
     * @param width
     */
    public void add(String line, Font font, int width)
    {
		StringBuffer buffer = new StringBuffer();
        for(int index=0;index<line.length();index++) {
			if(line.charAt(index)=='\n') {
                _vector.addElement(buffer.toString());
				buffer.delete(0,buffer.length());
            } else {
				// Width is checked before appending, so a line is cut once its text already
				// reaches the width.
				if (font.stringWidth(buffer.toString()) >= width) {
                    // look back for the last whitespace to break the line at
                    int breakIndex;
                    // The scan stops at index 1, so whitespace at position 0 is never used as a
                    // break point.
                    for (breakIndex = buffer.length() - 1; breakIndex > 0 && buffer.charAt(breakIndex)!= ' ' && buffer.charAt(breakIndex) != '\t';breakIndex--) {
                    }
                    if (breakIndex > 0) {
                        int lengthSoFar = buffer.length();
                        buffer.delete(breakIndex,lengthSoFar);
                        // Rewinds so the next pass resumes just after the whitespace, which is
                        // dropped. For example, buffer "ab cd" at 'e' emits "ab" and restarts at
                        // 'c'.
                        index -= (lengthSoFar - breakIndex - 1);
			        } else {
                        // There is no whitespace after position 0, so the last buffered character
                        // moves to the next line and the current character is read again.
                        buffer.delete(buffer.length() - 1, buffer.length());
                        index--;
			        }
                    _vector.addElement(buffer.toString());
                    buffer.delete(0, buffer.length());
                }
			    buffer.append(line.charAt(index));
			}
		}
        // The tail is always added, so an empty line yields one empty entry and every newline
        // yields an entry, even for a blank line.
        _vector.addElement(buffer.toString());
    }

    /**
     * Removes all elements.
     */
    public void removeAll() {
        _vector.removeAllElements();
    }

    /**
     * @param value
     * @param index
     */
    public void insertAt(String value, int index)
    {
        _vector.insertElementAt(value,index);
    }

    /**
     * Returns true if the element exists in this list.
     *
     * @param s
     * @return
     */
    public boolean contains(String s)
    {
        for(int index=0;index<_vector.size();index++) {
            if(_vector.elementAt(index).equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Equivalent to elementAt.
     * 
     * @param index
     * @return the element at index; an exception is thrown if the index is out of range
     */
    public String get(int index) {
        return (String)_vector.elementAt(index);
    }
    
    public void pruneEmptyStrings()
    {
        // Walks backwards so removals do not shift entries that are still to be checked.
        // Whitespace-only entries are removed too.
        for(int index=_vector.size()-1;index>=0;index--) {
            if(((String)_vector.elementAt(index)).trim().length() == 0) {
                _vector.removeElementAt(index);
            }
        }
    }
}
