// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

public record Player(String name) {
    /**
     * Derived from the name alone here.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
