package net.zenmera.motific.utils.files;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

import net.zenmera.motific.utils.StringList;

/**
 * Provides methods to read and write to the file system.
 *
 */
public final class FileSystem {

    private static final char EQUALS = '=';
    private static final char NEW_LINE = '\n';
    private static final String URL_PREFIX = "file:///";
    private static final char PATH_SEPERATOR = '/';
    private static final String PATH_SEPERATOR_STRING = String.valueOf(PATH_SEPERATOR);
    private static final char HASH = '#';

    /**
     * Prevent instantiation.
     */
    private FileSystem() {}

    /**
     * Lists the file system roots of all local and remote storage drives.
     *
     * @return a StringList of file system roots.
     */
    public static StringList listRoots() {
        StringList list = new StringList();
        Enumeration enumeration = FileSystemRegistry.listRoots();
        while(enumeration.hasMoreElements())
        {
            list.add((String)enumeration.nextElement());
        }
        return list;
    }

    /**
     * Attempts to read the underlying local file system using a connection associated with the
     * given url.
     *
     * @param filename
     * @return an InputStream containing the contents of the file, or an empty stream if the file
     * doesn't exist or is write-only.
     * 
     */
    public static InputStream read(final String filename) throws IOException {
        // Starts as the empty null-object stream, so callers always get a non-null stream, even
        // for a missing or unreadable file.
        InputStream is = NullInputStream.getInstance();
        FileConnection connection = null;
        try {
            connection = (FileConnection)Connector.open(getUrl(filename));
            if(connection.exists() && connection.canRead()) {
                is = connection.openInputStream();
            }
        } finally {
            if(connection!=null) {
                connection.close();
            }
        }
        return is;
    }

    /**
     * Writes to the file system via an open connection identified by the associated file path.
     *
     * @param filename   Identifies the absolute file path + name of the file to be written.
     * @param is   An input stream to be written to the file.
     * @return Whether the file was successfully written.
     * @throws IOException
     */
    public static boolean write(final String filename, final InputStream is) throws IOException {

        // The null-object stream lets the finally block close os even when no file stream was
        // opened.
        OutputStream os = NullOutputStream.getInstance();
        FileConnection connection = null;
        try {
            connection = (FileConnection)Connector.open(getUrl(filename));
            if(connection.isDirectory()) {
                // A directory target returns false, and the finally block still closes everything.
                return false;
            }
            if(!connection.exists()) {
                connection.create();
            }
            os = connection.openOutputStream();
            byte[] bytes = new byte[1024];
            int count = is.read(bytes);
            while(count!=-1) {
                os.write(bytes,0,count);
                count = is.read(bytes);
            }
        } finally {
            // The caller's input stream is closed here too, whether the write succeeds, fails or
            // hits a directory.
            safeClose(is);
            safeClose(os);
            safeClose(connection);
        }
        return true;
    }

    /**
     * Safely closes an input stream without throwing an exception (if one exists).
     *
     * @param stream the stream to be closed.
     */
    public static void safeClose(InputStream stream) {
        // Catching Throwable also absorbs the exception from a null argument, so callers may pass
        // a stream or connection that was never opened.
        try{
            stream.close();
        } catch (Throwable t) {
            //ignore
        }
    }

    /**
     * Safely flushes and closes an output stream without throwing an exception (if one exists).
     *
     * @param stream the stream to be closed.
     */
    public static void safeClose(OutputStream stream) {
        try{
            stream.flush();
            stream.close();
        } catch (Throwable t) {
            //ignore
        }
    }

    /**
     * Safely closes a connection without throwing an exception (if one exists).
     *
     * @param con the connection to be closed.
     */
    public static void safeClose(Connection con) {
        try{
            con.close();
        } catch (Throwable t) {
            //ignore
        }
    }

    /**
     * Attempts to read a properties file from the supplied url.
     *
     * @param filename
     * @return
     * 
     */
    public static Hashtable readPropertiesFile(final String filename) throws IOException {
        return readPropertiesTable(read(filename));
    }

    /**
     * Attempts to build a properties table from the supplied InputStream. In the case that it
     * couldn't be read, an empty hash table will be returned.
     * 
     * @param is
     * @return
     * @throws IOException
     */
    public static Hashtable readPropertiesTable(final InputStream is) throws IOException
    {
        Hashtable hashtable = new Hashtable();
        // A null stream, such as a missing resource, gives an empty table.
        if(is != null) {
            StringBuffer buffer = new StringBuffer();
            try {
                char c;
                boolean inComment = false;
                String name = "";
                // read() returns -1 at end of stream, which becomes 0xFFFF as a char. Each byte is
                // taken as one char.
                while ((c = (char)is.read()) != (char)-1) {
                    // The key is whatever comes before the last '=' on the line, so "a=b=c" stores
                    // "c" under "b".
                    if (c == EQUALS) {
                        name = buffer.toString();
                        buffer.delete(0,buffer.length());
                    } else if(c == NEW_LINE) {
                        // Only lines with a non-empty value are stored. A line without '=' is
                        // stored under "", and nothing is trimmed, so "\r" stays in values.
                        if (buffer.length() > 0) { // avoid processing blank lines.
                            hashtable.put(name, buffer.toString());
                        }
                        name = "";
                        buffer.delete(0, buffer.length());
                        inComment = false;
                    } else if(c == HASH) {
                        // '#' anywhere ends the line's content, so "a=b#c" stores "b" under "a".
                        inComment = true;
                    } else if(!inComment){
                        buffer.append(c);
                    }
                }
                // The last line may lack its newline.
                if (buffer.length() > 0) {
                    hashtable.put(name, buffer.toString());
                }
            } finally {
                safeClose(is);
            }
        }
        return hashtable;
    }

