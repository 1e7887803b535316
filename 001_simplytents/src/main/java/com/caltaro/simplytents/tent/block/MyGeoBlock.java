/*
 * Places, checks, cleans up and packs a multi-block tent that is built around one core block. When
 * the block is set down it is moved three blocks up to a core position, and tent-roof and canvas
 * pieces are laid out from a north-facing template that is rotated to the placer's facing. The
 * same offset templates and rotate() are used for placement, the space check, cleanup and pickup,
 * so every step works on the same cells. Pickup stores the tent's appearance, its owner, its
 * interior blocks and entities, and the original facing in the item's tag; placing that item reads
 * them back and turns them to the new facing. Other items used on the tent change its frame block,
 * colour or trim glow.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.config.SimplyTentsConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class MyGeoBlock extends Block implements EntityBlock {

    public int getBaseColor() {
        return 0xA9745B;
    }

    /**
     * Stored on the core block; cleanupTent and pickup read it back to find which cells belong to
     * that tent.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Covers the full 16 by 16 footprint but only 4 of the 16 units in height.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 4.0D, 16.0D);

    // Averages each RGB channel of the current colour with the dye colour
    private static int blendTentColors(int current, int dye) {
        // Example: current 0x204060 and dye 0x604020 give r = (0x20+0x60)/2 = 0x40, g =
        // (0x40+0x40)/2 = 0x40 and b = (0x60+0x20)/2 = 0x40, so the result is 0x404040; odd sums
        // round down, so 0xFF with 0x00 gives 0x7F. Bits above the low 24 are dropped.
        int r = ((current >> 16 & 0xFF) + (dye >> 16 & 0xFF)) / 2;
        int g = ((current >> 8 & 0xFF) + (dye >> 8 & 0xFF)) / 2;
        int b = ((current & 0xFF) + (dye & 0xFF)) / 2;
        return (r << 16) | (g << 8) | b;
    }

    public MyGeoBlock() {
        this(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60955_());
    }

    public MyGeoBlock(Properties props) {
        super(props);
        // The starting state carries FACING = NORTH, the same frame the templates are written in.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    /**
     * Height from the anchor up to the core. Template offsets with negative y reach down from the
     * core, so interior y = -3 is the anchor's own level.
     */
    protected int getCoreHeightOffset() { return 3; }

    /**
     * Template x at or beyond which a roof cell counts as a side wall; the roof's side rows sit at
     * x = ±2. Pickup also uses it as the x/z range of its canvas-wall scan.
     */
    protected int getCanvasWallScanBound() { return 2; }

    /**
     * Half-width of the interior volume. Pickup treats |x| and |z| up to 1 with y at or below -1
     * as interior, and scans only the cells outside that for canvas walls.
     */
    protected int getInteriorBound() { return 1; }

    protected AABB getPickupInteriorBox(BlockPos pos) {
        // Spans x and z from -1 to +2 around pos and y from -3 up to pos's own y, which is the
        // 3x3x3 interior footprint below the core. It is symmetric in x and z, so it needs no
        // rotation for facing.
        return new AABB(pos.m_123341_() - 1, pos.m_123342_() - 3, pos.m_123343_() - 1, pos.m_123341_() + 2, pos.m_123342_(), pos.m_123343_() + 2);
    }

    public boolean isTentSpaceClear(Level level, BlockPos anchorPos, Direction desired) {
        // All checks are made around the core position, not the anchor, because both templates
        // hang down from the core.
        BlockPos actualCorePos = anchorPos.m_6630_(getCoreHeightOffset());

        List<BlockPos> roofBlocks = computeRoofPositions(actualCorePos, desired);
        List<BlockPos> interiorBlocks = new ArrayList<>();
        for (BlockPos offset : templateInteriorOffsets()) {
            interiorBlocks.add(rotate(actualCorePos, offset, desired));
        }

        // Every one of the 20 roof cells and the core cell must pass the m_247087_ check. Interior
        // cells must pass it too, except the anchor itself, which is interior offset (0,-3,0), so
        // whatever already sits there does not block the tent.
        return roofBlocks.stream().noneMatch(p -> !level.m_8055_(p).m_247087_())
                && level.m_8055_(actualCorePos).m_247087_()
                && interiorBlocks.stream().noneMatch(p -> !p.equals(anchorPos) && !level.m_8055_(p).m_247087_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TentBlockEntity(pos, state);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    // Turns a north-facing template offset into a world position for the given facing
    protected static BlockPos rotate(BlockPos base, BlockPos offset, Direction facing) {
        // Example: offset (2,-3,1) becomes base + (2,-3,1) for NORTH, (-2,-3,-1) for SOUTH,
        // (-1,-3,2) for EAST and (1,-3,-2) for WEST. y is never changed.
        int dx = offset.m_123341_();
        int dy = offset.m_123342_();
        int dz = offset.m_123343_();

        return switch (facing) {
            case SOUTH -> base.m_7918_(-dx, dy, -dz);
            case EAST -> base.m_7918_(-dz, dy, dx);
            case WEST -> base.m_7918_(dz, dy, -dx);
            case NORTH -> base.m_7918_(dx, dy, dz);
            // Vertical facings fall through to the untouched north-frame offset.
            default -> base.m_7918_(dx, dy, dz);
        };
    }

    protected Rotation calculateRotation(Direction original, Direction placed) {
        // Gives the turn from the facing recorded at pickup to the new facing. Example: NORTH to
        // WEST matches neither EAST nor SOUTH, so it falls to COUNTERCLOCKWISE_90. A vertical
        // original gives NONE.
        if (original == placed) return Rotation.NONE;

        return switch (original) {
            case NORTH -> placed == Direction.EAST ? Rotation.CLOCKWISE_90 : (placed == Direction.SOUTH ? Rotation.CLOCKWISE_180 : Rotation.COUNTERCLOCKWISE_90);
            case SOUTH -> placed == Direction.WEST ? Rotation.CLOCKWISE_90 : (placed == Direction.NORTH ? Rotation.CLOCKWISE_180 : Rotation.COUNTERCLOCKWISE_90);
            case EAST -> placed == Direction.SOUTH ? Rotation.CLOCKWISE_90 : (placed == Direction.WEST ? Rotation.CLOCKWISE_180 : Rotation.COUNTERCLOCKWISE_90);
            case WEST -> placed == Direction.NORTH ? Rotation.CLOCKWISE_90 : (placed == Direction.EAST ? Rotation.CLOCKWISE_180 : Rotation.COUNTERCLOCKWISE_90);
            default -> Rotation.NONE;
        };
    }

    protected static Direction rotateDirection(Direction dir, Direction tentFacing) {
        // Up and down pass through unchanged. Horizontal directions are remapped by the tent
        // facing, and a NORTH tent (the default arm) leaves them as they are.
        if (dir.m_122434_() == Direction.Axis.Y) return dir;
        return switch (tentFacing) {
            case SOUTH -> dir.m_122424_();
            case EAST -> dir.m_122427_();
            case WEST -> dir.m_122428_();
            default -> dir;
        };
    }

    protected List<BlockPos> templateRoofOffsets() {
        List<BlockPos> offsets = new ArrayList<>();
        // Three z rows, each with six side and slope cells plus the ridge cell (0,0,z) for z = ±1,
        // give 6·3 + 2 = 20 offsets. (0,0,0) is left out because the core block itself sits there.
        for (int z = 1; z >= -1; z--) {
            offsets.add(new BlockPos(-2, -3, z));
            offsets.add(new BlockPos(-2, -2, z));
            offsets.add(new BlockPos(2, -3, z));
            offsets.add(new BlockPos(2, -2, z));
            offsets.add(new BlockPos(-1, -1, z));
            offsets.add(new BlockPos(1, -1, z));
            if (z != 0) offsets.add(new BlockPos(0, 0, z));
        }
        return offsets;
    }

    protected List<BlockPos> templateInteriorOffsets() {
        List<BlockPos> offsets = new ArrayList<>();
        // 3·3·3 = 27 cells directly below the core, y -3 to -1; the anchor is the one at (0,-3,0).
        for (int x = -1; x <= 1; x++) {
            for (int y = -3; y <= -1; y++) {
                for (int z = 1; z >= -1; z--) {
                    offsets.add(new BlockPos(x, y, z));
                }
            }
        }
        return offsets;
    }

    public List<BlockPos> computeRoofPositions(BlockPos base, Direction facing) {
        List<BlockPos> result = new ArrayList<>();
        // Placement, the space check and cleanupTent all call this with the core position and the
        // stored facing, so they reach the same 20 cells.
        for (BlockPos off : templateRoofOffsets()) {
            result.add(rotate(base, off, facing));
        }
        return result;
    }

    protected Direction getPlacementFacing(LivingEntity placer) {
        // With no placer the tent faces NORTH, which means no rotation.
        return placer != null ? placer.m_6350_().m_122424_() : Direction.NORTH;
    }

    protected BlockState getDummyRoofState() {
        return ModBlocks.TENT_ROOF_BLOCK.get().m_49966_();
    }

    protected BlockState refineDummyState(BlockState baseState, BlockPos offset, Direction facing) {
        BlockState state = baseState;
        // Only the two ridge cells have template y = 0, so they alone get FLAT set. Each property
        // is set only after its m_61138_ check passes.
        if (offset.m_123342_() == 0 && state.m_61138_(TentRoofBlock.FLAT)) {
            state = state.m_61124_(TentRoofBlock.FLAT, true);
        }
        if (state.m_61138_(TentRoofBlock.IS_WALL) && state.m_61138_(TentRoofBlock.FACING)) {
            boolean isWall = false;
            Direction wallFacing = Direction.NORTH;
            int sideWallBound = getCanvasWallScanBound();
            // Side conditions are tested in the template frame (x = -2 gives WEST, x = +2 gives
            // EAST) and then turned to world space. Slope cells at x = ±1 stay non-wall.
            if (offset.m_123341_() <= -sideWallBound) {
                isWall = true;
                wallFacing = Direction.WEST;
            } else if (offset.m_123341_() >= sideWallBound) {
                isWall = true;
                wallFacing = Direction.EAST;
            }
            if (isWall) {
                Direction worldFacing = rotateDirection(wallFacing, facing);
                state = state.m_61124_(TentRoofBlock.IS_WALL, true).m_61124_(TentRoofBlock.FACING, worldFacing);
            }
        }
        return state;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Nothing is built while level.f_46443_ is set.
        if (level.f_46443_) return;

        Direction desired = getPlacementFacing(placer);
        state = state.m_61124_(FACING, desired);

        BlockPos actualCorePos = pos.m_6630_(getCoreHeightOffset());

        // The block at the anchor is removed and the core state written three blocks above it, so
        // the tent's own block entity lives at the core.
        level.m_7471_(pos, false);
        level.m_7731_(actualCorePos, state, 2);

        BlockState defaultDummyState = getDummyRoofState();
        // Each roof cell gets the dummy roof state, adjusted by refineDummyState from its template
        // offset.
        for (BlockPos offset : templateRoofOffsets()) {
            BlockPos worldPos = rotate(actualCorePos, offset, desired);
            BlockState stateToPlace = refineDummyState(defaultDummyState, offset, desired);
            level.m_46597_(worldPos, stateToPlace);
        }

        BlockEntity coreBE = level.m_7702_(actualCorePos);
        // The owner is recorded only when the placer is a Player; other placers leave the block
        // entity's owner untouched.
        if (coreBE instanceof TentBlockEntity tentBE && placer instanceof Player player) {
            tentBE.setOwnerUUID(player.m_20148_());
        }

        // Each appearance field is copied only when its key is present, so an item without a tag
        // keeps the block entity's own starting values.
        if (stack.m_41782_()) {
            CompoundTag tag = stack.m_41783_();

            if (coreBE instanceof TentBlockEntity tentBE) {
                if (tag.m_128441_("TentColor")) tentBE.setColor(tag.m_128451_("TentColor"));
                if (tag.m_128441_("FrameBlockId")) tentBE.setFrameBlockId(new ResourceLocation(tag.m_128461_("FrameBlockId")));
                if (tag.m_128441_("TrimId")) tentBE.setTrimId(tag.m_128461_("TrimId"));
                if (tag.m_128441_("TrimMaterialId")) tentBE.setTrimMaterialId(tag.m_128461_("TrimMaterialId"));
                if (tag.m_128441_("TrimEmissive")) tentBE.setTrimEmissive(tag.m_128471_("TrimEmissive"));
            }

            // Either list alone triggers a restore. Pickup writes OriginalFacing whenever it
            // writes either list.
            if (tag.m_128441_("InteriorData") || tag.m_128441_("EntityData")) {
                Direction originalFacing = Direction.m_122402_(tag.m_128461_("OriginalFacing"));
                // A missing or unreadable OriginalFacing makes the rotation NONE, so stored states
                // keep their orientation.
                if (originalFacing == null) originalFacing = desired;

                Rotation rot = calculateRotation(originalFacing, desired);

                ListTag interiorList = tag.m_128437_("InteriorData", 10);
                List<BlockPos> placedInteriors = new ArrayList<>();
                for (int i = 0; i < interiorList.size(); i++) {
                    CompoundTag blockTag = interiorList.m_128728_(i);
                    int[] off = blockTag.m_128465_("Offset");
                    if (off.length == 3) {
                        BlockPos relOffset = new BlockPos(off[0], off[1], off[2]);
                        // Offsets were stored in the template frame, so rotating them with the new
                        // facing puts each block in the right cell. The stored state was captured
                        // in world orientation, so it must be turned by rot separately.
                        BlockPos worldPos = rotate(actualCorePos, relOffset, desired);
                        BlockState intState = NbtUtils.m_247651_(level.m_246945_(Registries.f_256747_), blockTag.m_128469_("State"));

                        intState = intState.rotate(level, worldPos, rot);
                        level.m_7731_(worldPos, intState, 18);
                        placedInteriors.add(worldPos);

                        // Zip walls get two dummy blocks stacked above them, a lower one and one
                        // marked TOP, that copy the wall's facing and OPEN value. A plain canvas
                        // wall gets two copies of the same dummy with its facing.
                        if (intState.m_60734_() instanceof ZipCanvasWallBlock) {
                            Direction zipFacing = intState.m_61143_(ZipCanvasWallBlock.FACING);
                            boolean isOpen = intState.m_61143_(ZipCanvasWallBlock.OPEN);

                            BlockState dummyMid = ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get().m_49966_()
                                    .m_61124_(ZipCanvasWallDummyBlock.FACING, zipFacing)
                                    .m_61124_(ZipCanvasWallDummyBlock.TOP, false)
                                    .m_61124_(ZipCanvasWallDummyBlock.OPEN, isOpen);

                            BlockState dummyTop = ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get().m_49966_()
                                    .m_61124_(ZipCanvasWallDummyBlock.FACING, zipFacing)
                                    .m_61124_(ZipCanvasWallDummyBlock.TOP, true)
                                    .m_61124_(ZipCanvasWallDummyBlock.OPEN, isOpen);

                            level.m_7731_(worldPos.m_7494_(), dummyMid, 3);
                            level.m_7731_(worldPos.m_6630_(2), dummyTop, 3);
                        } else if (intState.m_60734_() instanceof CanvasWallBlock) {
                            BlockState dummyState = ModBlocks.CANVAS_WALL_DUMMY_BLOCK.get().m_49966_()
                                    .m_61124_(CanvasWallDummyBlock.FACING, intState.m_61143_(CanvasWallBlock.FACING));
                            level.m_7731_(worldPos.m_7494_(), dummyState, 3);
                            level.m_7731_(worldPos.m_6630_(2), dummyState, 3);
                        }

                        // Block-entity data is applied after the block is set, so the block entity
                        // it loads into already exists.
                        if (blockTag.m_128441_("NBT")) {
                            BlockEntity intBE = level.m_7702_(worldPos);
                            if (intBE != null) intBE.m_142466_(blockTag.m_128469_("NBT"));
                        }
                    }
                }

                // m_46672_ runs on restored cells only once the whole interior has been placed.
                for (BlockPos p : placedInteriors) {
                    level.m_46672_(p, level.m_8055_(p).m_60734_());
                }

                if (tag.m_128441_("EntityData")) {
                    ListTag entityList = tag.m_128437_("EntityData", 10);
                    for (int i = 0; i < entityList.size(); i++) {
                        CompoundTag storedEntity = entityList.m_128728_(i);
                        CompoundTag entityData = storedEntity.m_128469_("EntityTag");

                        // relX and relZ are measured from the core's horizontal centre and relY
                        // from its bottom face, which is how pickup writes them.
                        double dx = storedEntity.m_128459_("relX");
                        double dy = storedEntity.m_128459_("relY");
                        double dz = storedEntity.m_128459_("relZ");

                        double rx = dx;
                        double rz = dz;
                        float yawOffset = 0;

                        // NONE has no arm, so the offsets and yaw stay as stored. Example under
                        // CLOCKWISE_90: dx = 1, dz = 0 gives rx = 0, rz = 1, and the yaw grows by
                        // 90.
                        switch (rot) {
                            case CLOCKWISE_90 -> {
                                rx = -dz;
                                rz = dx;
                                yawOffset = 90;
                            }
                            case CLOCKWISE_180 -> {
                                rx = -dx;
                                rz = -dz;
                                yawOffset = 180;
                            }
                            case COUNTERCLOCKWISE_90 -> {
                                rx = dz;
                                rz = -dx;
                                yawOffset = -90;
                            }
                        }

                        double newX = actualCorePos.m_123341_() + 0.5D + rx;
                        double newY = actualCorePos.m_123342_() + dy;
                        double newZ = actualCorePos.m_123343_() + 0.5D + rz;

                        // Hanging entities are anchored to a block, so their facing and tile position must follow the rotation
                        if (entityData.m_128441_("Facing")) {
                            Direction oldFacing = Direction.m_122376_(entityData.m_128445_("Facing"));
                            Direction newFacing = rot.m_55954_(oldFacing);
                            entityData.m_128344_("Facing", (byte) newFacing.m_122411_());
                            // The tile position is the floor of the entity's new coordinates, so
                            // it lands in the same cell as the turned entity.
                            entityData.m_128405_("TileX", Mth.m_14107_(newX));
                            entityData.m_128405_("TileY", Mth.m_14107_(newY));
                            entityData.m_128405_("TileZ", Mth.m_14107_(newZ));
                        }

                        final float finalYawOffset = yawOffset;

                        // The loaded entity is moved to the new position with its yaw shifted by
                        // the same turn. LivingEntity instances also have the values read through
                        // m_6080_ and m_146908_ shifted to match.
                        Entity spawnedEntity = EntityType.m_20645_(entityData, level, e -> {
                            e.m_7678_(newX, newY, newZ, e.m_146908_() + finalYawOffset, e.m_146909_());
                            if (e instanceof LivingEntity) {
                                e.m_5616_(e.m_6080_() + finalYawOffset);
                                e.m_5618_(e.m_146908_());
                            }
                            return e;
                        });

                        // If the stored tag cannot be turned into an entity, that entry is skipped
                        // and the rest still spawn.
                        if (spawnedEntity != null) {
                            level.m_7967_(spawnedEntity);
                        }
                    }
                }
            }
        }
    }

    /**
     * pos must be the core position. Only the tent's own roof and wall block types are removed, so
     * anything else placed in a roof cell survives.
     */
    private void cleanupTent(Level level, BlockPos pos, Direction facing) {
        Block roof = ModBlocks.TENT_ROOF_BLOCK.get();
        Block wall = ModBlocks.CANVAS_WALL_BLOCK.get();
        Block zipWall = ModBlocks.ZIP_CANVAS_WALL_BLOCK.get();
        Block zipDummy = ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get();
        Block canvasDummy = ModBlocks.CANVAS_WALL_DUMMY_BLOCK.get();

        for (BlockPos p : computeRoofPositions(pos, facing)) {
            Block stateBlock = level.m_8055_(p).m_60734_();
            if (stateBlock == roof || stateBlock == wall || stateBlock == zipWall) {
                level.m_7471_(p, false);
            }
            // Dummy blocks sit one and two cells above their wall, so both heights are checked
            // above every roof cell.
            for (int i = 1; i <= 2; i++) {
                Block above = level.m_8055_(p.m_6630_(i)).m_60734_();
                if (above == zipDummy || above == canvasDummy) {
                    level.m_7471_(p.m_6630_(i), false);
                }
            }
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Cleanup runs only when the core becomes a different block, not on a change of its own
        // state such as FACING.
        if (!level.f_46443_ && state.m_60734_() != newState.m_60734_()) {
            cleanupTent(level, pos, state.m_61143_(FACING));
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);

        // This branch needs m_6047_ to be true and the held stack to pass m_41619_; any held item
        // skips it and falls through to the item handlers below.
        if (player.m_6047_() && stack.m_41619_()) {
            BlockEntity anchorBE = level.m_7702_(pos);
            TentBlockEntity tentBE = null;

            if (anchorBE instanceof TentBlockEntity be) {
                tentBE = be;
            }

            // The limit applies only with RESTRICT_PICKUP on and an owner recorded, so tents
            // without an owner can be packed by anyone. FAIL is returned on both sides, but the
            // message is sent only where level.f_46443_ is not set.
            if (SimplyTentsConfig.RESTRICT_PICKUP.get() && tentBE != null && tentBE.getOwnerUUID() != null && !tentBE.getOwnerUUID().equals(player.m_20148_())) {
                if (!level.f_46443_) {
                    player.m_5661_(Component.m_237113_("This tent belongs to someone else!").m_130940_(ChatFormatting.RED), true);
                }
                return InteractionResult.FAIL;
            }

            if (!level.f_46443_) {
                // The tag mirrors the keys that placement reads back. Empty trim strings and a
                // false glow are left out, and placement then leaves those fields as the block
                // entity starts them.
                ItemStack tentItem = new ItemStack(this.m_5456_());
                CompoundTag tag = tentItem.m_41784_();
                Direction facing = state.m_61143_(FACING);

                if (tentBE != null) {
                    tag.m_128405_("TentColor", tentBE.getColor());
                    tag.m_128359_("FrameBlockId", tentBE.getFrameBlockId().toString());
                    if (!tentBE.getTrimId().isEmpty()) tag.m_128359_("TrimId", tentBE.getTrimId());
                    if (!tentBE.getTrimMaterialId().isEmpty()) tag.m_128359_("TrimMaterialId", tentBE.getTrimMaterialId());
                    if (tentBE.isTrimEmissive()) tag.m_128379_("TrimEmissive", true);
                    if (tentBE.getOwnerUUID() != null) tag.m_128362_("OwnerUUID", tentBE.getOwnerUUID());
                }

                // With ENABLE_INTERIOR_PICKUP off, the item carries only appearance and owner, and
                // interior blocks and entities stay in the world.
                if (SimplyTentsConfig.ENABLE_INTERIOR_PICKUP.get()) {
                    ListTag entityList = new ListTag();

                    AABB interiorBox = getPickupInteriorBox(pos);
                    // Only armor stands and hanging entities inside the interior box are packed;
                    // other entities stay.
                    List<Entity> entitiesToSave = level.m_6443_(Entity.class, interiorBox, e -> (e instanceof ArmorStand || e instanceof HangingEntity));

                    for (Entity ent : entitiesToSave) {
                        CompoundTag entTag = new CompoundTag();
                        // An entity is stored and removed only when m_20086_ returns true;
                        // otherwise it is left in place.
                        if (ent.m_20086_(entTag)) {
                            CompoundTag storedEntity = new CompoundTag();
                            storedEntity.m_128365_("EntityTag", entTag);

                            storedEntity.m_128347_("relX", ent.m_20185_() - (pos.m_123341_() + 0.5));
                            storedEntity.m_128347_("relY", ent.m_20186_() - pos.m_123342_());
                            storedEntity.m_128347_("relZ", ent.m_20189_() - (pos.m_123343_() + 0.5));

                            entityList.add(storedEntity);
                            ent.m_146870_();
                        }
                    }

                    ListTag interiorList = new ListTag();
                    List<BlockPos> blocksToRemove = new ArrayList<>();

                    // The template offset is stored rather than the world position, so a tent
                    // picked up facing one way can be rebuilt facing another.
                    for (BlockPos offset : templateInteriorOffsets()) {
                        BlockPos worldPos = rotate(pos, offset, facing);
                        BlockState intState = level.m_8055_(worldPos);
                        // Blocks for which m_60795_ is true, or whose m_60800_ value is negative,
                        // are skipped and stay in the world.
                        if (!intState.m_60795_() && intState.m_60800_(level, worldPos) >= 0) {
                            CompoundTag blockTag = new CompoundTag();
                            blockTag.m_128385_("Offset", new int[]{offset.m_123341_(), offset.m_123342_(), offset.m_123343_()});
                            blockTag.m_128365_("State", NbtUtils.m_129202_(intState));

                            BlockEntity intBE = level.m_7702_(worldPos);
                            // The block entity's data is captured with m_187480_, and the block
                            // entity is removed before its cell is cleared.
                            if (intBE != null) {
                                blockTag.m_128365_("NBT", intBE.m_187480_());
                                level.m_46747_(worldPos);
                            }
                            interiorList.add(blockTag);
                            blocksToRemove.add(worldPos);
                        }
                    }

                    int cwBound = getCanvasWallScanBound();
                    int intBound = getInteriorBound();
                    int yDepth = getCoreHeightOffset();

                    // Canvas walls placed outside the interior volume are packed up as well
                    for (int x = -cwBound; x <= cwBound; x++) {
                        // Covers x and z from -2 to 2 and y from -3 to 0, minus the 27 interior
                        // cells, which leaves 100 - 27 = 73 cells; only canvas and zip canvas
                        // walls among them are stored.
                        for (int y = -yDepth; y <= 0; y++) {
                            for (int z = -cwBound; z <= cwBound; z++) {
                                if (x < -intBound || x > intBound || y > -1 || z < -intBound || z > intBound) {
                                    BlockPos offset = new BlockPos(x, y, z);
                                    BlockPos worldPos = rotate(pos, offset, facing);
                                    BlockState wallState = level.m_8055_(worldPos);

                                    if (wallState.m_60734_() instanceof CanvasWallBlock || wallState.m_60734_() instanceof ZipCanvasWallBlock) {
                                        CompoundTag blockTag = new CompoundTag();
                                        blockTag.m_128385_("Offset", new int[]{offset.m_123341_(), offset.m_123342_(), offset.m_123343_()});
                                        blockTag.m_128365_("State", NbtUtils.m_129202_(wallState));

                                        BlockEntity wallBE = level.m_7702_(worldPos);
                                        if (wallBE != null) {
                                            blockTag.m_128365_("NBT", wallBE.m_187480_());
                                            level.m_46747_(worldPos);
                                        }
                                        interiorList.add(blockTag);
                                        blocksToRemove.add(worldPos);

                                        // Zip wall dummies above the wall are queued for clearing
                                        // but not stored, because placement rebuilds them from the
                                        // wall's state.
                                        if (wallState.m_60734_() instanceof ZipCanvasWallBlock) {
                                            BlockPos up1 = worldPos.m_6630_(1);
                                            BlockPos up2 = worldPos.m_6630_(2);
                                            if (level.m_8055_(up1).m_60734_() == ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get()) blocksToRemove.add(up1);
                                            if (level.m_8055_(up2).m_60734_() == ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get()) blocksToRemove.add(up2);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Cells are cleared only after both scans finish, so neither scan sees a
                    // half-emptied tent.
                    for (BlockPos p : blocksToRemove) {
                        level.m_7731_(p, Blocks.f_50016_.m_49966_(), 18);
                    }

                    // OriginalFacing is written only when something was packed, matching the
                    // condition placement checks before restoring.
                    if (!interiorList.isEmpty() || !entityList.isEmpty()) {
                        if (!interiorList.isEmpty()) tag.m_128365_("InteriorData", interiorList);
                        if (!entityList.isEmpty()) tag.m_128365_("EntityData", entityList);
                        tag.m_128359_("OriginalFacing", facing.m_122433_());
                    }

                    // Any SPAWN_LOGIC value other than VANILLA walks all players of the server
                    // whose respawn point is in this dimension.
                    String spawnMode = SimplyTentsConfig.SPAWN_LOGIC.get();
                    if (!spawnMode.equals("VANILLA") && level.m_7654_() != null) {
                        for (ServerPlayer sPlayer : level.m_7654_().m_6846_().m_11314_()) {
                            BlockPos respawnPos = sPlayer.m_8961_();
                            if (respawnPos != null && sPlayer.m_8963_() == level.m_46472_()) {
                                // A respawn point inside the interior box means the player set
                                // their spawn in this tent.
                                if (interiorBox.m_82393_(respawnPos.m_123341_(), respawnPos.m_123342_(), respawnPos.m_123343_())) {
                                    if (spawnMode.equals("CAMP")) {
                                        sPlayer.m_9158_(level.m_46472_(), pos, sPlayer.m_8962_(), true, false);
                                        sPlayer.m_213846_(Component.m_237113_("Tent packed! Your spawn point has been locked to this campsite.").m_130940_(ChatFormatting.YELLOW));
                                    } else if (spawnMode.equals("HOME")) {
                                        CompoundTag pData = sPlayer.getPersistentData();
                                        // HOME restores the stored previous spawn only when
                                        // SimplyTentsPrevSpawnX exists; otherwise it locks the
                                        // spawn to the campsite the same way CAMP does.
                                        if (pData.m_128441_("SimplyTentsPrevSpawnX")) {
                                            BlockPos prevPos = new BlockPos(pData.m_128451_("SimplyTentsPrevSpawnX"), pData.m_128451_("SimplyTentsPrevSpawnY"), pData.m_128451_("SimplyTentsPrevSpawnZ"));
                                            ResourceKey<Level> prevDim = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(pData.m_128461_("SimplyTentsPrevSpawnDim")));
                                            sPlayer.m_9158_(prevDim, prevPos, sPlayer.m_8962_(), false, false);
                                            sPlayer.m_213846_(Component.m_237113_("Tent packed! Your spawn point has been restored to your home.").m_130940_(ChatFormatting.GREEN));
                                        } else {
                                            sPlayer.m_9158_(level.m_46472_(), pos, sPlayer.m_8962_(), true, false);
                                            sPlayer.m_213846_(Component.m_237113_("No previous home found! Spawn point locked to this campsite.").m_130940_(ChatFormatting.YELLOW));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The hand is checked again: an empty hand takes the tent directly, otherwise it
                // goes to the inventory, and if that is full it drops at pos.
                if (player.m_21120_(hand).m_41619_()) player.m_21008_(hand, tentItem);
                else if (!player.m_150109_().m_36054_(tentItem)) Block.m_49840_(level, pos, tentItem);

                level.m_5594_(null, pos, SoundEvents.f_11678_, SoundSource.BLOCKS, 1.0F, 1.0F);
                // The core is removed, and then cleanupTent clears the roof and wall cells around
                // it using the facing captured earlier.
                level.m_7471_(pos, false);
                cleanupTent(level, pos, facing);
            }
            // The branch is consumed on both sides, with level.f_46443_ choosing the result.
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // A block item in either of the two tags becomes the frame block, stored by its registry
        // id. One item is used unless m_7500_ is true.
        if (stack.m_41720_() instanceof BlockItem blockItem && (stack.m_204117_(ItemTags.f_13168_) || stack.m_204117_(ItemTags.f_13182_))) {
            if (!level.f_46443_) {
                BlockEntity be = level.m_7702_(pos);
                if (be instanceof TentBlockEntity tent) {
                    ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(blockItem.m_40614_());
                    tent.setFrameBlockId(blockId);
                    level.m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.BLOCKS, 1.0F, 0.8F);
                }
                if (!player.m_7500_()) stack.m_41774_(1);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        else if (stack.m_41720_() instanceof DyeItem dyeItem) {
            if (!level.f_46443_) {
                BlockEntity be = level.m_7702_(pos);
                if (be instanceof TentBlockEntity tent) {
                    // Each dye only moves the colour halfway toward the dye's colour value, so
                    // repeated use of the same dye approaches it step by step.
                    tent.setColor(blendTentColors(tent.getColor(), dyeItem.m_41089_().m_41070_()));
                    level.m_5594_(null, pos, SoundEvents.f_144133_, SoundSource.BLOCKS, 1.0F, 1.0F);
                }
                if (!player.m_7500_()) stack.m_41774_(1);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        else if (stack.m_41720_() == Items.f_151056_) {
            if (!level.f_46443_) {
                BlockEntity be = level.m_7702_(pos);
                if (be instanceof TentBlockEntity tent) {
                    // Sets trim glow to true; nothing in this class sets it back to false.
                    tent.setTrimEmissive(true);
                    level.m_5594_(null, pos, SoundEvents.f_144133_, SoundSource.BLOCKS, 1.0F, 1.2F);
                }
                if (!player.m_7500_()) stack.m_41774_(1);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Any other item passes, leaving the interaction to other handlers.
        return InteractionResult.PASS;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // Builds the dropped item from the block entity found in the loot parameters, with the
        // same appearance and owner keys as pickup. Interior blocks and entities are not stored
        // here.
        BlockEntity be = builder.m_287159_(LootContextParams.f_81462_);
        ItemStack tentItem = new ItemStack(this.m_5456_());

        if (be instanceof TentBlockEntity tentBE) {
            CompoundTag tag = tentItem.m_41784_();
            tag.m_128405_("TentColor", tentBE.getColor());
            tag.m_128359_("FrameBlockId", tentBE.getFrameBlockId().toString());
            if (!tentBE.getTrimId().isEmpty()) tag.m_128359_("TrimId", tentBE.getTrimId());
            if (!tentBE.getTrimMaterialId().isEmpty()) tag.m_128359_("TrimMaterialId", tentBE.getTrimMaterialId());
            if (tentBE.isTrimEmissive()) tag.m_128379_("TrimEmissive", true);
            if (tentBE.getOwnerUUID() != null) tag.m_128362_("OwnerUUID", tentBE.getOwnerUUID());
        }
        // Exactly one tent item is dropped, tagged or not, depending on whether a tent block
        // entity was found.
        return List.of(tentItem);
    }
}
