// Stand-in for Minecraft's item stack: an item and its attribute-modifiers component.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    private final class_9285 modifiers;

    /** A null item makes an empty stack. */
    public class_1799(class_1792 item, class_9285 modifiers) {
        this.item = item;
        this.modifiers = modifiers;
    }

    /** Whether the stack is empty. */
    public boolean method_7960() {
        return item == null;
    }

    /** The stack's item. */
    public class_1792 method_7909() {
        return item;
    }

    /** The component of that type, or null when the stack has none. */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return type == class_9334.field_49636 ? (T) modifiers : null;
    }
}
