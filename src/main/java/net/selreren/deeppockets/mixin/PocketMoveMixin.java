package net.selreren.deeppockets.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.selreren.deeppockets.PocketSlot;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Makes shift-click merging aware of the pocket slots: the requested range is
 * merged without the pockets first, and the pockets are then tried as an extra
 * target whenever the range reaches the player inventory. Menus without pocket
 * slots are left untouched.
 */
@Mixin(AbstractContainerMenu.class)
public abstract class PocketMoveMixin {
    @Shadow
    @Final
    public NonNullList<Slot> slots;

    @WrapMethod(method = "moveItemStackTo")
    private boolean deeppockets$pocketAwareMove(ItemStack stack, int start, int end, boolean backwards,
            Operation<Boolean> original) {
        // Scans every slot on each move. Menus without a pocket slot take the plain vanilla path.
        int pocketStart = deeppockets$menuPocketStart();
        if (pocketStart < 0) {
            return original.call(stack, start, end, backwards);
        }
        // pass 1 -- vanilla's range, minus the pockets
        int vanillaEnd = Math.min(end, pocketStart);
        boolean moved = false;
        if (vanillaEnd > start) {
            moved = original.call(stack, start, vanillaEnd, backwards);
        }
        // pass 2 -- the pockets, whenever the range reaches the player inventory.
        // Skipped when the stack already sits in a pocket, so it isn't merged back
        // into the strip it came from.
        if (!stack.isEmpty() && deeppockets$targetsPlayerInventory(start, vanillaEnd)
                && !deeppockets$sourceIsPocket(stack, pocketStart)) {
            // The call comes before "|| moved" so that it always runs; put the other way round,
            // short-circuiting would skip it. The pockets are always filled forwards, and only up to
            // the first locked one, as the merge does not ask mayPlace.
            int pocketEnd = pocketStart;
            while (pocketEnd < slots.size() && slots.get(pocketEnd) instanceof PocketSlot pocket
                    && pocket.isUnlocked()) {
                pocketEnd++;
            }
            moved = original.call(stack, pocketStart, pocketEnd, false) || moved;
        }
        return moved;
    }

    /** The first pocket slot, or -1 when the menu has none. */
    private int deeppockets$menuPocketStart() {
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i) instanceof PocketSlot) {
                return i;
            }
        }
        return -1;
    }

    /** Whether [start, end) reaches any slot backed by the player inventory. */
    private boolean deeppockets$targetsPlayerInventory(int start, int end) {
        for (int i = start; i < end; i++) {
            if (slots.get(i).container instanceof Inventory) {
                return true;
            }
        }
        return false;
    }

    /** Whether the stack being moved is the very stack held by a pocket slot. */
    private boolean deeppockets$sourceIsPocket(ItemStack stack, int pocketStart) {
        for (int i = pocketStart; i < slots.size(); i++) {
            // Compares by identity, so an equal but separate stack elsewhere does not count as
            // coming from a pocket.
            if (slots.get(i).getItem() == stack) {
                return true;
            }
        }
        return false;
    }
}
