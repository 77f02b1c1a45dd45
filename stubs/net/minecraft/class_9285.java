// Stand-in for Minecraft's attribute-modifiers component.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class class_9285 {
    private final List<Entry> entries = new ArrayList<>();

    public class_9285 add(class_6880<class_1320> attribute, class_1322 modifier, class_1304 slot) {
        entries.add(new Entry(attribute, modifier, slot));
        return this;
    }

    /** Hands the consumer each attribute and modifier added for that slot. */
    public void method_57482(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        for (Entry entry : entries) {
            // Only an exact slot matches here; Minecraft entries hold slot groups that can match
            // several slots.
            if (entry.slot() == slot) {
                consumer.accept(entry.attribute(), entry.modifier());
            }
        }
    }

    private record Entry(class_6880<class_1320> attribute, class_1322 modifier, class_1304 slot) {
    }
}
