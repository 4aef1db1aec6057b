/*
 * Loads the mod through ModTest's static setup and checks what it registered. The example block
 * must be under selvarex:example_block and twelve items under the paths in IDS. The creative group
 * must be under selvarex:selvarex, list exactly those items in order and use ModItems.HOOK as its
 * icon. It also checks the platform name and that en_us.json holds translation keys for the group
 * and each item.
 */
package net.selvarex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5250;
import net.minecraft.class_7923;
import net.selvarex.item.ModItemGroups;
import net.selvarex.item.ModItems;
import org.junit.jupiter.api.Test;

/** J1: the mod loads and registers its block, items and creative group. */
class ModLoadTest extends ModTest {
    /**
     * Registry paths in the same order as the item list built in the test; entry i of each must
     * name the same item, so the two lists change together.
     */
    private static final List<String> IDS = List.of("hand_mixer", "brass_hand_mixer", "hand_press", "hand_drill",
            "hand_saw", "hand_fan", "blaze_throwner", "brass_blaze_throwner", "rocket_boots", "fuel_canister",
            "water_canister", "brass_upgrade");

    @Test
    void registersBlockItemsAndGroupInOrder() throws IOException {
        assertSame(ExampleBlocks.EXAMPLE_BLOCK.get(), class_7923.BLOCK.get(new class_2960("selvarex", "example_block")));
        List<class_1792> group = List.of(ModItems.HOOK, ModItems.BRASS_HOOK, ModItems.HAND_PRESS, ModItems.HAND_DRILL,
                ModItems.HAND_SAW, ModItems.HAND_FAN, ModItems.BLAZE_THROWNER, ModItems.BRASS_BLAZE_THROWNER,
                ModItems.ROCKET_BOOTS, ModItems.FUEL_CANISTER, ModItems.WATER_CANISTER, ModItems.BRASS_UPGRADE);
        for (int i = 0; i < IDS.size(); i++) {
            assertSame(group.get(i), class_7923.field_41178.get(new class_2960("selvarex", IDS.get(i))), IDS.get(i));
        }

        class_1761 registered = class_7923.field_44687.get(new class_2960("selvarex", "selvarex"));
        assertSame(ModItemGroups.SELVAREX_GROUP, registered);
        // The group's display stacks must equal the list exactly, in order and count, so adding an
        // item means updating both lists.
        assertEquals(group, registered.getDisplayStacks().stream().map(class_1799::method_7909).toList());
        assertSame(ModItems.HOOK, registered.getIcon().method_7909());
        // ExampleExpectPlatform.platformName must report "fabric" here.
        assertEquals("fabric", ExampleExpectPlatform.platformName());

        String lang;
        try (InputStream in = getClass().getResourceAsStream("/assets/selvarex/lang/en_us.json")) {
            lang = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The display name is cast to class_5250 to read its translation key, which must appear
        // quoted in en_us.json; each item's key is item.selvarex. plus its path.
        assertTrue(lang.contains("\"" + ((class_5250) registered.getDisplayName()).getKey() + "\""));
        for (String id : IDS) assertTrue(lang.contains("\"item.selvarex." + id + "\""), id);
    }
}
