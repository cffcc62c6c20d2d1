/*
 * Checks the mod end to end in two ways. job runs each named script in a separate game process
 * launched from Main with this test's classpath, feeds it the script's commands on standard input,
 * and matches each expectation line against what the preceding commands printed or against the
 * settings file. The other test starts the game inside this JVM, sends pickup requests directly
 * through ClientPlayNetworking, and then inspects the entities and the inventory.
 */
package dev.drarator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.drarator.network.PickupRequestPayload;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

final class JobsTest {
    // Plays src/test/resources/jobs/NAME.txt in a stand-in game of its own. "# line" is seeded into the settings file;
    // "= text" and "! text" expect the text in or not in what the commands before printed, "$ text" in the settings file.
    @ParameterizedTest
    @ValueSource(strings = {"load", "look-at-pickup", "swap-when-full", "walk-over", "use-before-pickup", "hud-hint", "hint-key", "settings",
            "config-screen"})
    void job(String name) throws Exception {
        List<String> script = Files.readAllLines(Path.of("src/test/resources/jobs", name + ".txt"));
        Path gameDir = gameDir();
        Path settings = Files.createDirectories(gameDir.resolve("config")).resolve("drarator.properties");
        // Seed lines lose their "# " prefix and are written in order, so "# a=b" becomes the line
        // a=b; with no seed lines the settings file is not created here.
        List<String> seeded = script.stream().filter(line -> line.startsWith("# ")).map(line -> line.substring(2)).toList();
        if (!seeded.isEmpty()) {
            Files.write(settings, seeded);
        }
        // Standard error is merged into standard output so that exceptions from the game land in
        // the checked text.
        Process game = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "-Dgame.dir=" + gameDir,
                "net.minecraft.client.main.Main").redirectErrorStream(true).start();
        // Only command lines reach the game, since seed and expectation lines are filtered out;
        // closing the stream next ends Main's read loop, which lets readAllBytes below return.
        game.getOutputStream().write(String.join("\n", script.stream().filter(line -> !line.matches("[#=!$] .*")).toList()).getBytes());
        game.getOutputStream().close();
        // Piece 0 is what the start printed, piece n what the n-th command printed.
        String output = new String(game.getInputStream().readAllBytes());
        // Main prints "cannot: " for any command that threw, so one failing command fails the job
        // whatever its expectations say.
        assertFalse(output.contains("cannot: "), output);
        // (?m) makes ^ match at every line start, so each "> " echo begins a new piece.
        String[] pieces = output.split("(?m)^> ");
        String printed = pieces[0];
        int command = 0;
        boolean checked = true;
        for (String line : script) {
            if (line.matches("[=!$] .*")) {
                // The game has already exited, so "$" lines see the settings file as the whole
                // script left it, not as of that point in the script.
                String text = line.startsWith("$") ? Files.readString(settings) : printed;
                assertEquals(!line.startsWith("!"), text.contains(line.substring(2)), name + ": " + line + " in\n" + text);
                checked = true;
            } else if (!line.startsWith("# ")) {
                // Output builds up over consecutive commands and starts afresh after any
                // expectation: for drop, tick, "= x", the check sees both pieces, while
                // expectation lines in a row all check the same text.
                printed = (checked ? "" : printed) + pieces[++command];
                checked = false;
            }
        }
    }

    // Requests the client would not send, in this JVM's game.
    @Test
    void serverRefusesItemsBehindABlockOffTheCrosshairOrGone() throws Exception {
        // Set before start so that FabricLoader puts the config folder in a fresh directory.
        System.setProperty("game.dir", gameDir().toString());
        Main.start();
        // The stone block at 0 64 -3 lies between the player at 0 64 0 and the item dropped at 0.5
        // 64 -3.5.
        Main.run("block", "0", "64", "-3");
        var player = Minecraft.getInstance().player;
        ItemEntity behindBlock = drop(0.5, -3.5);
        ItemEntity aside = drop(2, 0);
        ItemEntity gone = drop(0.5, 2);
        // Discarded before its request, so its id no longer names a live entity in the level.
        gone.discard();
        player.lookAt(gone.position());
        ClientPlayNetworking.send(new PickupRequestPayload(gone.getId()));
        player.lookAt(behindBlock.position());
        ClientPlayNetworking.send(new PickupRequestPayload(behindBlock.getId()));
        ClientPlayNetworking.send(new PickupRequestPayload(aside.getId()));
        assertTrue(behindBlock.isAlive() && aside.isAlive() && player.getInventory().getSelectedItem().isEmpty());
    }

    private static Path gameDir() throws Exception {
        // Each call makes a new directory, so no two runs share a settings file.
        return Files.createTempDirectory(Files.createDirectories(Path.of("target/games")), "game");
    }

    private static ItemEntity drop(double x, double z) {
        var level = Minecraft.getInstance().level;
        return level.addFreshEntity(new ItemEntity(level, x, 64, z, new ItemStack(Items.STONE, 1)));
    }
}
