// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public record ItemStack(Material type, Enchantment enchantment) {
    public Material getType() { return type; }
    /**
     * Holds one enchantment at most, unlike Bukkit.
     */
    public boolean containsEnchantment(Enchantment wanted) { return wanted == enchantment; }
}
