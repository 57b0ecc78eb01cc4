// Stand-in for Fabric API's ExtendedScreenHandlerType: a menu type whose client menu is built from opening data.
package net.fabricmc.fabric.api.screenhandler.v1;

import io.netty.buffer.Unpooled;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> packetCodec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> packetCodec) {
        super((syncId, inventory) -> {
            throw new UnsupportedOperationException("an extended menu type needs its opening data; use create(syncId, inventory, data)");
        }, class_7701.field_40182);
        this.factory = factory;
        this.packetCodec = packetCodec;
    }

    /** Builds the menu from opening data (the client side of opening). */
    public T create(int syncId, class_1661 inventory, D data) {
        return factory.create(syncId, inventory, data);
    }

    /**
     * Host helper for the client side of opening: sends {@code serverData} through the codec (encode, then decode,
     * as the wire would) and builds the client's menu from the decoded data.
     */
    public T createClientMenu(int syncId, class_1661 clientInventory, D serverData) {
        class_9129 buf = new class_9129(Unpooled.buffer());
        packetCodec.encode(buf, serverData);
        D decoded = packetCodec.decode(buf);
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException("opening data codec left " + buf.readableBytes() + " bytes unread");
        }
        return create(syncId, clientInventory, decoded);
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
