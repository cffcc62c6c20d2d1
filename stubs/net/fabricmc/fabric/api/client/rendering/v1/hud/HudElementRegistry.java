// Stand-in for Fabric API's HUD registry: elements in drawing order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    /**
     * Only chat is listed here, and it draws nothing; Fabric API knows many vanilla HUD elements.
     */
    public static final List<Map.Entry<Identifier, BiConsumer<GuiGraphicsExtractor, DeltaTracker>>> ELEMENTS =
            new ArrayList<>(List.of(Map.entry(VanillaHudElements.CHAT, (graphics, deltaTracker) -> { })));

    public static void attachElementBefore(Identifier beforeThis, Identifier id, BiConsumer<GuiGraphicsExtractor, DeltaTracker> element) {
        ELEMENTS.add(ELEMENTS.stream().map(Map.Entry::getKey).toList().indexOf(beforeThis), Map.entry(id, element));
    }
}
