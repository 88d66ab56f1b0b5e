package net.zaltalio.lamplighter;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import net.zaltalio.lamplighter.entity.LamplighterEntity;
import net.zaltalio.lamplighter.registry.ModEntities;

/** Test worlds: the mod loaded by the host, a server with a stone floor at y 0, one player on it. */
public final class Worlds {
    private Worlds() {}

    /** A fresh world with the configs back at their defaults; the player stands at 0.5 1 0.5 facing +Z. */
    @SuppressWarnings("unchecked")
    public static ServerPlayer start(Dist dist) {
        ModLoader.load(dist);
        List.of(Config.COMMON_SPEC, Config.CLIENT_SPEC).forEach(spec -> spec.getValues()
                .forEach(v -> ((ForgeConfigSpec.ConfigValue<Object>) v).set(v.getDefault())));
        ServerLevel level = new MinecraftServer(42).m_129783_();
        fill(level, Blocks.f_50069_, new BlockPos(-48, 0, -48), new BlockPos(48, 0, 48));
        ServerPlayer player = new ServerPlayer(level);
        player.m_7678_(0.5, 1, 0.5, 0, 0);
        level.m_7967_(player);
        return player;
    }

    public static void fill(ServerLevel level, Block block, BlockPos from, BlockPos to) {
        BlockPos.m_121940_(from, to).forEach(pos -> level.m_7731_(pos, block.m_49966_(), 3));
    }

    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.m_7654_().tick();
    }

    /** A Lamplighter made from the registered type and added to the level. */
    public static LamplighterEntity lamplighter(ServerLevel level, double x, double y, double z) {
        LamplighterEntity entity = ModEntities.LAMPLIGHTER.get().m_20615_(level);
        entity.m_7678_(x, y, z, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    public static List<LamplighterEntity> lamplighters(ServerLevel level) {
        return level.entities().stream().filter(e -> e instanceof LamplighterEntity && !e.isRemoved())
                .map(LamplighterEntity.class::cast).toList();
    }
}
