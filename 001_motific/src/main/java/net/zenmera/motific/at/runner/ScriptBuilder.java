/*
 * Builds a ScriptIterator from a directory, with one AtScript for each file, in the order
 * FileSystem lists them, each titled with the string listed for it. parseScript splits the text
 * into commands at newlines outside braces. The first word of each command picks the AtCommand,
 * and the rest becomes its parameters.
 */
package net.zenmera.motific.at.runner;

import java.io.IOException;

import net.zenmera.motific.at.command.AtCommand;
import net.zenmera.motific.at.command.AtCommandManager;
import net.zenmera.motific.utils.StringList;
import net.zenmera.motific.utils.WrappedException;
import net.zenmera.motific.utils.files.FileSystem;

public class ScriptBuilder {
    public ScriptBuilder() {
    }

    public ScriptIterator createIterator(String scriptDirectory) {
        try {
            return wrappedCreateIterator(scriptDirectory);
        } catch (Throwable e) {
            // Any failure, checked or not, leaves this method as an unchecked WrappedException.
            throw new WrappedException(e);
        }
    }

    private ScriptIterator wrappedCreateIterator(String scriptDirectory) throws IOException {
        ScriptIterator iterator = new ScriptIterator();
        StringList files = FileSystem.listFiles(scriptDirectory);
        for (int index = 0; index < files.size(); index++)
            iterator.addScript(parseScript(FileSystem.readString(files.elementAt(index)), files.elementAt(index)));
        return iterator;
    }

    private AtScript parseScript(String contents, String title) {
        AtScript atScript = new AtScript(title);
        StringBuffer buffer = new StringBuffer();
        boolean inBlock = false;
        boolean inComment = false;
        // Source lines: line counts the newlines read, start is where the buffered command began.
        int line = 0;
        int start = 1;
        for (int index = 0; index < contents.length(); index++) {
            char c = contents.charAt(index);
            if (c == '\n') line++;
            if (c == '\n' && inBlock == false) {
                String s = buffer.toString().trim();
                if (s.length() > 0)
                    atScript.addCommand(parseCommand(getCommandIdentifier(s), getCommandParams(s), start));
                buffer.delete(0, buffer.length());
                start = line + 1;
                inComment = false;
                continue;
            } else {
                if (c == '{') inBlock = true;
                else if (c == '}') inBlock = false;
                else if (c == '#') inComment = true;
                // The '#' itself is dropped, and so is everything after it until a newline that
                // ends a command resets inComment.
                if (!inComment)
                    buffer.append(c);
            }
        }
        return atScript;
    }

    private AtCommand parseCommand(String identifier, String params, int lineNumber) {
        AtCommand command = AtCommandManager.getCommand(identifier);
        command.parse(params);
        command.setLineNumber(lineNumber);
        return command;
    }

    String getCommandIdentifier(String commandLine) {
        int spaceIndex = commandLine.indexOf(' ');
        int bracketIndex = commandLine.indexOf('{');
        // bracketIndex > 0 means a brace at position 0 is not treated as one. Examples: "press{5}"
        // gives "press", "wait 100" gives "wait", and "tap {x}" gives "tap" because the space
        // comes first.
        if ((bracketIndex > 0) && (spaceIndex < 0 || bracketIndex < spaceIndex))
            return commandLine.substring(0, bracketIndex);
        if (spaceIndex > 0) return commandLine.substring(0, spaceIndex);
        else return commandLine;
    }

    String getCommandParams(String commandLine) {
        int spaceIndex = commandLine.indexOf(' ');
        int bracketIndex = commandLine.indexOf('{');
        // "press{5}" gives the text between the first '{' and the last '}', which is "5".
        if ((bracketIndex > 0) && (spaceIndex < 0 || bracketIndex < spaceIndex))
            return commandLine.substring(bracketIndex + 1, commandLine.lastIndexOf('}')).trim();
        if (spaceIndex > 0) {
            String s = commandLine.substring(spaceIndex + 1).trim();
            // "tap {x}" takes the text after the space and strips one pair of outer braces, giving
            // "x". A line with neither a space nor a brace gives "".
            if (s.startsWith("{") && s.endsWith("}")) s = s.substring(1, s.length() - 1).trim();
            return s;
        } else return "";
    }
}
