// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): what a server player's clicks on blocks
// and items do (use, break), with Fabric's UseBlockCallback and PlayerBlockBreakEvents fired where the game fires them.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;

public class class_3225 {
    private final class_3222 player;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    /** interactBlock: a right-click on a block with the stack in hand. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_1269 event = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (event != class_1269.field_5811) {
            return event;
        }
        // A spectator always gets PASS here; the game instead opens the block's menu when the
        // block has one.
        if (player.method_7325()) {
            return class_1269.field_5811;
        }
        class_2680 state = world.method_8320(hit.method_17777());
        boolean holding = !player.method_6047().method_7960() || !player.method_6079().method_7960();
        if (!(player.method_5715() && holding)) {
            class_1269 withItem = state.method_55780(stack, world, player, hand, hit);
            if (withItem.method_23665()) {
                return withItem;
            }
            if (withItem == class_1269.field_52423 && hand == class_1268.field_5808) {
                class_1269 plain = state.method_55781(world, player, hit);
                if (plain.method_23665()) {
                    return plain;
                }
            }
        }
        if (!stack.method_7960()) {
            return stack.method_7909().method_7884(new class_1838(player, hand, hit));
        }
        return class_1269.field_5811;
    }

    /** interactItem: a right-click with the stack in hand, at no block. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        if (player.method_7325() || stack.method_7960()) {
            return class_1269.field_5811;
        }
        return stack.method_7909().method_7836(world, player, hand);
    }

    /** tryBreakBlock: the player breaks the block at pos (creative breaks drop nothing). */
    public boolean method_14266(class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.method_8321(pos);
        if (state.method_26215()) {
            return false;
        }
        // survival mining never finishes a block whose breaking delta is 0 (creative breaks at once)
        if (!player.method_68878() && state.method_26165(player, world, pos) <= 0.0F) {
            return false;
        }
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, blockEntity)) {
            return false;
        }
        if (!player.method_31549().field_7476) {
            return false;
        }
        class_2248 block = state.method_26204();
        class_2680 broken = block.method_9576(world, pos, state, player);
        boolean removed = world.method_8650(pos, false);
        if (removed && !player.method_68878()) {
            class_1799 tool = player.method_6047();
            block.method_9556(world, player, pos, broken, blockEntity, tool.method_7972());
        }
        if (removed) {
            PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, blockEntity);
        }
        return removed;
    }
}
