package net.zenmera.motific.utils.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Hashtable;

import net.zenmera.motific.PhoneFiles;
import net.zenmera.motific.utils.StringList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSystemTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void registerFiles() {
        PhoneFiles.register(temp.getRoot());
    }

    @Test
    public void writesReadsListsAndDeletesFiles() throws IOException {
        // c/ exists because PhoneFiles.register creates it.
        assertTrue(FileSystem.listRoots().contains("c/"));
        assertTrue(FileSystem.write("c/notes.txt", "first line\nsecond"));
        assertEquals("first line\nsecond", FileSystem.readString("file:///c/notes.txt"));
        assertEquals("first line\nsecond", FileSystem.readString("c/notes.txt"));
        Hashtable properties = new Hashtable();
        properties.put("name", "motific");
        assertTrue(FileSystem.writePropertiesFile("c/app.properties", properties));
        assertEquals(properties, FileSystem.readPropertiesFile("file:///c/app.properties"));

        StringList files = FileSystem.listFiles("c/");
        // The folder holds notes.txt and app.properties.
        assertEquals(2, files.size());
        assertTrue(files.contains("file:///c/notes.txt"));
        assertTrue(FileSystem.fileExists("c/notes.txt"));
        assertTrue(FileSystem.delete("c/notes.txt"));
        assertFalse(FileSystem.fileExists("c/notes.txt"));
        // Deleting a file that no longer exists returns false.
        assertFalse(FileSystem.delete("c/notes.txt"));
        // A missing file reads as an empty string or an empty table rather than throwing.
        assertEquals("", FileSystem.readString("file:///c/notes.txt"));
        assertTrue(FileSystem.readPropertiesFile("file:///c/notes.txt").isEmpty());
    }

    @Test
    public void propertiesSkipCommentsAndBlankLinesAndKeyOnTheLastEquals() throws IOException {
        // The comment and blank lines are skipped. "b=x=2" is split at its last '=', so the key is
        // x, not b. "#note" is cut from c's value, leaving three entries.
        Hashtable table = FileSystem.readPropertiesTable(new StringInputStream("# keys\na=1\n\nb=x=2\nc=3#note\n"));
        assertEquals(3, table.size());
        assertEquals("1", table.get("a"));
        assertEquals("2", table.get("x"));
        assertEquals("3", table.get("c"));
        // A last line without a newline is still read.
        assertEquals("3", FileSystem.readPropertiesTable(new StringInputStream("a=1\nc=3")).get("c"));
    }
}
