// Stand-in for Fabric API's ExtendedScreenHandlerFactory: a menu factory that also supplies opening data for the client.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_3222;
import net.minecraft.class_3908;

/**
 * When a player opens this factory, the server builds the menu with {@code createMenu} and sends
 * {@link #getScreenOpeningData} to the client, which builds its menu through the
 * {@link ExtendedScreenHandlerType}'s factory from the decoded data.
 */
public interface ExtendedScreenHandlerFactory<D> extends class_3908 {
    D getScreenOpeningData(class_3222 player);
}
