// Stand-in for a Minecraft server with the Bukkit API; its one thread is the main thread.
package org.bukkit;

import java.util.*;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Server extends ScheduledThreadPoolExecutor {
    private final List<Listener> listeners = new ArrayList<>();

    public Server() { super(1); }
    public Server getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * Returns whether the event ended up cancelled, unlike Bukkit's callEvent, which returns
     * nothing.
     */
    public boolean callEvent(Event event) throws Exception {
        return submit(() -> {
            for (var listener : listeners) {
                for (var method : listener.getClass().getMethods()) {
                    // EventHandler priority is ignored here, so handlers run in getMethods order,
                    // unlike Bukkit, which calls them from LOWEST to MONITOR.
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                        method.invoke(listener, event);
                    }
                }
            }
            return event.isCancelled();
        }).get();
    }

    public static void main(String[] args) throws Exception {
        var description = new Properties();
        description.load(Server.class.getResourceAsStream("/plugin.yml"));
        Server server = new Server();
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getConstructor().newInstance();
        plugin.init(server, description.getProperty("name"));
        server.submit(plugin::onEnable).get();
        for (var console = new Scanner(System.in); console.hasNextLine(); ) {
            String[] words = console.nextLine().trim().toUpperCase().split("\\s+");
            Player player = new Player(words[1]);
            Event event = switch (words[0]) {
                case "HIT" -> new EntityDamageByEntityEvent(player, new Player(words[2]));
                case "USE" -> new PlayerInteractEvent(player, words.length < 3 ? null
                        : new ItemStack(Material.valueOf(words[2]), words.length < 4 ? null : Enchantment.valueOf(words[3])));
                default -> new PlayerQuitEvent(player);
            };
            System.out.println(server.callEvent(event) ? "cancelled" : "done");
        }
        server.submit(plugin::onDisable).get();
        server.shutdown();
    }
}
