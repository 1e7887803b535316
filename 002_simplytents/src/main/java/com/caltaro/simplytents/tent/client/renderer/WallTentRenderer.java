/*
 * Renders the wall tent by handing its model to the base tent renderer, keeping every base
 * behaviour with no door, drop or bounds overrides.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.caltaro.simplytents.tent.block.WallTentBlockEntity;
import com.caltaro.simplytents.tent.client.model.WallTentModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class WallTentRenderer extends BaseTentRenderer<WallTentBlockEntity> {
    public WallTentRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new WallTentModel());
    }
}
