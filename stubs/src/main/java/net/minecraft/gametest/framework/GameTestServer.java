// Stand-in for Minecraft's game-test server: finds the mod's @GameTestHolder classes, checks each test's template is in the mod's data, runs each test in a fresh world until it succeeds, fails or times out, and prints "N passed, N failed".
package net.minecraft.gametest.framework;

import java.lang.reflect.*;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.gametest.*;

public final class GameTestServer {
    private GameTestServer() {}

    public static void main(String[] args) {
        System.exit(runAll().isEmpty() ? 0 : 1);
    }

    /** Runs every game test and returns the failures, one line each. */
    public static List<String> runAll() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        List<String> failed = new ArrayList<>();
        int passed = 0;
        for (Class<?> holder : ModLoader.classes()) {
            GameTestHolder annotation = holder.getAnnotation(GameTestHolder.class);
            if (annotation == null) continue;
            for (Method method : holder.getMethods()) {
                GameTest test = method.getAnnotation(GameTest.class);
                if (test == null) continue;
                String error = run(method, test, template(holder, method, annotation.value(), test));
                if (error == null) passed++;
                else failed.add(method.getName().toLowerCase() + ": " + error);
            }
        }
        failed.forEach(line -> System.out.println("FAILED " + line));
        System.out.println(passed + " passed, " + failed.size() + " failed");
        return failed;
    }

    private static String template(Class<?> holder, Method method, String namespace, GameTest test) {
        PrefixGameTestTemplate prefix = method.isAnnotationPresent(PrefixGameTestTemplate.class)
                ? method.getAnnotation(PrefixGameTestTemplate.class) : holder.getAnnotation(PrefixGameTestTemplate.class);
        // An empty template name stays empty here, where Minecraft falls back to the lower-cased
        // method name.
        String name = prefix == null || prefix.value() ? holder.getSimpleName().toLowerCase() + "." + test.m_177046_() : test.m_177046_();
        return "data/" + namespace + "/structures/" + name + ".nbt";
    }

    private static String run(Method method, GameTest test, String template) {
        if (GameTestServer.class.getClassLoader().getResource(template) == null) return "missing template " + template;
        // Each test gets a fresh server and level, seeded by the method name's hash, whereas
        // Minecraft runs tests in batches inside one shared level.
        MinecraftServer server = new MinecraftServer(method.getName().hashCode());
        GameTestHelper helper = new GameTestHelper(server.m_129783_(), new BlockPos(0, 64, 0));
        try {
            method.invoke(null, helper);
            for (int tick = 0; !helper.succeeded; tick++) {
                if (helper.successCondition != null) {
                    try {
                        helper.successCondition.run();
                        return null;
                    } catch (GameTestAssertException e) {
                        if (tick >= test.m_177042_()) return e.getMessage();
                    }
                } else if (tick >= test.m_177042_()) {
                    return "timed out after " + tick + " ticks";
                }
                server.tick();
            }
            return null;
        } catch (InvocationTargetException e) {
            return String.valueOf(e.getCause().getMessage());
        } catch (IllegalAccessException e) {
            return e.toString();
        }
    }
}