    public static String readString(String filename) throws IOException {
        InputStream is = read(filename);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            byte[] bytes = new byte[1024];
            int count = is.read(bytes);
            while(count!=-1) {
                buffer.write(bytes,0,count);
                count = is.read(bytes);
            }
        } finally {
            safeClose(is);
        }
        // The whole file is decoded at once with the platform default encoding. A missing file
        // reads as "".
        return new String(buffer.toByteArray());
    }

    /**
     * Writes a string to the designated file.
     *
     * @param filename  The file to be written.
     * @param value The string to be written to disk.
     * @return Whether the file was successfully written.
     */
    public static boolean write(final String filename, final String value) throws IOException {
        return write(filename,new StringInputStream(value));
    }

    /**
     * Writes a hashtable containing properties to a well formatted file.
     *
     * @param filename   The file to be written.
     * @param properties A hashtable, with keys and values in string format, containing properties to
     * be written to disk.
     * @return Whether the file was successfully written.
     */
    public static boolean writePropertiesFile(final String filename, final Hashtable properties) throws IOException {
        StringBuffer buffer = new StringBuffer();
        // Keys come out in Hashtable order. Values holding '=', '#' or a newline will not read
        // back unchanged.
        Enumeration enumeration = properties.keys();
        while (enumeration.hasMoreElements()) {
            String key = (String)enumeration.nextElement();
            buffer.append(key);
            buffer.append(EQUALS);
            buffer.append(properties.get(key));
            buffer.append(NEW_LINE);
        }
        return write(filename,buffer.toString());
    }

    /**
     * Returns a list of all the files under the given directory root.
     *
     * @param root
     * @return
     * 
     */
    public static StringList listFiles(String root) throws IOException {
        StringList list = new StringList();
        listFiles(getUrl(root),list);
        return list;
    }

    /**
     * Lists all of the files under the given url. It will drill down to individual files and list
     * them according to their urls.
     *
     * @param url
     * @param stringList
     * 
     */
    private static void listFiles(String url,StringList stringList) throws IOException {
        FileConnection connection = null;
        try {
            connection = (FileConnection)Connector.open(url);
            if (connection.exists()) {
                if (connection.isDirectory()) {
                    Enumeration enumeration = connection.list();
                    while (enumeration.hasMoreElements()) {
                        // Recurses one level per directory and keeps the parent connection open
                        // until its children are listed. Only files are added, not directories.
                        listFiles(connection.getURL().concat((String)enumeration.nextElement()), stringList);
                    }
                } else {
                    stringList.add(connection.getURL());
                }
            }
        } finally {
            if(connection!=null) {
                connection.close();
            }
        }
    }

    /**
     * Converts an file identifier to an appropriate file url per FileConnection standard.
     * Example: converts 'motific/foo' to 'file:///motific/foo'.
     *
     * @param s
     * @return
     */
    public static String getUrl(String s)
    {
        String result;
        if (s.startsWith(URL_PREFIX)) {
            if (s.substring(URL_PREFIX.length()).indexOf(PATH_SEPERATOR) == -1) {
                result = s.concat(PATH_SEPERATOR_STRING);
            } else {
                result = s;
            }

        } else if (s.startsWith(PATH_SEPERATOR_STRING)) {
            result = "file://".concat(s);
        } else {
            result = URL_PREFIX.concat((s.indexOf(PATH_SEPERATOR) == -1) ?  s.concat(PATH_SEPERATOR_STRING) : s );
        }
        return result;
    }

    /**
     * Will attempt to delete the file identified by the url.
     *
     * @param s
     * @return  true if the file existed and was deleted, false if it did not exist.
     */
    public static boolean delete(String s) throws IOException {
        FileConnection connection = null;
        try {
            connection = (FileConnection)Connector.open(getUrl(s));
            if (connection.exists()) {
                connection.delete();
                // Returns true only after delete succeeds. A missing file returns false, and
                // errors propagate as IOException.
                return true;
            }
        } finally {
            if (connection != null) {
                connection.close();
            }
        }
        return false;
    }

    /**
     * Checks to see if a particular file exists.
     *
     * @param s
     * @return
     * 
     */
    public static boolean fileExists(String s) throws IOException {
        FileConnection connection = null;
        boolean retval;
        try {
            connection = (FileConnection) Connector.open(getUrl(s));
            retval = connection.exists();
        } finally {
            if (connection != null) {
                connection.close();
            }
        }
        return retval;
    }

    /**
     * Opens a resource bundled with the application.
     *
     * @param name
     * @return the resource stream, or null if it is not found
     */
    private static InputStream openResourceStream(String name) {
        // name.getClass() is String.class, so a name without a leading '/' resolves relative to
        // the java/lang package.
        return name.getClass().getResourceAsStream(name);
    }

    public static Hashtable readPropertiesResource(String name) throws IOException {
        return readPropertiesTable(openResourceStream(name));
    }

}
