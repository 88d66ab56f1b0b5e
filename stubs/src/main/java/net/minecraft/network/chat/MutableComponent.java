// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private ChatFormatting style;

    MutableComponent(String text) { this.text = text; }

    public MutableComponent m_130940_(ChatFormatting format) {
        // Keeps only the last format; Minecraft's withStyle merges each into the style.
        this.style = format;
        return this;
    }

    public ChatFormatting getStyle() { return style; }

    @Override public String getString() { return text; }

    @Override public String toString() { return style == null ? text : "[" + style + "] " + text; }
}
