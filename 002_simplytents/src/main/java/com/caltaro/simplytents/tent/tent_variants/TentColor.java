/*
 * The basic tent: a TentBlockBase with no overrides beyond the colour value it passes.
 */
package com.caltaro.simplytents.tent.tent_variants;

import com.caltaro.simplytents.tent.block.TentBlockBase;

import net.minecraft.world.level.block.state.BlockBehaviour;

// The basic tent (simplytents:tent)
public class TentColor extends TentBlockBase {
    public TentColor(BlockBehaviour.Properties props) {
        super(props, 0xA9745B); // Default tan
    }
}
