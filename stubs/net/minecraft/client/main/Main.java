// Stand-in for the Minecraft client's start: the stand-in client, driven by typed commands, one a
// line, from standard input. The README lists them.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.ModMenu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_4618;
import net.minecraft.class_746;
import net.minecraft.class_898;

public final class Main {
    private static final class_898 RENDERER = new class_898();

    private Main() {
    }

    /**
     * The arguments are ignored, where Minecraft's Main parses them as launch options.
     */
    public static void main(String[] args) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            // A line that throws, such as one with too few words or a bad number, is reported and
            // skipped, so the loop goes on to the next line.
            try {
                run(line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("cannot do '" + line.trim() + "': " + e);
            }
        }
    }

    private static void run(String[] words) {
        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;
        switch (words[0]) {
            case "" -> {
            }
            case "player" -> {
                player.x = number(words[1]);
                player.y = number(words[2]);
                player.z = number(words[3]);
                player.onGround = words.length > 4 && words[4].equals("ground");
            }
            case "look" -> {
                player.yaw = (float) number(words[1]);
                player.pitch = (float) number(words[2]);
            }
            case "hold" -> player.mainHand = new class_1799(words[1]);
            case "creative" -> player.method_31549().field_7477 = on(words[1]);
            case "reach" -> player.interactionRange = number(words[1]);
            case "effect" -> {
                if (on(words[2])) {
                    player.effects.add(words[1]);
                } else {
                    player.effects.remove(words[1]);
                }
            }
            case "glide" -> player.fallFlying = on(words[1]);
            case "spawn" -> minecraft.field_1687.entities.add(
                    new class_1297(words[1], number(words[2]), number(words[3]), number(words[4])));
            case "block" -> {
                double x = number(words[1]);
                double y = number(words[2]);
                double z = number(words[3]);
                minecraft.field_1687.blocks.add(new class_238(x, y, z, x + 1, y + 1, z + 1));
            }
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    minecraft.method_1574();
                }
            }
            case "render" -> {
                for (class_1297 mob : minecraft.field_1687.entities) {
                    class_4618 outlines = new class_4618();
                    RENDERER.method_3954(mob, outlines);
                    class_10017 state = RENDERER.method_72977(mob, 1.0F);
                    System.out.println(mob.name + ": outline buffer "
                            + (outlines.color == null ? "none" : String.format("%d %d %d %d",
                                    outlines.color[0], outlines.color[1], outlines.color[2], outlines.color[3]))
                            + ", render state outline " + state.field_53335 + " argb "
                            + (state.field_53335 ? String.format("%08X", state.field_61821) : "none"));
                }
            }
            case "attack" -> minecraft.field_1761.method_2918(player, minecraft.field_1687.entities.stream()
                    .filter(mob -> mob.name.equals(words[1])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no mob named " + words[1])));
            case "menu" -> {
                ModMenu.openConfigScreen();
                System.out.println(minecraft.field_1755 == null ? "no settings screen" : minecraft.field_1755);
            }
            default -> {
                if (minecraft.field_1755 == null || !minecraft.field_1755.command(words)) {
                    System.out.println("unknown command: " + words[0]);
                }
            }
        }
    }

    private static double number(String text) {
        return Double.parseDouble(text);
    }

    private static boolean on(String text) {
        if (!text.equals("on") && !text.equals("off")) {
            throw new IllegalArgumentException("on or off, not " + text);
        }
        return text.equals("on");
    }
}
