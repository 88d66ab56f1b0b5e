// The example (plays the game's part; not part of the mod): a single-player client in a hut with a window, lit by torches, a lantern, a campfire and a jack o'lantern, through three days and nights.
package example;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.zaltalio.lamplighter.Config;
import net.zaltalio.lamplighter.haunt.*;

public final class Example {
    private static ServerLevel level;

    private static void set(Block block, int x0, int y0, int z0, int x1, int y1, int z1) {
        BlockPos.m_121940_(new BlockPos(x0, y0, z0), new BlockPos(x1, y1, z1)).forEach(p -> level.m_7731_(p, block.m_49966_(), 3));
    }

    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer(1987);
        level = server.m_129783_();
        set(Blocks.f_50069_, -40, 0, -40, 40, 0, 40);
        set(Blocks.f_50069_, -3, 1, -3, 3, 4, 3);
        set(Blocks.f_50016_, -2, 1, -2, 2, 3, 2);
        set(Blocks.GLASS, 3, 2, 0, 3, 2, 0);
        set(Blocks.f_50081_, -2, 1, -2, -2, 1, -2);
        set(Blocks.f_50681_, 2, 1, -2, 2, 1, -2);
        set(Blocks.f_50081_, 6, 1, 0, 6, 1, 0);
        set(Blocks.f_50081_, 0, 1, 6, 0, 1, 6);
        set(Blocks.CAMPFIRE, -6, 1, 0, -6, 1, 0);
        set(Blocks.f_50144_, 0, 1, -6, 0, 1, -6);
        ServerPlayer player = new ServerPlayer(level);
        player.m_7678_(0.5, 1, 0.5, 0, 0);
        level.m_7967_(player);
        Minecraft mc = new Minecraft(player);

        Set<Entity> seen = new HashSet<>();
        Set<String> drawnTonight = new HashSet<>();
        int happened = 0, messages = 0, sounds = 0, nights = 0;
        for (int tick = 0; tick < 3 * 24000; tick++) {
            // Server tick, client tick and frame run in lockstep on one thread here, whereas the
            // game runs its integrated server on its own thread and draws frames apart from its 20
            // ticks a second.
            server.tick();
            mc.tick();
            mc.render();
            String time = "day " + level.m_46468_() / 24000 + " " + level.m_46468_() % 24000 + ": ";
            if (tick % 200 == 0) player.m_146922_(player.m_146908_() + 90);
            if (level.m_46468_() % 24000 == 18000) {
                System.out.println(time + "sleep " + (player.startSleepInBed(player.m_20183_()) == null ? "allowed" : "refused"));
            }
            if (HauntData.get(level).nights() != nights) {
                nights = HauntData.get(level).nights();
                drawnTonight.clear();
                System.out.println(time + "night " + nights + " counted, stage " + Stage.of(Config.SCARE_LEVEL.get(), nights));
            }
            for (Entity e : level.entities()) {
                if (e != player && seen.add(e)) System.out.println(time + "he appears at " + e.m_20182_()
                        + (((net.zaltalio.lamplighter.entity.LamplighterEntity) e).isPeeking() ? ", peeking" : ", behind"));
            }
            seen.removeIf(e -> e.isRemoved() && System.out.printf("%she is gone from %s%n", time, e.m_20182_()) != null);
            for (; happened < level.happenings().size(); happened++) {
                String what = level.happenings().get(happened);
                if (!what.startsWith("particle") && !what.matches("sound lamplighter:(step|creak).*")) System.out.println(time + what);
            }
            for (; messages < player.messages().size(); messages++) System.out.println(time + "chat " + player.messages().get(messages));
            for (; sounds < mc.m_91106_().played().size(); sounds++) {
                String sound = mc.m_91106_().played().get(sounds).toString();
                if (!sound.contains("heartbeat")) System.out.println(time + "client sound " + sound);
            }
            for (String drawn : mc.gui.drawn()) {
                String kind = drawn.replaceAll("^(blit \\S+|text ● REC|text EMERGENCY|fill).*", "$1");
                if (!kind.equals(drawn) && drawnTonight.add(kind)) System.out.println(time + "overlay draws " + kind);
            }
            if (tick % 6000 == 0) System.out.println(time + "effects " + player.getActiveEffects().values());
        }
    }
}
