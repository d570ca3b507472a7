package com.branodor.disableriptide;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class DisableRiptide extends JavaPlugin implements Listener {

    /**
     * Maps each player's UUID to the epoch millis of their latest PvP hit. Entries are removed by
     * the cleanup timer or when the player quits.
     */
    private Map<UUID, Long> combatTimestamps;
    private int combatDurationSeconds = 10; // Default 10 seconds

    @Override
    public void onEnable() {
        this.combatTimestamps = new HashMap<>();
        
        // Register this class as an event listener
        getServer().getPluginManager().registerEvents(this, this);
        
        // Save default config if it doesn't exist
        saveDefaultConfig();
        
        // Load configuration
        combatDurationSeconds = getConfig().getInt("combat-duration-seconds", combatDurationSeconds);
        
        // Start a repeating task to clean up expired combat timestamps
        new BukkitRunnable() {
            @Override
            public void run() {
                // runTaskTimer runs this on the server thread, like the event handlers, so the
                // plain HashMap is only accessed from that one thread.
                cleanupExpiredCombat();
            }
        }.runTaskTimer(this, 0L, 100L); // Run every 5 seconds
        
        getLogger().info("DisableRiptide plugin enabled - Combat duration: " + combatDurationSeconds + " seconds");
    }

    @Override
    public void onDisable() {
        getLogger().info("DisableRiptide plugin disabled");
    }
    
    private void cleanupExpiredCombat() {
        long currentTime = System.currentTimeMillis();
        // The strict greater-than means an entry is removed only once isPlayerInCombat would
        // already return false for it. Multiplying by 1000L keeps the product a long, so large
        // durations cannot overflow an int.
        combatTimestamps.entrySet().removeIf(entry -> 
            (currentTime - entry.getValue()) > (combatDurationSeconds * 1000L)
        );
    }
    
    private boolean isPlayerInCombat(Player player) {
        Long lastCombatTime = combatTimestamps.get(player.getUniqueId());
        if (lastCombatTime == null) {
            return false;
        }
        
        long timeSinceLastCombat = System.currentTimeMillis() - lastCombatTime;
        // The bound is inclusive: with a 10 s duration, a player is still in combat exactly 10000
        // ms after the hit.
        return timeSinceLastCombat <= (combatDurationSeconds * 1000L);
    }
    
    private void putPlayerInCombat(Player player) {
        // A new hit overwrites the old time, so the full duration starts again.
        combatTimestamps.put(player.getUniqueId(), System.currentTimeMillis());
    }

    /**
     * MONITOR runs last, so the cancelled check sees the final decision of all other handlers.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        // Only consider if the damage wasn't cancelled by another plugin
        if (event.isCancelled()) {
            return;
        }

        // We only care about player vs player combat
        if (event.getEntity() instanceof Player && event.getDamager() instanceof Player) {
            Player victim = (Player) event.getEntity();
            Player attacker = (Player) event.getDamager();
            
            // Put both players in combat
            putPlayerInCombat(victim);
            putPlayerInCombat(attacker);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();

        // Check if the item exists, is a Trident, and has Riptide enchantment
        if (item != null 
                && item.getType() == Material.TRIDENT 
                && item.containsEnchantment(Enchantment.RIPTIDE)) {
            
            // Check if player is in combat
            if (isPlayerInCombat(player)) {
                event.setCancelled(true);
                
                // Calculate remaining combat time for better messaging
                Long lastCombatTime = combatTimestamps.get(player.getUniqueId());
                if (lastCombatTime != null) {
                    long timeSinceLastCombat = System.currentTimeMillis() - lastCombatTime;
                    long remainingTime = (combatDurationSeconds * 1000L) - timeSinceLastCombat;
                    // Rounding up keeps a partial second visible. For example, with a 10 s
                    // duration and 3200 ms since the hit, 6800 ms remain and the message shows 7s.
                    int remainingSeconds = (int) Math.ceil(remainingTime / 1000.0);
                    
                    player.sendMessage("§cYou cannot use riptide while in combat! §e(" + remainingSeconds + "s remaining)");
                }
            }
        }
    }
    
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // Clean up combat timestamp when player leaves
        combatTimestamps.remove(event.getPlayer().getUniqueId());
    }
}
