// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {
    private final Object damager, entity;

    public EntityDamageByEntityEvent(Object damager, Object entity) { this.damager = damager; this.entity = entity; }
    /**
     * Typed as Object here, unlike Bukkit's Entity.
     */
    public Object getDamager() { return damager; }
    public Object getEntity() { return entity; }
}
