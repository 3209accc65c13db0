package net.zenmera.motific;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.microemu.cldc.file.FileSystem;

/**
 * Turns on MicroEmulator's JSR-75 file system, with the folder as the phone's files and c/ its
 * root.
 */
public final class PhoneFiles {

    public static void register(File folder) {
        new File(folder, "c").mkdirs();
        Map<String, String> config = new HashMap<String, String>();
        config.put("fsRoot", folder.getPath());
        new FileSystem().registerImplementation(config);
    }
}
