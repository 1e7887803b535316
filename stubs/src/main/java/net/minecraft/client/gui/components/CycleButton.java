// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.gui.components.CycleButton): a button cycling through values, label "<name>: <value>".
package net.minecraft.client.gui.components;
import java.util.*;
import java.util.function.Function;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.jetbrains.annotations.Nullable;

public class CycleButton<T> extends AbstractButton {
    private static final List<Boolean> BOOLEAN_OPTIONS = List.of(Boolean.TRUE, Boolean.FALSE);

    private final Component name;
    private int index;
    private T value;
    private final List<T> values;
    private final Function<T, Component> valueStringifier;
    private final OnValueChange<T> onValueChange;
    private final OptionInstance.TooltipSupplier<T> tooltipSupplier;
    private final boolean displayOnlyValue;

    CycleButton(int x, int y, int width, int height, Component message, Component name, int index, T value, List<T> values,
                Function<T, Component> valueStringifier, OnValueChange<T> onValueChange,
                OptionInstance.TooltipSupplier<T> tooltipSupplier, boolean displayOnlyValue) {
        super(x, y, width, height, message);
        this.name = name;
        this.index = index;
        this.value = value;
        this.values = values;
        this.valueStringifier = valueStringifier;
        this.onValueChange = onValueChange;
        this.tooltipSupplier = tooltipSupplier;
        this.displayOnlyValue = displayOnlyValue;
        updateTooltip();
    }

    public static <T> Builder<T> builder(Function<T, Component> valueStringifier) { return new Builder<>(valueStringifier); }

    public static Builder<Boolean> booleanBuilder(Component on, Component off) {
        return new Builder<Boolean>(b -> b ? on : off).withValues(BOOLEAN_OPTIONS);
    }

    public static Builder<Boolean> onOffBuilder() {
        return new Builder<Boolean>(b -> Component.translatable(b ? "options.on" : "options.off")).withValues(BOOLEAN_OPTIONS);
    }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) { return onOffBuilder().withInitialValue(initialValue); }

    @Override
    public void onPress() { cycleValue(Screen.hasShiftDown() ? -1 : 1); }

    private void cycleValue(int delta) {
        index = Math.floorMod(index + delta, values.size());
        T next = values.get(index);
        updateValue(next);
        onValueChange.onValueChange(this, next);
    }

    private void updateValue(T value) {
        setMessage(createLabelForValue(value));
        this.value = value;
        updateTooltip();
    }

    private void updateTooltip() { setTooltip(tooltipSupplier.apply(value)); }

    private Component createLabelForValue(T value) {
        Component valueText = valueStringifier.apply(value);
        return displayOnlyValue ? valueText : Component.translatable("options.generic_value", name, valueText);
    }

    public void setValue(T value) {
        int i = values.indexOf(value);
        if (i != -1) index = i;
        updateValue(value);
    }

    public T getValue() { return value; }

    @FunctionalInterface
    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> cycleButton, T value);
    }

    public static class Builder<T> {
        private int initialIndex;
        @Nullable private T initialValue;
        private final Function<T, Component> valueStringifier;
        private OptionInstance.TooltipSupplier<T> tooltipSupplier = value -> null;
        private List<T> values = List.of();
        private boolean displayOnlyValue;

        public Builder(Function<T, Component> valueStringifier) { this.valueStringifier = valueStringifier; }

        public Builder<T> withValues(Collection<T> values) { this.values = List.copyOf(values); return this; }

        @SafeVarargs
        public final Builder<T> withValues(T... values) { return withValues(Arrays.asList(values)); }

        public Builder<T> withInitialValue(T initialValue) {
            this.initialValue = initialValue;
            int i = values.indexOf(initialValue);
            if (i != -1) initialIndex = i;
            return this;
        }

        public Builder<T> withTooltip(OptionInstance.TooltipSupplier<T> tooltipSupplier) { this.tooltipSupplier = tooltipSupplier; return this; }

        public Builder<T> displayOnlyValue() { this.displayOnlyValue = true; return this; }

        public CycleButton<T> create(int x, int y, int width, int height, Component name) {
            return create(x, y, width, height, name, (button, value) -> { });
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            if (values.isEmpty()) throw new IllegalStateException("No values for cycle button");
            T value = initialValue != null ? initialValue : values.get(initialIndex);
            Component valueText = valueStringifier.apply(value);
            Component message = displayOnlyValue ? valueText : Component.translatable("options.generic_value", name, valueText);
            return new CycleButton<>(x, y, width, height, message, name, initialIndex, value, new ArrayList<>(values),
                    valueStringifier, onValueChange, tooltipSupplier, displayOnlyValue);
        }
    }
}
