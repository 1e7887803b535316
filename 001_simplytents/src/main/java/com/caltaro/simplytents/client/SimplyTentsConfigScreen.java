/*
 * Edits three tent settings on a client screen. The constructor copies the current
 * SimplyTentsConfig values into fields, and the cycle buttons change only those fields. m_7379_
 * writes all three back and returns to the parent screen, so nothing reaches the config until it
 * runs. Rendering draws the background, widgets, a centered title and the tooltip of a hovered
 * widget.
 */
package com.caltaro.simplytents.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.caltaro.simplytents.config.SimplyTentsConfig;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.TooltipAccessor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class SimplyTentsConfigScreen extends Screen {
    /**
     * Screen shown again after m_7379_ commits the values.
     */
    private final Screen parent;
    /**
     * Working copy, written to the config only by m_7379_.
     */
    private boolean enableInteriorPickup;
    private boolean restrictPickup;
    private String spawnLogic;

    public SimplyTentsConfigScreen(Screen parent) {
        super(Component.m_237115_("simplytents.config.title"));
        this.parent = parent;
        this.enableInteriorPickup = SimplyTentsConfig.ENABLE_INTERIOR_PICKUP.get();
        this.restrictPickup = SimplyTentsConfig.RESTRICT_PICKUP.get();
        this.spawnLogic = SimplyTentsConfig.SPAWN_LOGIC.get();
    }

    @Override
    protected void m_7856_() {
        // Each row is 310 wide and starts 155 left of center, so it is centered. For example, a
        // width of 400 gives centerX 200 and a row starting at x 45. Rows begin a quarter of the
        // way down and are 24 apart.
        int centerX = this.f_96543_ / 2;
        int y = this.f_96544_ / 4;

        // Enable Interior Pickup (CycleButton)
        this.m_142416_(CycleButton.m_168916_(this.enableInteriorPickup)
            .m_232498_(val -> this.f_96547_.m_92923_(Component.m_237115_("simplytents.config.enableInteriorPickup.desc"), 200))
            .m_168936_(centerX - 155, y, 310, 20, Component.m_237115_("simplytents.config.enableInteriorPickup"), (btn, val) -> {
                this.enableInteriorPickup = val;
            }));
        y += 24;

        // Restrict Pickup (CycleButton)
        this.m_142416_(CycleButton.m_168916_(this.restrictPickup)
            .m_232498_(val -> this.f_96547_.m_92923_(Component.m_237115_("simplytents.config.restrictPickup.desc"), 200))
            .m_168936_(centerX - 155, y, 310, 20, Component.m_237115_("simplytents.config.restrictPickup"), (btn, val) -> {
                this.restrictPickup = val;
            }));
        y += 24;

        // Spawn Logic (CycleButton)
        this.m_142416_(CycleButton.m_168894_((Object val) -> Component.m_237115_("simplytents.config.spawnLogic." + val))
            .m_168961_("VANILLA", "CAMP", "HOME")
            .m_168948_(this.spawnLogic)
            .m_232498_(val -> this.f_96547_.m_92923_(Component.m_237115_("simplytents.config.spawnLogic.desc"), 200))
            .m_168936_(centerX - 155, y, 310, 20, Component.m_237115_("simplytents.config.spawnLogic"), (btn, val) -> {
                // The only values offered are the three strings listed above, so val is one of
                // them.
                this.spawnLogic = (String) val;
            }));
        // A larger 32 step leaves an extra gap before the save button.
        y += 32;

        // Save Button
        this.m_142416_(new Button(centerX - 100, y, 200, 20, Component.m_237115_("simplytents.config.save"), btn -> {
            // Saving uses the same method that commits all fields and leaves the screen.
            this.m_7379_();
        }));
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        // The background comes first so the widgets drawn by super appear on top.
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);

        // Draw Title
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 4 - 28, 0xFFFFFF);

        // Draw the tooltip of the first hovered widget that has one
        for (GuiEventListener child : this.m_6702_()) {
            if (child instanceof AbstractWidget widget && widget.m_198029_()) {
                if (widget instanceof TooltipAccessor accessor) {
                    List<FormattedCharSequence> tooltip = accessor.m_141932_();
                    if (!tooltip.isEmpty()) {
                        this.m_96617_(poseStack, tooltip, mouseX, mouseY);
                        // Stops after the first non-empty tooltip, so only one is drawn per frame.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void m_7379_() {
        SimplyTentsConfig.ENABLE_INTERIOR_PICKUP.set(this.enableInteriorPickup);
        SimplyTentsConfig.RESTRICT_PICKUP.set(this.restrictPickup);
        SimplyTentsConfig.SPAWN_LOGIC.set(this.spawnLogic);
        // When f_96541_ is null, the values are still set but the parent screen is not shown.
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(this.parent);
        }
    }
}
