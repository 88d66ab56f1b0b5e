/*
 * Holds the relight step shared by both blown-out torch blocks, each of which passes in the lit
 * state to place.
 */
package net.zaltalio.lamplighter.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.zaltalio.lamplighter.registry.ModItems;

final class Relight {
    /**
     * Flint and steel (takes damage) or an ember (used up outside creative) relights a blown-out torch.
     * Returns PASS for anything else.
     */
    static InteractionResult tryRelight(Level level, BlockPos pos, Player player, InteractionHand hand, BlockState lit) {
        ItemStack held = player.m_21120_(hand);
        boolean flint = held.m_150930_(Items.f_42409_);
        // Any other item returns PASS, so the use falls through to the game's normal handling.
        if (!flint && !held.m_150930_(ModItems.EMBER.get())) return InteractionResult.PASS;
        // World changes and item cost happen only when f_46443_ is false; a call with it true
        // changes nothing.
        if (!level.f_46443_) {
            level.m_7731_(pos, lit, 11);
            level.m_5594_(null, pos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, 1.0F);
            if (flint) {
                // One durability point is taken, and the callback is given the hand that was used.
                held.m_41622_(1, player, p -> p.m_21190_(hand));
            } else if (!player.m_150110_().f_35937_) {
                // An ember is consumed one at a time, except when f_35937_ is set in the player's
                // abilities.
                held.m_41774_(1);
            }
        }
        // For a matching item both sides return a non-PASS result, chosen by f_46443_.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    private Relight() {}
}
