// Stand-in for the game server: a direction or velocity; add, subtract and normalize change it in place.
package org.bukkit.util;

public class Vector {
    public double x, y, z;
    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public Vector add(Vector v) { x += v.x; y += v.y; z += v.z; return this; }
    public Vector subtract(Vector v) { return add(new Vector(-v.x, -v.y, -v.z)); }
    public double length() { return Math.sqrt(x * x + y * y + z * z); }
    public Vector normalize() { double l = length(); x /= l; y /= l; z /= l; return this; }
    public String toString() { return String.format("%.2f,%.2f,%.2f", x, y, z); }
}
