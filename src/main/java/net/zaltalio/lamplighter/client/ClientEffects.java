/*
 * Runs the client-side scare effects from static state shared between a per-tick update and
 * several render hooks. onClientTick, in the END phase, counts down the jumpscare, glitch and
 * broadcast timers and measures the nearest LamplighterEntity. It eases closeness toward a 0 to 1
 * target and drives the heartbeat, ambient sound and emergency broadcast from that distance.
 * onFog, onFogColor, onCamera and renderOverlay only read closeness and the timers, so their
 * effects rise and fade with the tick update. onJumpscare and onVanish start the jumpscare and
 * glitch timers from outside.
 */
package net.zaltalio.lamplighter.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zaltalio.lamplighter.Config;
import net.zaltalio.lamplighter.LamplighterMod;
import net.zaltalio.lamplighter.entity.LamplighterEntity;
import net.zaltalio.lamplighter.registry.ModSounds;

/** Client-only scare effects: jumpscare, fog, camera shake, heartbeat, vignette, VHS static and the emergency broadcast. */
@Mod.EventBusSubscriber(modid = "lamplighter", value = Dist.CLIENT)
public final class ClientEffects {
    private static final ResourceLocation JUMPSCARE_TEX = LamplighterMod.id("textures/gui/jumpscare.png");
    private static final ResourceLocation VIGNETTE_TEX = LamplighterMod.id("textures/gui/vignette.png");
    private static final ResourceLocation STATIC_TEX = LamplighterMod.id("textures/gui/static.png");
    private static final ResourceLocation SCANLINES_TEX = LamplighterMod.id("textures/gui/scanlines.png");
    /**
     * Passed as the static texture's full width and height; the blit samples a half-size window of
     * it.
     */
    private static final int STATIC_SIZE = 512;
    private static final int GLITCH_TICKS = 7;
    /**
     * 220 ticks, eleven seconds at 20 ticks per second; renderBroadcast also measures progress
     * against it.
     */
    private static final int BROADCAST_TICKS = 11 * 20;
    /**
     * The closeness above which VHS static starts; the static's alpha grows from zero at this
     * point.
     */
    private static final float VHS_FROM = 0.12F;
    /**
     * Shown one line at a time by renderBroadcast, in array order.
     */
    private static final String[] BROADCAST = {
            "THE LAMPLIGHTER HAS BEEN SEEN IN YOUR AREA",
            "DO NOT LOOK AWAY FROM HIM",
            "DO NOT LIGHT YOUR TORCHES",
            "DO NOT ANSWER IF HE KNOCKS ON YOUR WINDOW",
            "STAY INSIDE UNTIL SUNRISE",
            "THIS IS NOT A TEST"
    };
    private static final int JUMPSCARE_TICKS = 26;
    /**
     * At this distance or beyond, the closeness target is 0; nearer, it rises linearly to 1 at
     * zero distance.
     */
    private static final double SENSE_RANGE = 40.0D;
    private static final double HEARTBEAT_RANGE = 18.0D;
    private static final int PERF_LOG_TICKS = 200;
    /**
     * Shared by every random choice in this class: shake, static offset, glitch and broadcast
     * roll.
     */
    private static final RandomSource RANDOM = RandomSource.m_216327_();

    /**
     * Counts down from JUMPSCARE_TICKS; while it is above zero it drives both the overlay image
     * and the camera shake.
     */
    private static int jumpscareTicks;
    /**
     * The eased value the render hooks read; it changes only in onClientTick, by 5% of the
     * remaining gap each tick.
     */
    private static float closeness;
    /**
     * Ticks until the next heartbeat; it counts down only while he is inside HEARTBEAT_RANGE with
     * heartbeats enabled.
     */
    private static int heartbeatIn;
    private static int perfTicks;
    private static DreadAmbientSound ambient;
    private static int glitchTicks;
    private static int broadcastTicks;
    /**
     * Day numbers here are world day time divided by 24000; -1 stands for none recorded yet.
     */
    private static long seenOnDay = -1L;
    private static long broadcastOnDay = -1L;

