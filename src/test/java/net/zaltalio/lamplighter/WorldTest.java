package net.zaltalio.lamplighter;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import net.zaltalio.lamplighter.entity.LamplighterEntity;
import net.zaltalio.lamplighter.registry.ModEntities;

/** Tests in a world: the mod loaded by the host, a server with a stone floor at y 0, one player on it. */
public abstract class WorldTest {
    protected ServerPlayer player;
    protected ServerLevel level;

    protected Dist dist() { return Dist.DEDICATED_SERVER; }

    /** A fresh world with the configs back at their defaults; the player stands at 0.5 1 0.5 facing +Z. */
    @BeforeEach
    @SuppressWarnings("unchecked")
    protected void startWorld() {
        ModLoader.load(dist());
        List.of(Config.COMMON_SPEC, Config.CLIENT_SPEC).forEach(spec -> spec.getValues()
                .forEach(v -> ((ForgeConfigSpec.ConfigValue<Object>) v).set(v.getDefault())));
        level = new MinecraftServer(42).m_129783_();
        fill(Blocks.f_50069_, new BlockPos(-48, 0, -48), new BlockPos(48, 0, 48));
        player = new ServerPlayer(level);
        player.m_7678_(0.5, 1, 0.5, 0, 0);
        level.m_7967_(player);
    }

    protected void fill(Block block, BlockPos from, BlockPos to) {
        BlockPos.m_121940_(from, to).forEach(pos -> level.m_7731_(pos, block.m_49966_(), 3));
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.m_7654_().tick();
    }

    /** A Lamplighter made from the registered type and added to the level. */
    protected LamplighterEntity lamplighter(double x, double y, double z) {
        LamplighterEntity entity = ModEntities.LAMPLIGHTER.get().m_20615_(level);
        entity.m_7678_(x, y, z, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    protected List<LamplighterEntity> lamplighters() {
        return level.entities().stream().filter(e -> e instanceof LamplighterEntity && !e.isRemoved())
                .map(LamplighterEntity.class::cast).toList();
    }
}
