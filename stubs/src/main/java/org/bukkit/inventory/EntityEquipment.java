// Stand-in for the game server.
package org.bukkit.inventory;

import java.util.Arrays;

public class EntityEquipment {
    private ItemStack[] armor = new ItemStack[4];
    public ItemStack[] getArmorContents() { return armor.clone(); }
    /**
     * Keeps the given array's length, unlike Bukkit's fixed four armor slots.
     */
    public void setArmorContents(ItemStack[] items) { armor = items.clone(); }
    public String toString() { return Arrays.toString(armor); }
}