    /** 0 far away, 1 face to face. */
    public static float closeness() {
        return closeness;
    }

    /** Shows the jumpscare if the player is within 6 blocks of him. */
    public static void onJumpscare(LamplighterEntity entity) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null && player.m_20270_(entity) < 6.0F) {
            // Resets to the full count even if a jumpscare is already running, so a repeated catch
            // restarts it.
            jumpscareTicks = JUMPSCARE_TICKS;
        }
    }

    /** Short VHS glitch and static sound when he vanishes within 32 blocks. */
    public static void onVanish(LamplighterEntity entity) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91074_.m_20270_(entity) < 32.0F) {
            glitchTicks = GLITCH_TICKS;
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.STATIC.get(), 1.0F, 0.6F));
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Handles only the END phase, so the update runs once per client tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // Called before the null and pause checks, so the log interval keeps counting on menus and
        // while paused.
        logPerf(mc);
        // Timers and closeness freeze while paused or with no world, so each effect resumes where
        // it stopped.
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.m_91104_()) return;

        if (jumpscareTicks > 0) jumpscareTicks--;
        if (glitchTicks > 0) glitchTicks--;
        if (broadcastTicks > 0) broadcastTicks--;

        // Nearest Lamplighter within 48 blocks
        double nearest = Double.MAX_VALUE;
        for (LamplighterEntity e : mc.f_91073_.m_45976_(
                LamplighterEntity.class, mc.f_91074_.m_20191_().m_82400_(SENSE_RANGE + 8.0D))) {
            nearest = Math.min(nearest, e.m_20270_(mc.f_91074_));
        }
        // Example: a nearest distance of 10 blocks gives 1 - 10/40 = 0.75; finding nothing leaves
        // nearest at Double.MAX_VALUE and the target at 0.
        float target = nearest == Double.MAX_VALUE ? 0.0F
                : (float) Mth.m_14008_(1.0D - nearest / SENSE_RANGE, 0.0D, 1.0D);
        // Moving toward a target of 0.75 from 0, the first tick gives 0.0375, so effects build up
        // over seconds instead of snapping.
        closeness += (target - closeness) * 0.05F;

        // Heartbeat gets faster the closer he is
        if (Config.HEARTBEAT.get() && nearest < HEARTBEAT_RANGE && --heartbeatIn <= 0) {
            // near runs from 0 at the edge of HEARTBEAT_RANGE to 1 at contact; at 9 blocks it is
            // 0.5, giving a volume of 0.4 + 0.3 = 0.7.
            float near = (float) (1.0D - nearest / HEARTBEAT_RANGE);
            // The next interval is picked between 26 and 9 ticks by near; the int cast drops any
            // fraction.
            heartbeatIn = (int) Mth.m_14179_(near, 26.0F, 9.0F);
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(
                    ModSounds.HEARTBEAT.get(), 0.4F + 0.6F * near, 1.0F));
        }

        // Passes the raw target, not the eased closeness, so the seen and gone checks follow his
        // actual distance at once.
        tickBroadcast(mc, target);

        // Restart the ambient dread sound while he is near and it has stopped
        if (target > 0.0F && (ambient == null || ambient.m_7801_())) {
            // Only while the target is above 0; once he is out of SENSE_RANGE, no new instance is
            // started.
            ambient = new DreadAmbientSound();
            mc.m_91106_().m_120367_(ambient);
        }
    }

    /** Rarely plays the fake emergency broadcast at night after he was seen that day and is gone again, at most once per day. */
    private static void tickBroadcast(Minecraft mc, float target) {
        // Day time modulo 24000 is the time within the current day, and the quotient numbers the
        // day.
        long time = mc.f_91073_.m_46468_() % 24000L;
        long day = mc.f_91073_.m_46468_() / 24000L;
        // Night counts as 13000 to 23000 inclusive, which lies inside one day number, so seenOnDay
        // can match during the whole night.
        boolean night = time >= 13000L && time <= 23000L;
        // A target above 0.3 means he is nearer than 28 blocks, since 1 - 28/40 = 0.3.
        if (target > 0.3F) seenOnDay = day;
        // A target below 0.05 means he is farther than 38 blocks or absent. broadcastOnDay limits
        // the broadcast to one per day, broadcastTicks prevents overlap, and the final draw makes
        // it rare.
        if (night && seenOnDay == day && broadcastOnDay != day && target < 0.05F
                && broadcastTicks == 0 && RANDOM.m_188503_(1800) == 0) {
            broadcastOnDay = day;
            broadcastTicks = BROADCAST_TICKS;
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.BROADCAST.get(), 1.0F, 0.9F));
        }
    }

    /** When enabled, writes fps and window size to the log every PERF_LOG_TICKS ticks. */
    private static void logPerf(Minecraft mc) {
        if (!Config.PERF_LOG.get()) return;
        // Counts every END tick and resets at 200, so logging happens on every 200th tick.
        if (++perfTicks < PERF_LOG_TICKS) return;
        perfTicks = 0;
        // The counter resets even without a world, so that interval is skipped rather than logged
        // late.
        if (mc.f_91073_ != null) {
            LamplighterMod.LOGGER.info("[Lamplighter perf] fps={} window={}x{} near={}",
                    mc.m_260875_(), mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_(),
                    String.format("%.2f", closeness));
        }
    }

    /** The view distance shrinks into fog as he approaches. */
    @SubscribeEvent
    public static void onFog(ViewportEvent.RenderFog event) {
        // Leaves fog alone below 0.02 closeness and for any mode other than terrain fog.
        if (closeness < 0.02F || event.getMode() != FogRenderer.FogMode.FOG_TERRAIN) return;
        // Example: at closeness 0.5 with a far plane of 190, far lands halfway to 10, giving 100.
        float far = Mth.m_14179_(closeness, event.getFarPlaneDistance(), 10.0F);
        // Math.min keeps an already shorter far plane, so this can only pull the fog in.
        event.setFarPlaneDistance(Math.min(event.getFarPlaneDistance(), far));
        event.setNearPlaneDistance(Math.min(event.getNearPlaneDistance(), far * 0.1F));
        // Forge applies the changed fog distances only when this event is cancelled.
        event.setCanceled(true);
    }

    /** The fog color darkens near him. */
    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        if (closeness < 0.02F) return;
        // At closeness 1, keep is 0.15, so the fog colour drops to 15%; at 0.5 it is 0.575.
        float keep = 1.0F - 0.85F * closeness;
        event.setRed(event.getRed() * keep);
        event.setGreen(event.getGreen() * keep);
        event.setBlue(event.getBlue() * keep);
    }

    @SubscribeEvent
    public static void onCamera(ViewportEvent.ComputeCameraAngles event) {
        // Jumpscare shake falls from 6 on its first tick to 6/26, about 0.23, on its last. Without
        // a jumpscare, closeness above 0.75 adds up to (1 - 0.75) * 2 = 0.5.
        float shake = jumpscareTicks > 0 ? (jumpscareTicks / (float) JUMPSCARE_TICKS) * 6.0F
                : closeness > 0.75F ? (closeness - 0.75F) * 2.0F : 0.0F;
        if (shake <= 0.0F) return;
        // Each angle shifts by (draw - 0.5) * shake, and roll by 1.5 times that; a new draw every
        // frame makes the jitter.
        event.setYaw(event.getYaw() + (RANDOM.m_188501_() - 0.5F) * shake);
        event.setPitch(event.getPitch() + (RANDOM.m_188501_() - 0.5F) * shake);
        event.setRoll(event.getRoll() + (RANDOM.m_188501_() - 0.5F) * shake * 1.5F);
    }

    public static void renderOverlay(ForgeGui gui, GuiGraphics graphics, float partialTick, int width, int height) {
        // The broadcast takes over the overlay; static, vignette and jumpscare are not drawn while
        // it runs.
        if (broadcastTicks > 0) {
            renderBroadcast(graphics, width, height);
            return;
        }
        if (closeness > VHS_FROM || glitchTicks > 0) {
            // A vanish glitch forces alpha 0.85; otherwise closeness 1 gives (1 - 0.12) * 0.35 =
            // 0.308.
            float vhs = glitchTicks > 0 ? 0.85F : (closeness - VHS_FROM) * 0.35F;
            renderStatic(graphics, width, height, vhs);
            renderRec(graphics, width, height);
        }
        if (Config.VIGNETTE.get() && closeness > 0.02F) {
            RenderSystem.enableBlend();
            // Vignette opacity follows closeness but is capped at 0.85.
            graphics.m_280246_(1.0F, 1.0F, 1.0F, Math.min(0.85F, closeness));
            graphics.m_280163_(VIGNETTE_TEX, 0, 0, 0.0F, 0.0F, width, height, width, height);
            // Resets the tint to opaque white so later draws are not faded; each effect below does
            // the same.
            graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.disableBlend();
        }
        if (jumpscareTicks > 0) {
            // t falls from 1 to 1/26 as the jumpscare ages. Over that span the image grows from
            // 1.0 to about 1.24 times the screen, while its offset jitter, scaled by 24 * t, dies
            // down.
            float t = jumpscareTicks / (float) JUMPSCARE_TICKS;
            float scale = 1.0F + (1.0F - t) * 0.25F;
            int w = (int) (width * scale);
            int h = (int) (height * scale);
            int x = (width - w) / 2 + (int) ((RANDOM.m_188501_() - 0.5F) * 24.0F * t);
            int y = (height - h) / 2 + (int) ((RANDOM.m_188501_() - 0.5F) * 24.0F * t);
            RenderSystem.enableBlend();
            // Alpha stays at 1 while t is at least 0.625, which covers the first 10 ticks, and
            // then fades out.
            graphics.m_280246_(1.0F, 1.0F, 1.0F, Math.min(1.0F, t * 1.6F));
            graphics.m_280163_(JUMPSCARE_TEX, x, y, 0.0F, 0.0F, w, h, w, h);
            graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.disableBlend();
        }
    }

    /** Noise texture drawn at a random offset plus a scanline overlay; the shifting offset animates it. */
    private static void renderStatic(GuiGraphics graphics, int width, int height, float alpha) {
        RenderSystem.enableBlend();
        graphics.m_280246_(1.0F, 1.0F, 1.0F, Math.min(1.0F, alpha));
        // u and v are drawn with bound STATIC_SIZE / 2, so the half-size window always fits inside
        // the full texture.
        int u = RANDOM.m_188503_(STATIC_SIZE / 2);
        int v = RANDOM.m_188503_(STATIC_SIZE / 2);
        graphics.m_280411_(STATIC_TEX, 0, 0, width, height, u, v, STATIC_SIZE / 2, STATIC_SIZE / 2, STATIC_SIZE, STATIC_SIZE);
        // Scanlines are always somewhat visible, drawn 0.15 above the static alpha and capped at
        // 1.
        graphics.m_280246_(1.0F, 1.0F, 1.0F, Math.min(1.0F, 0.15F + alpha));
        graphics.m_280163_(SCANLINES_TEX, 0, 0, 0.0F, 0.0F, width, height, width, height);
        graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }

    /** Blinking REC and a timestamp derived from the world day time. */
    private static void renderRec(GuiGraphics graphics, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        Font font = mc.f_91062_;
        long ticks = (mc.f_91073_.m_46468_() + 6000L) % 24000L; // day time 0 is 06:00
        // Scales the 24000-tick day to 1440 minutes: day time 13000 gives ticks 19000 and minutes
        // 1140, shown as 19:00.
        long minutes = ticks * 1440L / 24000L;
        // The seconds come from ticks / 20 on their own, not from the fraction of the current
        // minute.
        String clock = String.format("NOV 01 1987  %02d:%02d:%02d", minutes / 60, minutes % 60, (ticks / 20) % 60);

        graphics.m_280168_().m_85836_();
        // Doubles the text size, so the coordinates below are in half-scale units; height / 2 - 20
        // lands 40 pixels above the bottom of the screen.
        graphics.m_280168_().m_85841_(2.0F, 2.0F, 1.0F);
        // Switches every 10 ticks of m_46467_, so REC blinks on and off.
        if ((mc.f_91073_.m_46467_() / 10) % 2 == 0) {
            graphics.m_280056_(font, "\u25cf REC", 12, 10, 0xFFFF3030, false);
        }
        graphics.m_280056_(font, clock, 12, height / 2 - 20, 0xFFE8E6DC, false);
        graphics.m_280056_(font, "PLAY \u25b6", width / 2 - 60, height / 2 - 20, 0xFFE8E6DC, false);
        // Pops the scale so any later overlay drawing is back at normal size.
        graphics.m_280168_().m_85849_();
    }

    /** Emergency alert broadcast screen; its lines appear one after another. */
    private static void renderBroadcast(GuiGraphics graphics, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;
        // Ticks since the broadcast started, from 0 up to 219.
        int shown = BROADCAST_TICKS - broadcastTicks;

        graphics.m_280509_(0, 0, width, height, 0xFF02030A);
        graphics.m_280509_(0, height / 8, width, height / 8 + 40, 0xFFB01212);

        graphics.m_280168_().m_85836_();
        // At 3x scale, width / 6 and height / 24 + 4 land at width / 2 and about height / 8 + 12
        // on screen, inside the red band.
        graphics.m_280168_().m_85841_(3.0F, 3.0F, 1.0F);
        graphics.m_280137_(font, glitch("EMERGENCY ALERT SYSTEM"), width / 6, height / 24 + 4, 0xFFFFFFFF);
        graphics.m_280168_().m_85849_();

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(2.0F, 2.0F, 1.0F);
        // A new line appears every 25 ticks: shown 0 gives one line, shown 50 gives three, and all
        // six appear from shown 125.
        int lines = Math.min(BROADCAST.length, shown / 25 + 1);
        for (int i = 0; i < lines; i++) {
            graphics.m_280137_(font, glitch(BROADCAST[i]), width / 4, height / 6 + 40 + i * 16, 0xFFE8E6DC);
        }
        String ticker = "  ...  DO NOT LOOK AWAY  ...  HE ONLY MOVES WHEN YOU ARE NOT WATCHING  ...  LIGHTS OUT  ...";
        // In 2x units, width / 2 is the right edge of the screen. The ticker moves left 3 units
        // per tick and wraps once it has travelled its own width plus that half width.
        int x = width / 2 - (shown * 3) % (font.m_92895_(ticker) + width / 2);
        graphics.m_280056_(font, ticker, x, height / 2 - 24, 0xFFFFD040, false);
        graphics.m_280168_().m_85849_();

        // Light static over the whole alert, at a fixed 0.18 alpha.
        renderStatic(graphics, width, height, 0.18F);
    }

    /** Occasionally flashes a single solid block into the text, tape damage style. */
    private static String glitch(String text) {
        // Most calls return the text as is; the draw with bound 6 decides when one character is
        // replaced.
        if (RANDOM.m_188503_(6) != 0) return text;
        char[] chars = text.toCharArray();
        // One random position is overwritten; since this runs every frame, the block jumps around
        // the text.
        chars[RANDOM.m_188503_(chars.length)] = '\u2588';
        return new String(chars);
    }

    private ClientEffects() {}
}
