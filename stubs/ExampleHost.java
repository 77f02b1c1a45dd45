// Stand-in for the game and its loader: starts the mod from fabric.mod.json, then runs the
// game's equip, craft and held-item checks on a few items and prints their verdicts.
import com.example.mazerunnerclasses.EquipmentRules;
import com.example.mazerunnerclasses.PlayerClass;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_5134;
import net.minecraft.class_9285;

public final class ExampleHost {
    private ExampleHost() {
    }

    public static void main(String[] args) throws Exception {
        try (Reader reader = new InputStreamReader(
                ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonElement mod = JsonParser.parseReader(reader);
            for (JsonElement entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                // Each main entrypoint is taken as a plain class name and built with its
                // no-argument constructor; Fabric Loader also accepts object entries with a
                // language adapter, and field or method references, which this stub does not.
                Class<?> type = Class.forName(entrypoint.getAsString());
                ((ModInitializer) type.getDeclaredConstructor().newInstance()).onInitialize();
            }
        }

        Map<String, class_1799> items = new LinkedHashMap<>();
        items.put("empty", new class_1799(null, null));
        items.put("leather chestplate", chestplate(3, 0));
        items.put("iron chestplate", chestplate(6, 0));
        items.put("diamond chestplate", chestplate(8, 2));
        items.put("sword 5", sword(5));
        items.put("sword 7", sword(7));
        for (PlayerClass role : PlayerClass.values()) {
            for (Map.Entry<String, class_1799> item : items.entrySet()) {
                class_1799 stack = item.getValue();
                System.out.printf("%-8s %-18s canUseItem=%-5s canCraft=%-5s shouldMoveFromHand=%s%n",
                        role, item.getKey(),
                        EquipmentRules.canUseItem(role, stack, class_1304.field_6173),
                        EquipmentRules.canCraft(role, stack),
                        EquipmentRules.shouldMoveFromHand(role, stack, class_1304.field_6173));
            }
        }
    }

    private static class_1799 chestplate(double armor, double toughness) {
        class_1304 chest = class_1304.field_6174;
        return new class_1799(new class_1738(chest), new class_9285()
                .add(class_5134.field_23724, new class_1322(armor), chest)
                .add(class_5134.field_23725, new class_1322(toughness), chest));
    }

    private static class_1799 sword(double damage) {
        return new class_1799(new class_1792(), new class_9285()
                .add(class_5134.field_23721, new class_1322(damage), class_1304.field_6173));
    }
}
