// Stand-in for the game server.
package org.bukkit.entity;

import java.util.*;
import net.minecraft.world.damagesource.DamageSource;
import org.bukkit.attribute.*;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
    private double health = 20;
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private final EntityEquipment equipment = new EntityEquipment();
    private final List<PotionEffect> effects = new ArrayList<>();
    public LivingEntity() { getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(health); }
    public double getHealth() { return health; }
    public void setHealth(double health) {
        double max = getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
        // Negative health is accepted here, unlike Bukkit, which also throws below zero.
        if (health > max) throw new IllegalArgumentException("Health above maximum " + max);
        this.health = health;
    }
    /**
     * Never gives null here, unlike Bukkit, which gives null for an attribute the entity lacks.
     */
    public AttributeInstance getAttribute(Attribute attribute) { return attributes.computeIfAbsent(attribute, a -> new AttributeInstance()); }
    public void damage(double amount) { handle.a(new DamageSource(null), (float) amount); }
    public EntityEquipment getEquipment() { return equipment; }
    public boolean addPotionEffect(PotionEffect effect, boolean force) { return effects.add(effect); }
    public String describe() { return super.describe() + " health " + health + " " + attributes + " effects " + effects + " armour " + equipment; }
}
