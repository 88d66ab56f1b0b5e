/*
 * Drives a client built on the WorldTest player and checks the Lamplighter's client-side effects.
 * These include a closeness value that rises near him, heartbeat and dread sounds, fog and camera
 * roll, and the overlay's static, recording text and vignette. The tests also cover the jumpscare
 * and vanish glitch, a broadcast screen, a periodic performance log, and the renderer and
 * animation controllers. Tests spawn him with lamplighter, advance the client with ticks and
 * capture draw calls with frame.
 */
package net.zaltalio.lamplighter.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.zaltalio.lamplighter.Config;
import net.zaltalio.lamplighter.WorldTest;
import net.zaltalio.lamplighter.entity.LamplighterEntity;
import net.zaltalio.lamplighter.registry.ModEntities;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class ClientEffectsTest extends WorldTest {
    private Minecraft mc;

    /**
     * Loading as a client makes sure ClientEffects' listeners and the renderer are registered.
     */
    @Override protected Dist dist() { return Dist.CLIENT; }

    /** The player's client; by day, with the last test's effects run out. */
    @BeforeEach
    void join() {
        mc = new Minecraft(player);
        // Night is set only after these 400 ticks, so the wind-down runs by day.
        ticks(400);
        level.setDayTime(13000);
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) mc.tick();
    }

    private long played(String sound) {
        // Counts every play of the sound, so repeated heartbeats each add one.
        return mc.m_91106_().played().stream().filter(s -> s.getLocation().toString().equals(sound)).count();
    }

    private List<String> frame() {
        // Rendering first means the list holds this frame's draw calls.
        mc.render();
        return mc.gui.drawn();
    }

    @Test
    void nearHimClosenessRisesTheHeartQuickensAndTheDreadLoopPlaysUntilHeIsGone() {
        LamplighterEntity he = lamplighter(0.5, 1, 10.5);
        ticks(1);
        // After one tick with him 10 blocks away, closeness is 0.0375. By tick 300 it has reached
        // 0.75, so it climbs over time rather than jumping.
        assertEquals(0.0375f, ClientEffects.closeness(), 1e-6);
        ticks(99);
        // About six heartbeats in the first 100 ticks, give or take one.
        assertEquals(6, played("lamplighter:heartbeat"), 1);
        SoundInstance beat = mc.m_91106_().played().stream().filter(p -> p.getLocation().getPath().equals("heartbeat")).findFirst().get();
        // The expected pitch is 0.4 + 0.6 * (8/18), about 0.667.
        assertEquals(0.4f + 0.6f * (8 / 18f), beat.getPitch(), 1e-6);
        ticks(200);
        assertEquals(0.75f, ClientEffects.closeness(), 1e-3);
        // The dread loop is the only sound playing, and it is at full volume by tick 300.
        DreadAmbientSound dread = (DreadAmbientSound) mc.m_91106_().playing().get(0);
        assertEquals(1.0f, dread.getVolume(), 0.01);

        he.m_146870_();
        ticks(400);
        // 400 ticks after his removal, the dread sound reports m_7801_ true and nothing is left
        // playing. The ambient sound was started only once.
        assertTrue(dread.m_7801_() && mc.m_91106_().playing().isEmpty());
        assertEquals(1, played("lamplighter:ambient"));
    }

    @Test
    void fogClosesInTheColourDarkensAndTheCameraShakesCloseUp() {
        mc.render();
        // With no Lamplighter the fog event is not cancelled and the fog's red channel stays at
        // 0.7.
        assertFalse(mc.fog.isCanceled());
        assertEquals(0.7f, mc.fogColor.getRed());
        lamplighter(0.5, 1, 10.5);
        ticks(300);
        mc.render();
        assertTrue(mc.fog.isCanceled());
        // Near him, the fog is cancelled and its far plane set to about 55.5. Red is scaled by 1 -
        // 0.85 * 0.75, giving 0.7 * 0.3625 ≈ 0.254.
        assertEquals(55.5f, mc.fog.getFarPlaneDistance(), 0.1);
        assertEquals(0.7f * (1 - 0.85f * 0.75f), mc.fogColor.getRed(), 1e-3);
        // At 10 blocks there is no roll yet.
        assertEquals(0, mc.camera.getRoll());
        // A FOG_SKY event is posted directly and comes back uncancelled.
        ViewportEvent.RenderFog sky = new ViewportEvent.RenderFog(FogRenderer.FogMode.FOG_SKY, 192, 168);
        MinecraftForge.EVENT_BUS.post(sky);
        assertFalse(sky.isCanceled());

        // A second Lamplighter one block away makes the roll non-zero, and on this frame it stays
        // within ±0.45.
        lamplighter(0.5, 1, 1.5);
        ticks(300);
        mc.render();
        assertNotEquals(0, mc.camera.getRoll());
        assertTrue(Math.abs(mc.camera.getRoll()) <= 0.45f);
    }

    @Test
    void theOverlayShowsStaticRecAndTheClockThenTheVignette() {
        lamplighter(0.5, 1, 10.5);
        ticks(300);
        List<String> drawn = frame();
        // Static is drawn first at alpha 0.22 over 427x240, half the 854x480 window in the perf
        // log, and scanlines come next.
        assertTrue(drawn.get(0).startsWith("blit lamplighter:textures/gui/static.png 0 0 427 240 alpha 0.22"));
        assertTrue(drawn.get(1).startsWith("blit lamplighter:textures/gui/scanlines.png"));
        assertTrue(drawn.contains("text \u25cf REC at 12 10 x2 FFFF3030"));
        assertTrue(drawn.contains("text NOV 01 1987  19:00:50 at 12 100 x2 FFE8E6DC"));
        // The vignette is the sixth draw call, at alpha 0.75, matching the closeness reached after
        // 300 ticks.
        assertEquals("blit lamplighter:textures/gui/vignette.png 0 0 427 240 alpha 0.75", drawn.get(5));
        // Turning the VIGNETTE config off removes it from the next frame.
        Config.VIGNETTE.set(false);
        assertTrue(frame().stream().noneMatch(d -> d.contains("vignette")));
    }

    @Test
    void hisCatchShowsTheJumpscareAndHisVanishingAGlitch() {
        LamplighterEntity he = lamplighter(0.5, 1, 5.5);
        level.m_7605_(he, LamplighterEntity.JUMPSCARE_EVENT);
        // The event from 5 blocks away starts the jumpscare at full alpha and full screen size,
        // with a varying offset.
        assertTrue(frame().get(0).matches("blit lamplighter:textures/gui/jumpscare.png -?\\d+ -?\\d+ 427 240 alpha 1.00"));
        ticks(25);
        // After 25 ticks the image is the last thing drawn, has grown to 529x297 and has faded to
        // alpha 0.06.
        assertTrue(frame().get(frame().size() - 1).matches("blit lamplighter:textures/gui/jumpscare.png -?\\d+ -?\\d+ 529 297 alpha 0.06"));
        ticks(1);
        he.m_6021_(0.5, 1, 6.5);
        // A repeat event from 6 blocks away, sent one tick after that, draws no jumpscare.
        level.m_7605_(he, LamplighterEntity.JUMPSCARE_EVENT);
        assertTrue(frame().stream().noneMatch(d -> d.contains("jumpscare")));

        level.m_7605_(he, LamplighterEntity.VANISH_EVENT);
        // A nearby vanish draws static at alpha 0.85 and plays the static sound once; a vanish
        // from 40 blocks away plays nothing more.
        assertTrue(frame().get(0).contains("static.png") && frame().get(0).endsWith("alpha 0.85"));
        assertEquals(1, played("lamplighter:static"));
        he.m_6021_(0.5, 1, 40.5);
        level.m_7605_(he, LamplighterEntity.VANISH_EVENT);
        assertEquals(1, played("lamplighter:static"));
    }

    @Test
    void afterHeCameCloseAndLeftTheNightMayBringOneEmergencyBroadcast() {
        // This is night on the eighth day (7 * 24000 + 13000). One tick near him followed by his
        // removal makes a broadcast possible, and the loop waits up to 40000 ticks for it.
        level.setDayTime(7 * 24000 + 13000);
        LamplighterEntity he = lamplighter(0.5, 1, 20.5);
        ticks(1);
        he.m_146870_();
        for (int i = 0; i < 40000 && played("lamplighter:broadcast") == 0; i++) mc.tick();
        assertEquals(1, played("lamplighter:broadcast"));
        List<String> drawn = frame();
        // The broadcast screen opens with a full dark fill and a red band from y 30 to 70,
        // followed by three text lines.
        assertEquals(List.of("fill 0 0 427 240 FF02030A", "fill 0 30 427 70 FFB01212"), drawn.subList(0, 2));
        assertEquals(3, drawn.stream().filter(d -> d.startsWith("text")).count());
        // While the client is paused the text stays at three lines; 25 unpaused ticks bring a
        // fourth.
        mc.paused = true;
        ticks(100);
        assertEquals(3, frame().stream().filter(d -> d.startsWith("text")).count());
        mc.paused = false;
        ticks(25);
        assertEquals(4, frame().stream().filter(d -> d.startsWith("text")).count());
        // Another 30000 ticks bring no second broadcast.
        ticks(30000);
        assertEquals(1, played("lamplighter:broadcast"));
    }

    @Test
    void thePerformanceLogWritesEveryTenSecondsEvenWhilePaused() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped for a buffer and restored before the count is checked.
        System.setErr(new PrintStream(log, true));
        mc.paused = true;
        ticks(400);
        System.setErr(err);
        // Ten seconds is 200 ticks, so 400 paused ticks give two log lines; split(...).length - 1
        // counts them.
        assertEquals(2, log.toString().split("\\[Lamplighter perf\\] fps=60 window=854x480 near=0").length - 1);
    }

    @Test
    void heIsRenderedWithHisModelAnimationsAndGrowingFlame() {
        LamplighterEntity he = lamplighter(0.5, 1, 30.5);
        GeoEntityRenderer<LamplighterEntity> renderer = (GeoEntityRenderer<LamplighterEntity>) mc.getRenderer(ModEntities.LAMPLIGHTER.get());
        // The shadow radius is 0.6. The last render used a translucent body texture plus an eyes
        // layer for the glowmask.
        assertEquals(0.6f, renderer.getShadowRadius());
        mc.render();
        assertEquals("[entity_translucent(lamplighter:textures/entity/lamplighter.png), eyes(lamplighter:textures/entity/lamplighter_glowmask.png)]",
                renderer.getLastRenderTypes().toString());
        assertEquals("animation.lamplighter.idle (loop)", animation(he, "main"));
        assertEquals("animation.lamplighter.flame (loop)", animation(he, "flame"));
        // At 30 blocks, the flame bone's Y scale is 0.65 + 0.9 * 0.25 = 0.875.
        assertEquals(0.65f + 0.9f * 0.25f, renderer.getGeoModel().getBone("flame").orElseThrow().getScaleY(), 1e-6);
        // Moving him one block switches the main controller to walk. After one server tick he is
        // watched, and setting peeking switches it to peek.
        he.m_6021_(0.5, 1, 29.5);
        mc.render();
        assertEquals("animation.lamplighter.walk (loop)", animation(he, "main"));
        tick(1);
        mc.render();
        assertEquals("animation.lamplighter.watched (loop)", animation(he, "main"));
        he.setPeeking(true);
        mc.render();
        assertEquals("animation.lamplighter.peek (loop)", animation(he, "main"));
    }

    private static String animation(LamplighterEntity he, String controller) {
        // String.valueOf turns a missing animation into "null" instead of throwing.
        return String.valueOf(he.getAnimatableInstanceCache().getManager().getAnimationControllers().get(controller).getCurrentRawAnimation());
    }
}
