// Stand-in for Fabric API's key mapping registry.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    public static final Map<String, KeyMapping> MAPPINGS = new LinkedHashMap<>();

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        // Duplicate names overwrite here; Fabric API throws.
        MAPPINGS.put(mapping.getName(), mapping);
        return mapping;
    }
}
