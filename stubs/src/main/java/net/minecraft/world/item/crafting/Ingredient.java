// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.crafting.Ingredient): accepts stacks of listed items or of an item tag.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

/**
 * Lacks the game's EMPTY, getItems and codecs; test matches tags on the stack itself rather than
 * expanding them into items.
 */
public class Ingredient implements Predicate<ItemStack> {
    private final Value[] values;

    protected Ingredient(Value[] values) { this.values = values; }

    public static Ingredient of(ItemLike... items) { return of(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new)); }
    public static Ingredient of(ItemStack... stacks) {
        return new Ingredient(Arrays.stream(stacks).filter(s -> !s.isEmpty()).map(ItemValue::new).toArray(Value[]::new));
    }
    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(new Value[]{new TagValue(tag)}); }

    public Value[] getValues() { return values; }

    @Override public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (isEmpty()) return stack.isEmpty();
        for (Value v : values) {
            if (v instanceof TagValue t ? stack.is(t.tag()) : stack.is(((ItemValue) v).item().getItem())) return true;
        }
        return false;
    }

    public boolean isEmpty() { return values.length == 0; }

    public interface Value {
    }

    public record ItemValue(ItemStack item) implements Value {}
    public record TagValue(TagKey<Item> tag) implements Value {}
}
