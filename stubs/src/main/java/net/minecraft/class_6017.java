// Stand-in for Minecraft's IntProvider (class_6017): a source of int values in a range.
package net.minecraft;

public abstract class class_6017 {
}
