// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.Properties;

public class FileConfiguration extends Properties {
    public int getInt(String path, int def) {
        // Non-numbers throw here, unlike Bukkit's default.
        return Integer.parseInt(getProperty(path, String.valueOf(def)).trim());
    }
}
