// Stand-in for Minecraft's ClientPlayPacketListener (class_2602): the client's handler of play packets.
package net.minecraft;

public interface class_2602 extends class_2547 {
}
