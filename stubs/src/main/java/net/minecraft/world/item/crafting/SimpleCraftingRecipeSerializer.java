// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer): serializer of a special recipe that only has a category.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * A missing "category" decodes as MISC, as in Minecraft, but every recipe read from the network
 * also comes back as MISC.
 */
public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private final Factory<T> factory;
    private final MapCodec<T> codec;
    private final StreamCodec<RegistryFriendlyByteBuf, T> streamCodec;

    public SimpleCraftingRecipeSerializer(Factory<T> factory) {
        this.factory = factory;
        this.codec = CraftingBookCategory.CODEC.fieldOf("category").orElse(CraftingBookCategory.MISC).xmap(factory::create, CraftingRecipe::category);
        // simplified: the network form carries no category
        this.streamCodec = StreamCodec.of((buf, recipe) -> {}, buf -> factory.create(CraftingBookCategory.MISC));
    }

    @Override public MapCodec<T> codec() { return codec; }
    @Override public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec() { return streamCodec; }

    @FunctionalInterface
    public interface Factory<T extends CraftingRecipe> {
        T create(CraftingBookCategory category);
    }
}
