// Stand-in for the Minecraft client started by Fabric Loader: loads the mod, joins a world, reads commands.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class Main {
    /**
     * Reads commands from standard input until "quit" or its end, echoing each after "> " and
     * printing a failure as "cannot: ", where Minecraft's main parses launch options and opens a
     * window.
     */
    public static void main(String[] args) {
        start();
        Scanner input = new Scanner(System.in);
        for (String line; input.hasNextLine() && !(line = input.nextLine()).equals("quit"); ) {
            System.out.println("> " + line);
            try {
                run(line.strip().split("\\s+"));
            } catch (RuntimeException exception) {
                System.out.println("cannot: " + exception);
            }
        }
    }

    public static void start() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        Minecraft client = Minecraft.getInstance();
        client.level = new Level();
        client.player = client.level.addFreshEntity(new ServerPlayer(client.level, new Vec3(0, 64, 0)));
        client.connected = true;
        // Handler and sender are null here, not real connection objects.
        ClientPlayConnectionEvents.JOIN.listeners().forEach(listener -> listener.onPlayReady(null, null, client));
    }

    public static void run(String... words) {
        Minecraft client = Minecraft.getInstance();
        switch (words[0]) {
            case "drop" -> {
                Vec3 at = vec(words, 3);
                ItemEntity item = new ItemEntity(client.level, at.x, at.y, at.z, stack(words));
                System.out.println("dropped entity " + client.level.addFreshEntity(item).getId());
            }
            case "block" -> {
                Vec3 at = vec(words, 1);
                // The casts cut coordinates toward zero, so -3.5 gives -3 rather than the floor of
                // -4 that Minecraft uses for block positions.
                client.level.setBlock(new BlockPos((int) at.x, (int) at.y, (int) at.z), ((BlockItem) Items.STONE).getBlock().defaultBlockState());
            }
            case "look" -> client.player.lookAt(vec(words, 1));
            case "give" -> System.out.println("added: " + client.player.getInventory().add(stack(words)));
            case "press" -> {
                run("hold", words[1]);
                run("release", words[1]);
                run("tick");
            }
            case "hold", "release" -> {
                for (var mapping : KeyMappingHelper.MAPPINGS.values()) {
                    if (mapping.saveString().equals(key(words[1]))) {
                        mapping.setDown(words[0].equals("hold"));
                    }
                }
            }
            case "bind" -> Objects.requireNonNull(KeyMappingHelper.MAPPINGS.get(words[1]), words[1]).setKey(key(words[2]));
            case "tick" -> {
                for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) {
                    client.tick();
                }
            }
            case "hud" -> {
                GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                // Elements get a null DeltaTracker here.
                HudElementRegistry.ELEMENTS.forEach(element -> element.getValue().accept(graphics, null));
                graphics.calls.forEach(System.out::println);
            }
            case "inv" -> {
                for (int slot = 0; slot < 36; slot++) {
                    var stack = client.player.getInventory().getItem(slot);
                    System.out.print(stack.isEmpty() ? "" : "slot " + slot + ": " + stack + "\n");
                }
                for (var entity : client.level.entities()) {
                    if (entity instanceof ItemEntity item) {
                        System.out.println("item entity " + item.getId() + ": " + item.getItem() + " at " + item.position());
                    }
                }
            }
            case "mods", "click" -> {
                if (words[0].equals("mods")) {
                    ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
                    client.setScreenAndShow(modMenu.getModConfigScreenFactory().create(new Screen(Component.literal("Mods")) { }));
                } else {
                    client.screen.buttons().get(Integer.parseInt(words[1]) - 1).onPress();
                }
                System.out.println("screen: " + client.screen.getTitle().getString());
                for (int button = 0; button < client.screen.buttons().size(); button++) {
                    System.out.println("  " + (button + 1) + ": " + client.screen.buttons().get(button).getMessage().getString());
                }
            }
            default -> throw new IllegalArgumentException("unknown command " + words[0]);
        }
    }

    private static ItemStack stack(String[] words) {
        var item = Objects.requireNonNull(Map.of("stone", Items.STONE, "slab", Items.SLAB, "stick", Items.STICK).get(words[1]), words[1]);
        return new ItemStack(item, Integer.parseInt(words[2]));
    }

    private static Vec3 vec(String[] words, int first) {
        return new Vec3(Double.parseDouble(words[first]), Double.parseDouble(words[first + 1]), Double.parseDouble(words[first + 2]));
    }

    private static String key(String name) {
        return "key." + (name.startsWith("mouse.") ? name : "keyboard." + name);
    }
}
