// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.crafting.Ingredient): accepts stacks of listed items or of an item tag.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(new Value[0]);

    private final Value[] values;

    protected Ingredient(Value[] values) { this.values = values; }

    public static Ingredient of() { return EMPTY; }
    public static Ingredient of(ItemLike... items) { return of(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new)); }
    public static Ingredient of(ItemStack... stacks) {
        return new Ingredient(Arrays.stream(stacks).filter(s -> !s.isEmpty()).map(ItemValue::new).toArray(Value[]::new));
    }
    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(new Value[]{new TagValue(tag)}); }

    public Value[] getValues() { return values; }

    public ItemStack[] getItems() {
        List<ItemStack> out = new ArrayList<>();
        for (Value v : values) out.addAll(v.getItems());
        return out.toArray(ItemStack[]::new);
    }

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
        List<ItemStack> getItems();
    }

    public record ItemValue(ItemStack item) implements Value {
        @Override public List<ItemStack> getItems() { return List.of(item); }
    }

    public record TagValue(TagKey<Item> tag) implements Value {
        @Override public List<ItemStack> getItems() {
            List<ItemStack> out = new ArrayList<>();
            for (Holder<Item> h : BuiltInRegistries.ITEM.getTagOrEmpty(tag)) out.add(new ItemStack(h.value()));
            return out;
        }
    }
}
