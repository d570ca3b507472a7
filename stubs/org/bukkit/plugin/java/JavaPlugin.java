// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private String name;
    private Path configFile;

    public void init(Server server, String name) {
        this.server = server;
        this.name = name;
        this.configFile = Path.of("plugins", name, "config.yml");
    }

    public abstract void onEnable();
    public abstract void onDisable();
    public Server getServer() { return server; }
    public Logger getLogger() { return Logger.getLogger(name); }

    public void saveDefaultConfig() {
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            if (Files.notExists(configFile)) {
                Files.createDirectories(configFile.getParent());
                Files.copy(in, configFile);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Rereads the file as properties on every call, unlike Bukkit, which caches a parsed YAML
     * config; a missing file throws here.
     */
    public FileConfiguration getConfig() {
        FileConfiguration config = new FileConfiguration();
        try (InputStream in = Files.newInputStream(configFile)) {
            config.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return config;
    }
}
