/*
 * Reads rule files into two shared static tables, one of named colours and one of named
 * constructs, which AtScene uses to group drawing tasks. Each file is split into statements.
 * "color(name) = value" statements define colours, and "def name { ... }" statements define
 * constructs whose lines are requirements. A colour line inside a construct is looked up at parse
 * time, so the colour must be defined earlier in the same file or in a file listed before it.
 * initialise adds to whatever is already stored; reset empties both tables.
 */
package net.zenmera.motific.at.scene;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import net.zenmera.motific.at.command.AtScriptCompilationException;
import net.zenmera.motific.utils.Convert;
import net.zenmera.motific.utils.StringList;
import net.zenmera.motific.utils.WrappedException;
import net.zenmera.motific.utils.files.FileSystem;

public class ConstructManager {
    private static final Hashtable _colours = new Hashtable();
    private static final Hashtable _constructs = new Hashtable();

    public static void reset() {
        _colours.clear();
        _constructs.clear();
    }

    public static int getColor(String value) {
        // Names must match exactly, as trimmed at parse time; an unknown name fails with
        // AtScriptCompilationException.
        if (_colours.containsKey(value)) return ((Integer) _colours.get(value)).intValue();
        else throw new AtScriptCompilationException("Unknown colour reference: " + value);
    }

    public static void initialise(String rulesDirectory) {
        try {
            parseRuleFiles(rulesDirectory);
        } catch (IOException e) {
            throw new WrappedException(e);
        }
    }

    private static void parseRuleFiles(String rulesDirectory) throws IOException {
        StringList list = FileSystem.listFiles(rulesDirectory);
        for (int index = 0; index < list.size(); index++)
            parseRules(FileSystem.readString(list.elementAt(index)));
    }

    static void parseRules(String rules) {
        StringList list = new StringList();
        StringBuffer buf = new StringBuffer();
        boolean inConstruct = false;
        // Example: "color(red)=5\ndef box {\nfillRect\n}\n" yields "color(red)=5", then "def box
        // {\nfillRect\n}" with its inner newlines kept, because only '}' closes a construct
        // statement, then an empty statement from the final newline.
        for (int index = 0; index < rules.length(); index++)
            if (rules.charAt(index) == '{') {
                inConstruct = true;
                buf.append(rules.charAt(index));
            } else if (rules.charAt(index) == '}') {
                buf.append(rules.charAt(index));
                list.add(buf.toString());
                buf.delete(0, buf.length());
                inConstruct = false;
            } else if (rules.charAt(index) == '\n' && !inConstruct) {
                list.add(buf.toString());
                buf.delete(0, buf.length());
            } else buf.append(rules.charAt(index));
        // Text after the last newline or closing brace still forms a statement.
        if (buf.length() > 0) list.add(buf.toString());
        parseRules(list);
    }

    static void parseRules(StringList rules) {
        for (int index = 0; index < rules.size(); index++) {
            String rule = rules.elementAt(index).trim();
            // Statements that are neither a well-formed colour nor start with "def" are skipped
            // without error.
            if (rule.startsWith("color") &&
                    (rule.indexOf('(') != -1) &&
                    (rule.indexOf(')') != -1) &&
                    (rule.indexOf('=') != -1) &&
                    (rule.indexOf('=') != rule.length() - 1))
                parseColor(rule);
            else if (rule.startsWith("def"))
                parseConstruct(rule);
        }
    }

    private static void parseConstruct(String rule) {
        // The title is the text from index 4 up to the first '{', so "def box {" gives "box".
        Construct construct = new Construct(rule.substring(4, rule.indexOf('{')).trim());
        StringList list = new StringList(rule.substring(rule.indexOf('{') + 1, rule.lastIndexOf('}')), '\n');
        list.pruneEmptyStrings();
        // Each requirement takes the colour from the latest colour line above it, or -1 if there
        // is none. For example, "fillRect", "color(red)", "drawRect" gives fillRect -1 and
        // drawRect the value stored for red.
        int color = -1;
        for (int index = 0; index < list.size(); index++) {
            String req = list.elementAt(index).trim();
            if (req.startsWith("color"))
                color = getColor(req.substring(req.indexOf('(') + 1, req.indexOf(')')).trim());
            else {
                SceneRequirement sceneRequirement = new SceneRequirement(req);
                sceneRequirement.setColor(color);
                construct.add(sceneRequirement);
            }
        }
        ConstructManager.addConstruct(construct);
    }

    private static void parseColor(String rule) {
        String name = rule.substring(rule.indexOf('(') + 1, rule.indexOf(')')).trim();
        String value = rule.substring(rule.indexOf('=') + 1).trim();
        // The text after '=' is converted by Convert.stringToInteger; a repeated name overwrites
        // the earlier value.
        _colours.put(name, new Integer(Convert.stringToInteger(value)));
    }

    public static Construct getConstruct(String name) {
        // Returns null for an unknown name.
        return (Construct) _constructs.get(name);
    }

    public static void addConstruct(Construct construct) {
        // A second construct with the same title replaces the first.
        _constructs.put(construct.getTitle(), construct);
    }

    public static Enumeration getConstructs() {
        return _constructs.elements();
    }
}
