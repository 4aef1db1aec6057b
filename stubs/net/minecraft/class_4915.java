// Stand-in for Minecraft's ItemModelGenerator: hands each item model's JSON to a writer.
package net.minecraft;

import java.util.function.BiConsumer;

public class class_4915 {
    private final BiConsumer<class_2960, String> writer;

    public class_4915(BiConsumer<class_2960, String> writer) { this.writer = writer; }

    /** A flat item model, textured with the item's own texture. */
    public void method_48523(class_1738 armor) {
        class_2960 id = class_7923.field_41178.getId(armor);
        class_2960 model = new class_2960(id.getNamespace(), "item/" + id.getPath());
        writer.accept(model, "{\n  \"parent\": \"minecraft:item/generated\",\n  \"textures\": {\n    \"layer0\": \""
                + model + "\"\n  }\n}\n");
    }
}
