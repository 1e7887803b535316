/*
 * Builds an in-game options screen for nine mod settings. The constructor copies the current
 * config values into working fields and cycle buttons edit only those copies; onClose writes all
 * nine back, saves the config spec and returns to the parent screen. Layout is a two-column grid
 * driven by a slot counter: init() resets it and computes the top edge, and each place() call
 * positions its widget in the next slot, filling left then right. Widget order on screen therefore
 * follows the order of the place() calls, and the Save button sits below the last row.
 */
package com.caltaro.simplytents.client;

import com.caltaro.simplytents.config.SimplyTentsConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BiFunction;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SimplyTentsConfigScreen extends Screen {

    private final Screen parent;
    /**
     * These fields are working copies; the config values stay unchanged until onClose.
     */
    private boolean enableInteriorPickup;
    private boolean restrictPickup;
    /**
     * Used as-is as the spawn-logic button's initial value, which is then checked against
     * "VANILLA", "CAMP" and "HOME".
     */
    private String spawnLogic;
    private int maxContainers;
    private boolean allowTentsInContainers;
    private int heavyThreshold;
    private boolean tentTransparent;
    private boolean mobsIgnoreTented;
    /**
     * Stored upper-cased so it lines up with the button values "DECORATION", "FRIENDLY" and "ALL".
     */
    private String capturedEntities;

    // Discrete numeric choices offered by the cycle buttons.
    private static final int[] CONTAINER_CHOICES = {-1, 0, 1, 2, 4, 8, 16};
    /**
     * Zero or below shows the heavyThreshold off label; in CONTAINER_CHOICES above, -1 shows the
     * unlimited label and 0 the none label.
     */
    private static final int[] THRESHOLD_CHOICES = {0, 1, 2, 3, 4, 6, 8};

    private static final int COLUMNS = 2;
    private static final int BUTTON_WIDTH = 150;
    private static final int BUTTON_HEIGHT = 20;
    private static final int GAP_X = 10;
    private static final int ROW_HEIGHT = 24;
    /**
     * Has to match the number of place() calls in init() (nine) because it sets the row count and
     * so the Save button's height.
     */
    private static final int OPTION_COUNT = 9;

    // Grid state: reset in init() and advanced by place().
    private int placed;
    private int gridTop;

    public SimplyTentsConfigScreen(Screen parent) {
        super(Component.translatable("simplytents.config.title"));
        this.parent = parent;
        this.enableInteriorPickup = SimplyTentsConfig.ENABLE_INTERIOR_PICKUP.get();
        this.restrictPickup = SimplyTentsConfig.RESTRICT_PICKUP.get();
        this.spawnLogic = SimplyTentsConfig.SPAWN_LOGIC.get();
        this.maxContainers = SimplyTentsConfig.MAX_CONTAINERS_PER_TENT.get();
        this.allowTentsInContainers = SimplyTentsConfig.ALLOW_TENTS_IN_CONTAINERS.get();
        this.heavyThreshold = SimplyTentsConfig.HEAVY_TENT_THRESHOLD.get();
        this.tentTransparent = SimplyTentsConfig.TENT_TRANSPARENT.get();
        this.mobsIgnoreTented = SimplyTentsConfig.MOBS_IGNORE_TENTED_PLAYERS.get();
        // Locale.ROOT keeps the upper-casing the same whatever the system language.
        this.capturedEntities = SimplyTentsConfig.CAPTURED_ENTITIES.get().toUpperCase(Locale.ROOT);
    }

    /**
     * Returns the preset values plus the current value if it is missing, sorted ascending, so an
     * off-preset setting stays selectable. Example: current 3 with CONTAINER_CHOICES gives [-1, 0,
     * 1, 2, 3, 4, 8, 16]; a current value already present is not added twice.
     */
    private static List<Integer> boxed(int[] values, int current) {
        List<Integer> list = new ArrayList<>();
        for (int v : values) {
            list.add(v);
        }
        if (!list.contains(current)) {
            list.add(current);
        }
        Collections.sort(list);
        return list;
    }

    // Anchor the two-column grid to stable math so widget x/y is fully defined by `placed`.
    private int totalWidth() {
        // With two columns: 2 * 150 + 1 * 10 = 310 pixels.
        return COLUMNS * BUTTON_WIDTH + (COLUMNS - 1) * GAP_X;
    }

    private int nextX() {
        // Centers the 310-pixel grid, using integer division: on a 400-wide screen left = 200 -
        // 155 = 45, and the right column sits at 45 + 160 = 205.
        int left = this.width / 2 - totalWidth() / 2;
        return left + (placed % COLUMNS) * (BUTTON_WIDTH + GAP_X);
    }

    private int nextY() {
        // Two slots per row: slot 3 lands in row 1, at gridTop + 24.
        return gridTop + (placed / COLUMNS) * ROW_HEIGHT;
    }

    // Each call claims the next grid slot and advances `placed`. The factory is invoked with the
    // deterministic (x,y) up front, so widget placement never reads a live widget position.
    private <T extends AbstractWidget> void place(BiFunction<Integer, Integer, T> factory) {
        // The factory receives the current slot's position before the counter moves on, so each
        // widget takes exactly one slot.
        addRenderableWidget(factory.apply(nextX(), nextY()));
        placed++;
    }

    @Override
    protected void init() {
        // init() can run again, for example on a resize, so the slot counter restarts at zero and
        // the grid is rebuilt from the top-left slot.
        placed = 0;
        // Grid starts mid-screen; reserve room below for Save + margin before clamping the top edge.
        int rows = (OPTION_COUNT + COLUMNS - 1) / COLUMNS;
        // Grid rows plus a 12-pixel gap plus the Save button: 5 * 24 + 12 + 20 = 152.
        int blockHeight = rows * ROW_HEIGHT + 12 + BUTTON_HEIGHT;
        // On a 240-high screen gridTop = (240 - 152) / 2 + 8 = 52. On a 150-high screen the
        // formula gives 7, so the floor of 32 keeps the title, drawn 24 above, on screen.
        gridTop = Math.max(32, (this.height - blockHeight) / 2 + 8);

        // Centered title.
        int tw = this.font.width(this.title);
        // Sized to the title's own pixel width, so the widget's left edge is what centers the
        // text.
        addRenderableWidget(new StringWidget(this.width / 2 - tw / 2, gridTop - 24,
                tw, 18, this.title, this.font));

        // ON/OFF toggles.
        place((x, y) -> CycleButton.onOffBuilder(enableInteriorPickup)
            .withTooltip(v -> Tooltip.create(Component.translatable("simplytents.config.enableInteriorPickup.desc")))
            .create(x, y, BUTTON_WIDTH, BUTTON_HEIGHT,
                Component.translatable("simplytents.config.enableInteriorPickup"),
                (b, v) -> enableInteriorPickup = v)
        );

        // Second slot, so it takes the right column of the first row.
        place((x, y) -> CycleButton.onOffBuilder(restrictPickup)
            .withTooltip(v -> Tooltip.create(Component.translatable("simplytents.config.restrictPickup.desc")))
            .create(x, y, BUTTON_WIDTH, BUTTON_HEIGHT,
                Component.translatable("simplytents.config.restrictPickup"),
                (b, v) -> restrictPickup = v)
        );

        // Button labels come from translation keys ending in the value name, for example
        // simplytents.config.spawnLogic.CAMP.
        place((x, y) -> CycleButton.<String>builder(v -> Component.translatable("simplytents.config.spawnLogic." + v))
            .withValues("VANILLA", "CAMP", "HOME")
            .withInitialValue(spawnLogic)
            .withTooltip(v -> Tooltip.create(Component.translatable("simplytents.config.spawnLogic.desc")))
            .create(x, y, BUTTON_WIDTH, BUTTON_HEIGHT,
                Component.translatable("simplytents.config.spawnLogic"),
                (b, v) -> spawnLogic = v)
        );

        // Discrete numeric choices.
        place((x, y) -> CycleButton.<Integer>builder(v -> v < 0 ? Component.translatable("simplytents.config.maxContainers.unlimited")
                : v == 0 ? Component.translatable("simplytents.config.maxContainers.none")
                : Component.literal(String.valueOf(v)))
            .withValues(boxed(CONTAINER_CHOICES, maxContainers))
            .withInitialValue(maxContainers)
            .withTooltip(v -> Tooltip.create(Component.translatable("simplytents.config.maxContainers.desc")))
            .create(x, y, BUTTON_WIDTH, BUTTON_HEIGHT,
                Component.translatable("simplytents.config.maxContainers"),
                (b, v) -> maxContainers = v)
        );

        // Fifth option, so it starts the third row in the left column.
        place((x, y) -> CycleButton.onOffBuilder(allowTentsInContainers)
            .withTooltip(v -> Tooltip.create(Component.translatable("simplytents.config.allowTentsInContainers.desc")))
            .create(x, y, BUTTON_WIDTH, BUTTON_HEIGHT,
                Component.translatable("simplytents.config.allowTentsInContainers"),
                (b, v) -> allowTentsInContainers = v)
        );

        // Value list built from boxed(), so a configured threshold outside the presets, such as 5,
        // is still offered and selected at open.
        place((x, y) -> CycleButton.<Integer>builder(v -> v <= 0 ? Component.translatable("simplytents.config.heavyThreshold.off")
                : Component.literal(String.valueOf(v)))
            .withValues(boxed(THRESHOLD_CHOICES, heavyThreshold))
            .withInitialValue(heavyThreshold)
            .withTooltip(v -> Tooltip.create(Component.translatable("simplytents.config.heavyThreshold.desc")))
            .create(x, y, BUTTON_WIDTH, BUTTON_HEIGHT,
                Component.translatable("simplytents.config.heavyThreshold"),
                (b, v) -> heavyThreshold = v)
        );

        place((x, y) -> CycleButton.onOffBuilder(tentTransparent)
            .withTooltip(v -> Tooltip.create(Component.translatable("simplytents.config.tentTransparent.desc")))
            .create(x, y, BUTTON_WIDTH, BUTTON_HEIGHT,
                Component.translatable("simplytents.config.tentTransparent"),
                (b, v) -> tentTransparent = v)
        );

        place((x, y) -> CycleButton.onOffBuilder(mobsIgnoreTented)
            .withTooltip(v -> Tooltip.create(Component.translatable("simplytents.config.mobsIgnoreTentedPlayers.desc")))
            .create(x, y, BUTTON_WIDTH, BUTTON_HEIGHT,
                Component.translatable("simplytents.config.mobsIgnoreTentedPlayers"),
                (b, v) -> mobsIgnoreTented = v)
        );

        // Last of the nine options, so it sits alone in the left column of row 4.
        place((x, y) -> CycleButton.<String>builder(v -> Component.translatable("simplytents.config.capturedEntities." + v))
            .withValues("DECORATION", "FRIENDLY", "ALL")
            .withInitialValue(capturedEntities)
            .withTooltip(v -> Tooltip.create(Component.translatable("simplytents.config.capturedEntities.desc")))
            .create(x, y, BUTTON_WIDTH, BUTTON_HEIGHT,
                Component.translatable("simplytents.config.capturedEntities"),
                (b, v) -> capturedEntities = v)
        );

        // Save button — anchored deterministically right under the grid, centered horizontally.
        int saveY = gridTop + rows * ROW_HEIGHT + 12;
        // Save is 200 wide and centered at width / 2 - 100, at gridTop + 5 * 24 + 12; it only
        // calls onClose, where the writing happens.
        addRenderableWidget(Button.builder(Component.translatable("simplytents.config.save"), b -> this.onClose())
            .bounds(this.width / 2 - 100, saveY, 200, BUTTON_HEIGHT)
            .build());
    }

    /**
     * All nine values are written every time, whether or not any button changed, and only then is
     * the spec saved.
     */
    @Override
    public void onClose() {
        // Esc and Save both route here, so the edited values are persisted on close.
        SimplyTentsConfig.ENABLE_INTERIOR_PICKUP.set(enableInteriorPickup);
        SimplyTentsConfig.RESTRICT_PICKUP.set(restrictPickup);
        SimplyTentsConfig.SPAWN_LOGIC.set(spawnLogic);
        SimplyTentsConfig.MAX_CONTAINERS_PER_TENT.set(maxContainers);
        SimplyTentsConfig.ALLOW_TENTS_IN_CONTAINERS.set(allowTentsInContainers);
        SimplyTentsConfig.HEAVY_TENT_THRESHOLD.set(heavyThreshold);
        SimplyTentsConfig.TENT_TRANSPARENT.set(tentTransparent);
        SimplyTentsConfig.MOBS_IGNORE_TENTED_PLAYERS.set(mobsIgnoreTented);
        SimplyTentsConfig.CAPTURED_ENTITIES.set(capturedEntities);
        // Sent after all the set calls, so the saved file holds the full edited set rather than a
        // partial one.
        SimplyTentsConfig.SPEC.save();
        // Only returns to the parent screen when the client instance exists.
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parent);
        }
    }
}
