// Stand-in for Minecraft 1.21.1 (net.minecraft.core.component.DataComponents): the vanilla data component types used here.
package net.minecraft.core.component;
import com.mojang.serialization.Codec;
import java.util.function.UnaryOperator;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.CustomData;

/**
 * Registers just eight of the game's component types, each given only a persistent codec; the
 * game's class registers many more.
 */
public class DataComponents {
    private static final Codec<CustomData> CUSTOM_DATA_CODEC = CompoundTag.CODEC.xmap(CustomData::of, CustomData::copyTag);

    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", b -> b.persistent(CUSTOM_DATA_CODEC));
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", b -> b.persistent(Codec.intRange(1, 99)));
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", b -> b.persistent(Codec.intRange(1, Integer.MAX_VALUE)));
    public static final DataComponentType<Integer> DAMAGE = register("damage", b -> b.persistent(Codec.intRange(0, Integer.MAX_VALUE)));
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", b -> b.persistent(ComponentSerialization.FLAT_CODEC));
    public static final DataComponentType<Component> ITEM_NAME = register("item_name", b -> b.persistent(ComponentSerialization.FLAT_CODEC));
    public static final DataComponentType<CustomData> BLOCK_ENTITY_DATA = register("block_entity_data", b -> b.persistent(CUSTOM_DATA_CODEC));
    public static final DataComponentType<BundleContents> BUNDLE_CONTENTS = register("bundle_contents", b -> b.persistent(BundleContents.CODEC));

    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, name, builder.apply(DataComponentType.builder()).build());
    }
}
