// Stand-in for Fabric API's PacketSender: the sender of one connection, handed to JOIN listeners (the mod sends nothing through it).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
