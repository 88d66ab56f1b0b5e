// Stand-in for Forge's ModConfig.
package net.minecraftforge.fml.config;

public record ModConfig(ModConfig.Type type, IConfigSpec<?> spec, String modId) {
    public String getFileName() { return modId + "-" + type.name().toLowerCase() + ".toml"; }

    public enum Type { COMMON, CLIENT, SERVER }
}
