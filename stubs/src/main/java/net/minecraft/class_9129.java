// Stand-in for Minecraft's RegistryByteBuf (class_9129): a PacketByteBuf (the registries it is made with are not kept).
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_9129 extends class_2540 {
    public class_9129(ByteBuf buf, class_5455 registries) {
        super(buf);
    }
}
