// Stand-in for Minecraft's RegistryByteBuf (class_9129): a PacketByteBuf (the stand-in's registries are global).
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_9129 extends class_2540 {
    public class_9129(ByteBuf buf) {
        super(buf);
    }
}
