package net.zaltalio.lamplighter.haunt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Per-world haunt state, saved through {@code SavedData} and stored on the overworld so every
 * dimension shares it.
 */
public class HauntData extends SavedData {

    /**
     * Key of the saved file; renaming it would leave existing saves unread.
     */
    private static final String NAME = "lamplighter_haunt";
    private static final float START_FILL = 0.25f;

    private int nights;
    /**
     * -1 means no night counted yet, so the first night seen always counts.
     */
    private long lastNightDay = -1;
    private float fill = START_FILL;

    /**
     * Neither map nor set is written by the save method, so cooldowns and greetings reset when the
     * data is reloaded.
     */
    private final Map<UUID, Long> cooldownUntil = new HashMap<>();
    private final Set<UUID> greetedTonight = new HashSet<>();

    public static HauntData get(ServerLevel anyLevel) {
        // Always resolves through the overworld, whichever level is passed in.
        return anyLevel.m_7654_().m_129783_().m_8895_().m_164861_(
                HauntData::load, HauntData::new, NAME);
    }

    private static HauntData load(CompoundTag tag) {
        HauntData data = new HauntData();
        data.nights = tag.m_128451_("nights");
        // Missing keys fall back to the field defaults, so tags without them still load.
        data.lastNightDay = tag.m_128441_("lastNightDay") ? tag.m_128454_("lastNightDay") : -1;
        data.fill = tag.m_128441_("fill") ? tag.m_128457_("fill") : START_FILL;
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("nights", nights);
        tag.m_128356_("lastNightDay", lastNightDay);
        tag.m_128350_("fill", fill);
        return tag;
    }

    public int nights() {
        return nights;
    }

    public float fill() {
        return fill;
    }

    public void addFill(float amount) {
        // Capped at 1, e.g. 0.25 plus ten snuffs of 0.01 gives 0.35.
        fill = Math.min(1f, fill + amount);
        m_77762_();
    }

    /**
     * Counts a night exactly once per day index. Returns false if that day was already
     * counted; otherwise starts a new night and clears who has been greeted.
     */
    public boolean onNight(long nightId) {
        if (nightId == lastNightDay) {
            return false;
        }
        lastNightDay = nightId;
        nights++;
        greetedTonight.clear();
        m_77762_();
        return true;
    }

    public boolean onCooldown(UUID player, long gameTime) {
        Long until = cooldownUntil.get(player);
        return until != null && gameTime < until;
    }

    public void setCooldown(UUID player, long untilGameTime) {
        cooldownUntil.put(player, untilGameTime);
    }

    /** Only the first sighting each night gets a fake join message. */
    public boolean greet(UUID player) {
        // Set.add is false for a player already in the set, so the caller greets only once per
        // night.
        return greetedTonight.add(player);
    }
}
