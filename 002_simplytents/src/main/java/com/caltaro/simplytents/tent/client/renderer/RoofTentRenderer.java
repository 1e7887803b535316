/*
 * Renders the roof tent block entity with the shared tent renderer, supplying only its model.
 */
package com.caltaro.simplytents.tent.client.renderer;

import com.caltaro.simplytents.tent.block.RoofTentBlockEntity;
import com.caltaro.simplytents.tent.client.model.RoofTentModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class RoofTentRenderer extends BaseTentRenderer<RoofTentBlockEntity> {
    public RoofTentRenderer(BlockEntityRendererProvider.Context ctx) {
        super(new RoofTentModel());
    }
}
