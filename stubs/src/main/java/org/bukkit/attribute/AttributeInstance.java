// Stand-in for the game server.
package org.bukkit.attribute;

/**
 * Base value only here; Bukkit's also applies modifiers.
 */
public class AttributeInstance {
    private double baseValue;
    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double value) { baseValue = value; }
    public String toString() { return "" + baseValue; }
}
