/*
 * Keeps the three client options in a properties file in Fabric's config directory. load starts
 * from the defaults (hints on, normal pickup off, swap on) and overrides them with any keys found
 * in the file. Each toggle flips one field and writes all three back at once, so the file always
 * matches memory after a successful save.
 */
package dev.drarator.client;

import dev.drarator.DraraTor;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

// Persists client-only options through Fabric's config directory.
final class DraraTorConfig {
    /**
     * Resolved once when the class loads.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("drarator.properties");

    private boolean showHint = true;
    private boolean normalPickup = false;
    private boolean swapHeldItemWhenFull = true;

    static DraraTorConfig load() {
        DraraTorConfig config = new DraraTorConfig();
        // A missing file leaves the defaults in place without creating the file; it is first
        // written on a toggle.
        if (!Files.exists(FILE)) {
            return config;
        }

        Properties properties = new Properties();
        try (InputStream input = Files.newInputStream(FILE)) {
            properties.load(input);
            // Missing keys keep their defaults, and parseBoolean yields false for any value other
            // than a case-insensitive "true".
            config.showHint = Boolean.parseBoolean(properties.getProperty("showHint", "true"));
            config.normalPickup = Boolean.parseBoolean(properties.getProperty("normalPickup", "false"));
            config.swapHeldItemWhenFull = Boolean.parseBoolean(properties.getProperty("swapHeldItemWhenFull", "true"));
        } catch (IOException exception) {
            // A read failure is only logged; fields already parsed keep their new values and the
            // rest stay at defaults.
            DraraTor.LOGGER.warn("Could not read {}", FILE, exception);
        }
        return config;
    }

    boolean showHint() {
        return showHint;
    }

    void toggleHint() {
        showHint = !showHint;
        save();
    }

    boolean normalPickup() {
        return normalPickup;
    }

    void toggleNormalPickup() {
        normalPickup = !normalPickup;
        save();
    }

    boolean swapHeldItemWhenFull() {
        return swapHeldItemWhenFull;
    }

    void toggleSwapHeldItemWhenFull() {
        swapHeldItemWhenFull = !swapHeldItemWhenFull;
        save();
    }

    private void save() {
        Properties properties = new Properties();
        properties.setProperty("showHint", Boolean.toString(showHint));
        properties.setProperty("normalPickup", Boolean.toString(normalPickup));
        properties.setProperty("swapHeldItemWhenFull", Boolean.toString(swapHeldItemWhenFull));
        try {
            // Creates the config directory if absent so the first save succeeds.
            Files.createDirectories(FILE.getParent());
            try (var output = Files.newOutputStream(FILE)) {
                properties.store(output, "Look At Pickup client settings");
            }
        } catch (IOException exception) {
            // A write failure is only logged; the toggled value stays in memory for this session.
            DraraTor.LOGGER.warn("Could not save {}", FILE, exception);
        }
    }
}
