/*
 * Defines the core block of a placeable tent: placing the item moves the core, by default three
 * blocks up, above the clicked cell, and builds a rotated roof and wall shell around a 3x3x3
 * interior beneath it. Crouch-using the core with an empty hand packs interior blocks, canvas
 * walls, ground overlays and chosen entities into the returned item's custom data, keyed by
 * offsets relative to the core. setPlacedBy later unpacks that data, turning everything from the
 * recorded facing to the new one. Tent cell positions come from NORTH-facing template offsets
 * passed through rotate, so subclasses change the tent's size by overriding the template and bound
 * methods. Held items recolor, reframe or toggle trim glow on the core's block entity, and a
 * static flag decides whether tent blocks let light through.
 */
package com.caltaro.simplytents.tent.block;

import com.mojang.logging.LogUtils;
import com.caltaro.simplytents.block.ModBlocks;
import com.caltaro.simplytents.config.SimplyTentsConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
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

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Both a Block and an EntityBlock: each core carries a TentBlockEntity holding color, frame,
 * pattern, style, trim, owner and name, which placement, pickup, drops and item interactions all
 * read or write.
 */
public class MyGeoBlock extends Block implements EntityBlock {

    /**
     * Returns a packed 0xRRGGBB integer, the same layout blendTentColors works on.
     */
    public int getBaseColor() {
        return 0xA9745B; // Default brownish tent color. Override in child classes.
    }
    /**
     * Horizontal facing of the tent and the only state property; every rotate call maps template
     * offsets through it.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Outline of the core block itself: a full-width slab four units high at the bottom of the
     * cell, in the 0 to 16 box coordinates.
     */
    private static final VoxelShape SHAPE = Block.box(0.0D, 0.0D, 0.0D, 16.0D, 4.0D, 16.0D);
    private static final Logger LOGGER = LogUtils.getLogger();
    // interior blocks tagged "simplytents:do_not_pack" are deliberately never packed or removed — anything
    // tied to the tent (a grown plant, a campfire...). Mods whose blocks must stay in place add themselves via datapack
    private static final TagKey<Block> DO_NOT_PACK = TagKey.create(
            Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("simplytents", "do_not_pack"));

    /**
     * Averages each 8-bit channel separately, so each dye moves the color halfway toward the dye.
     * Example: current red 0x40 and dye red 0x80 give (64 + 128) / 2 = 96, red 0x60; integer
     * division drops any half.
     */
    private static int blendTentColors(int current, int dye) {
        int r = (((current >> 16) & 0xFF) + ((dye >> 16) & 0xFF)) / 2;
        int g = (((current >> 8) & 0xFF) + ((dye >> 8) & 0xFF)) / 2;
        int b = ((current & 0xFF) + (dye & 0xFF)) / 2;
        return (r << 16) | (g << 8) | b;
    }

    /**
     * Default properties: hardness 2 and no occlusion, so the core does not cull the faces of
     * neighbouring blocks.
     */
    public MyGeoBlock() {
        this(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion());
    }

    public MyGeoBlock(BlockBehaviour.Properties props) {
        super(props);
        // New cores start facing NORTH; setPlacedBy overwrites this with the placer's facing
        // before the state is stored.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    // protected so larger subclasses can override:

    protected int getCoreHeightOffset() { return 3; }
    /**
     * Horizontal distance at which refineDummyState treats a roof offset as a side wall, and the
     * outer reach of the canvas-wall scan during pickup.
     */
    protected int getCanvasWallScanBound() { return 2; }
    /**
     * Horizontal radius resolveTentCore switches to once it finds a core; the default of 4 covers
     * the roof offsets, which reach at most two blocks out.
     */
    protected int getRoofSearchBound() { return 4; }
    /**
     * Half-width of the interior cube; the pickup shell scan skips cells within this distance that
     * lie below the core's level.
     */
    protected int getInteriorBound() { return 1; }
    /**
     * World box of the interior, from three blocks below the core up to the core's own floor and
     * one block either side in x and z. It is square around the core, so it needs no facing.
     * AABB.contains treats the max corner as exclusive, so a block position at the core's own Y
     * falls outside.
     */
    protected AABB getPickupInteriorBox(BlockPos pos) {
        return new AABB(pos.getX() - 1, pos.getY() - 3, pos.getZ() - 1,
                pos.getX() + 2, pos.getY(), pos.getZ() + 2);
    }

    // core for any position in the structure so interaction, entering is the same block entity
    @Nullable
    public static BlockPos resolveTentCore(Level level, BlockPos pos) {
        // A core maps to itself. Any other position is treated as a possible roof cell: cores are
        // searched from its own height up to five blocks above, within six blocks horizontally,
        // and a core answers only if its computed roof list holds pos. Once a core is found, the
        // horizontal range for the rest of the scan becomes that core's getRoofSearchBound, 4 by
        // default. Interior cells are not matched here; findTentCoreContaining covers those.
        if (level.getBlockState(pos).getBlock() instanceof MyGeoBlock) return pos.immutable();
        int bound = 6;
        for (int y = 0; y <= 5; y++) {
            for (int x = -bound; x <= bound; x++) {
                for (int z = -bound; z <= bound; z++) {
                    BlockPos check = pos.offset(x, y, z);
                    BlockState s = level.getBlockState(check);
                    if (s.getBlock() instanceof MyGeoBlock core) {
                        bound = core.getRoofSearchBound();
                        if (core.computeRoofPositions(check, s.getValue(FACING)).contains(pos))
                            return check.immutable();
                    }
                }
            }
        }
        // Null when no core in range lists pos among its roof positions, so callers must handle
        // it.
        return null;
    }
    /**
     * Public view of the pickup box, so static helpers can ask any core, including larger
     * subclasses, for its own interior.
     */
    public AABB interiorRegion(BlockPos corePos) {
        return getPickupInteriorBox(corePos);
    }
    // any tent core whose interior contains target.
    @Nullable
    public static BlockPos findTentCoreContaining(BlockGetter level, BlockPos target) {
        // The target's block centre is tested, so a cell counts as inside exactly when its middle
        // lies in the region. The scan runs from one below to five above the target and six either
        // way horizontally, because a core sits above its interior. The first matching core in
        // BlockPos.betweenClosed order wins.
        double tx = target.getX() + 0.5, ty = target.getY() + 0.5, tz = target.getZ() + 0.5;
        // reach for the widest interiorRegion
        for (BlockPos p : BlockPos.betweenClosed(target.offset(-6, -1, -6), target.offset(6, 5, 6))) {
            if (level.getBlockState(p).getBlock() instanceof MyGeoBlock tent
                    && tent.interiorRegion(p).contains(tx, ty, tz))
                return p.immutable();
        }
        return null;
    }
    public int countContainersInside(Level level, BlockPos corePos) {
        int count = 0;
        // The block at corePos must carry FACING, or getValue throws. Cells among the rotated
        // interior offsets whose block entity is a Container are counted, at most 27 with the
        // default template.
        Direction facing = level.getBlockState(corePos).getValue(FACING);
        for (BlockPos offset : templateInteriorOffsets()) {
            if (level.getBlockEntity(rotate(corePos, offset, facing)) instanceof Container) count++;
        }
        return count;
    }
    public boolean isTentSpaceClear(Level level, BlockPos anchorPos, Direction desired) {
        // anchorPos is the cell the player placed into; the core will go getCoreHeightOffset
        // blocks above it, as setPlacedBy does.
        BlockPos actualCorePos = anchorPos.above(getCoreHeightOffset());

        List<BlockPos> roofBlocks = computeRoofPositions(actualCorePos, desired);
        List<BlockPos> interiorBlocks = new ArrayList<>();
        for (BlockPos offset : templateInteriorOffsets()) {
            interiorBlocks.add(rotate(actualCorePos, offset, desired));
        }

        // Every roof cell must be replaceable, like air or grass, before the core cell and
        // interior are checked.
        boolean hasCollision = roofBlocks.stream().anyMatch(p -> !level.getBlockState(p).canBeReplaced());
        if (hasCollision) return false;
        if (!level.getBlockState(actualCorePos).canBeReplaced()) return false;

        // The anchor is exempt because it is the interior cell at offset (0, -3, 0) and holds the
        // block being placed. Example: anchor (10, 64, 10) gives core (10, 67, 10), and
        // rotate(core, (0, -3, 0)) lands back on (10, 64, 10) for any facing.
        return interiorBlocks.stream().noneMatch(p -> !p.equals(anchorPos) && !level.getBlockState(p).canBeReplaced());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) { return RenderShape.ENTITYBLOCK_ANIMATED; }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new TentBlockEntity(pos, state); }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return SHAPE; }

    protected static BlockPos rotate(BlockPos base, BlockPos offset, Direction facing) {
        // Turns a NORTH-relative template offset into a world position: SOUTH negates x and z,
        // EAST and WEST swap them with one sign flipped, and y never changes. Example: offset (1,
        // 0, 2) at base (0, 0, 0) becomes (-1, 0, -2) for SOUTH and (-2, 0, 1) for EAST.
        int dx = offset.getX(), dy = offset.getY(), dz = offset.getZ();
        return switch (facing) {
            case SOUTH -> base.offset(-dx, dy, -dz);
            case EAST  -> base.offset(-dz, dy,  dx);
            case WEST  -> base.offset( dz, dy, -dx);
            default    -> base.offset( dx, dy,  dz); // NORTH
        };
    }
    protected Rotation calculateRotation(Direction original, Direction placed) {
        // Gives the rotation that carries a packed tent's original facing to the new one, used to
        // turn restored block states and entities. Example: packed NORTH and placed EAST gives
        // CLOCKWISE_90, while NORTH to WEST reaches the last branch, COUNTERCLOCKWISE_90. A
        // vertical original gives NONE.
        if (original == placed) return Rotation.NONE;
        return switch (original) {
            case NORTH -> placed == Direction.EAST ? Rotation.CLOCKWISE_90 : (placed == Direction.SOUTH ? Rotation.CLOCKWISE_180 : Rotation.COUNTERCLOCKWISE_90);
            case SOUTH -> placed == Direction.WEST ? Rotation.CLOCKWISE_90 : (placed == Direction.NORTH ? Rotation.CLOCKWISE_180 : Rotation.COUNTERCLOCKWISE_90);
            case EAST  -> placed == Direction.SOUTH ? Rotation.CLOCKWISE_90 : (placed == Direction.WEST ? Rotation.CLOCKWISE_180 : Rotation.COUNTERCLOCKWISE_90);
            case WEST  -> placed == Direction.NORTH ? Rotation.CLOCKWISE_90 : (placed == Direction.EAST ? Rotation.CLOCKWISE_180 : Rotation.COUNTERCLOCKWISE_90);
            default -> Rotation.NONE;
        };
    }
    protected static Direction rotateDirection(Direction dir, Direction tentFacing) {
        // Maps a direction from the NORTH-facing template frame to world space with the same turn
        // rotate applies; up and down pass through. Example: template NORTH on a tent facing EAST
        // becomes EAST.
        if (dir.getAxis() == Direction.Axis.Y) return dir;
        return switch (tentFacing) {
            case SOUTH -> dir.getOpposite();
            case EAST  -> dir.getClockWise();
            case WEST  -> dir.getCounterClockWise();
            default    -> dir; // NORTH
        };
    }
    protected List<BlockPos> templateRoofOffsets() {
        // Roof shell of a NORTH-facing tent around the core at (0, 0, 0): for each z from 1 to -1,
        // side walls at x = ±2 on y = -3 and -2, eaves at x = ±1 on y = -1, and a ridge at y = 0
        // except at z = 0, where the core itself sits. That is 3 × 6 + 2 = 20 offsets.
        List<BlockPos> offsets = new ArrayList<>();
        for (int z = 1; z >= -1; z--) {
            offsets.add(new BlockPos(-2, -3, z)); offsets.add(new BlockPos(-2, -2, z));
            offsets.add(new BlockPos( 2, -3, z)); offsets.add(new BlockPos( 2, -2, z));
            offsets.add(new BlockPos(-1, -1, z)); offsets.add(new BlockPos( 1, -1, z));
            if (z != 0) { offsets.add(new BlockPos(0, 0, z)); }
        }
        return offsets;
    }

    // TEMPLATE ONLY, NEVER TAKEN OUT, JUST THE TEMPLATE
    protected List<BlockPos> templateInteriorOffsets() {
        // Every cell of the 3 × 3 × 3 cube directly below the core, with x and z in -1..1 and y in
        // -3..-1, 27 offsets. Pickup stores these offsets unrotated, so restoring can rotate them
        // for any new facing.
        List<BlockPos> offsets = new ArrayList<>();
        for (int x = -1; x <= 1; x++) {
            for (int y = -3; y <= -1; y++) {
                for (int z = 1; z >= -1; z--) { offsets.add(new BlockPos(x, y, z)); }
            }
        }
        return offsets;
    }
    public List<BlockPos> computeRoofPositions(BlockPos base, Direction facing) {
        // World positions of the roof shell in template order; resolveTentCore, isTentSpaceClear
        // and cleanupTent rely on this list.
        List<BlockPos> result = new ArrayList<>();
        for (BlockPos off : templateRoofOffsets()) result.add(rotate(base, off, facing));
        return result;
    }
    protected Direction getPlacementFacing(LivingEntity placer) {
        // The tent faces back toward whoever placed it; without a placer it defaults to NORTH.
        return placer != null ? placer.getDirection().getOpposite() : Direction.NORTH;
    }
    /**
     * State placed at every roof offset before refineDummyState adjusts it; a subclass may return
     * another block here.
     */
    protected BlockState getDummyRoofState() { return ModBlocks.TENT_ROOF_BLOCK.get().defaultBlockState(); }
    protected BlockState refineDummyState(BlockState baseState, BlockPos offset, Direction facing) {
        BlockState state = baseState;
        // Ridge cells at y = 0 get FLAT set when the block has that property.
        if (offset.getY() == 0 && state.hasProperty(TentRoofBlock.FLAT)) state = state.setValue(TentRoofBlock.FLAT, true);
        if (state.hasProperty(TentRoofBlock.IS_WALL) && state.hasProperty(TentRoofBlock.FACING)) {
            boolean isWall = false;
            Direction wallFacing = Direction.NORTH;
            // The template's z extent is measured starting from 0, so the front and back rows are
            // found whatever the template size; the default gives minZ -1 and maxZ 1.
            int minZ = 0, maxZ = 0;
            int sideWallBound = getCanvasWallScanBound();

            for(BlockPos p : templateRoofOffsets()) {
                if (p.getZ() < minZ) minZ = p.getZ();
                if (p.getZ() > maxZ) maxZ = p.getZ();
            }
            // Side checks win over front and back ones. Example: offset (1, -1, -1) fails both x
            // tests, then z = -1 <= minZ makes it a NORTH wall, which rotateDirection turns into
            // EAST on an EAST-facing tent. Offset (-2, -3, 1) is a WEST wall although its z equals
            // maxZ.
            if      (offset.getX() <= -sideWallBound) { isWall = true; wallFacing = Direction.WEST; }
            else if (offset.getX() >=  sideWallBound) { isWall = true; wallFacing = Direction.EAST; }
            else if (offset.getZ() <= minZ) { isWall = true; wallFacing = Direction.NORTH; }
            else if (offset.getZ() >= maxZ) { isWall = true; wallFacing = Direction.SOUTH; }
            if (isWall) {
                // Only wall cells get a rotated facing; other cells keep the dummy's default
                // facing.
                Direction worldFacing = rotateDirection(wallFacing, facing);
                state = state.setValue(TentRoofBlock.IS_WALL, true).setValue(TentRoofBlock.FACING, worldFacing);
            }
        }
        return state;
    }
    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Runs on the server only, after the item has already put this block at pos.
        if (level.isClientSide) return;
        Direction desired = getPlacementFacing(placer);
        state = state.setValue(FACING, desired);
        BlockPos actualCorePos = pos.above(getCoreHeightOffset());
        // The block at the clicked cell is removed and the core is set above it, so the clicked
        // cell becomes the bottom-centre interior cell.
        level.removeBlock(pos, false);
        level.setBlock(actualCorePos, state, Block.UPDATE_ALL);

        // Roof blocks are set with setBlockAndUpdate, so neighbours react; each one's wall or flat
        // state comes from its unrotated template offset.
        BlockState defaultDummyState = getDummyRoofState();
        for (BlockPos offset : templateRoofOffsets()) {
            BlockPos worldPos = rotate(actualCorePos, offset, desired);
            BlockState stateToPlace = refineDummyState(defaultDummyState, offset, desired);
            level.setBlockAndUpdate(worldPos, stateToPlace);
        }

        BlockEntity coreBE = level.getBlockEntity(actualCorePos);
        // The owner is recorded only when the placer is a player.
        if (coreBE instanceof TentBlockEntity tentBE && placer instanceof Player player) tentBE.setOwnerUUID(player.getUUID());

        // Custom data comes from a packed or dropped tent item; an item without it skips all
        // restoration.
        if (stack.has(DataComponents.CUSTOM_DATA)) {
            // copyTag returns a separate compound, so the entity tag edits below do not change the
            // item.
            CompoundTag tag = stack.get(DataComponents.CUSTOM_DATA).copyTag();
            BlockEntity be = level.getBlockEntity(actualCorePos);

            if (be instanceof TentBlockEntity tentBE) {
                if (tag.contains("TentColor")) tentBE.setColor(tag.getInt("TentColor"));
                if (tag.contains("FrameBlockId")) tentBE.setFrameBlockId(ResourceLocation.parse(tag.getString("FrameBlockId")));

                if (tag.contains("PatternId")) tentBE.setPatternId(tag.getString("PatternId"));
                if (tag.contains("StyleId")) tentBE.setStyleId(tag.getString("StyleId"));
                if (tag.contains("TrimId")) tentBE.setTrimId(tag.getString("TrimId"));
                if (tag.contains("TrimMaterialId")) tentBE.setTrimMaterialId(tag.getString("TrimMaterialId"));
                if (tag.contains("TrimEmissive")) tentBE.setTrimEmissive(tag.getBoolean("TrimEmissive"));
            }

            if (tag.contains("InteriorData") || tag.contains("EntityData")) {
                // OriginalFacing is written only when something was packed; a missing or unknown
                // name makes the rotation NONE by reusing the new facing.
                Direction originalFacing = Direction.byName(tag.getString("OriginalFacing"));
                if (originalFacing == null) originalFacing = desired;
                Rotation rot = calculateRotation(originalFacing, desired);
                ListTag interiorList = tag.getList("InteriorData", Tag.TAG_COMPOUND);
                List<BlockPos> placedInteriors = new ArrayList<>();
                for (int i = 0; i < interiorList.size(); i++) {
                    CompoundTag blockTag = interiorList.getCompound(i);
                    int[] off = blockTag.getIntArray("Offset");
                    // Entries without a three-element Offset are skipped.
                    if (off.length == 3) {
                        BlockPos relOffset = new BlockPos(off[0], off[1], off[2]);
                        // The offset is rotated to the new facing here, while the block state
                        // itself is turned by rot on the next lines.
                        BlockPos worldPos = rotate(actualCorePos, relOffset, desired);
                        BlockState intState = NbtUtils.readBlockState(level.holderLookup(Registries.BLOCK), blockTag.getCompound("State"));
                        intState = intState.rotate(level, worldPos, rot);
                        // All interior cells go in with the same flag value pickup uses to clear
                        // them, and neighbour updates are sent together after the loop.
                        level.setBlock(worldPos, intState, 18);
                        placedInteriors.add(worldPos);
                        // Canvas walls are stored by their base cell only, so the two dummy cells
                        // above it are rebuilt here with the base's facing; zip walls get a middle
                        // and a TOP dummy sharing the base's OPEN flag.
                        if (intState.getBlock() instanceof CanvasWallBlock && !(intState.getBlock() instanceof ZipCanvasWallBlock)) {
                            BlockState dummyState = ModBlocks.CANVAS_WALL_DUMMY_BLOCK.get().defaultBlockState().setValue(CanvasWallDummyBlock.FACING, intState.getValue(CanvasWallBlock.FACING));
                            level.setBlock(worldPos.above(), dummyState, Block.UPDATE_ALL);
                            level.setBlock(worldPos.above(2), dummyState, Block.UPDATE_ALL);
                        } else if (intState.getBlock() instanceof ZipCanvasWallBlock) {
                            Direction zipFacing = intState.getValue(ZipCanvasWallBlock.FACING);
                            boolean zipOpen = intState.getValue(ZipCanvasWallBlock.OPEN);
                            BlockState midDummy = ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get()
                                    .defaultBlockState().setValue(ZipCanvasWallDummyBlock.FACING, zipFacing)
                                    .setValue(ZipCanvasWallDummyBlock.TOP, false).setValue(ZipCanvasWallDummyBlock.OPEN, zipOpen);
                            BlockState topDummy = ModBlocks.ZIP_CANVAS_WALL_DUMMY_BLOCK.get()
                                    .defaultBlockState().setValue(ZipCanvasWallDummyBlock.FACING, zipFacing)
                                    .setValue(ZipCanvasWallDummyBlock.TOP, true).setValue(ZipCanvasWallDummyBlock.OPEN, zipOpen);
                            level.setBlock(worldPos.above(), midDummy, Block.UPDATE_ALL);
                            level.setBlock(worldPos.above(2), topDummy, Block.UPDATE_ALL);
                        }
                        if (blockTag.contains("NBT")) {
                            // Block entity data is loaded after setBlock has created the block
                            // entity; a failure is logged and leaves it with default contents, so
                            // one bad entry does not stop the rest.
                            BlockEntity intBE = level.getBlockEntity(worldPos);
                            if (intBE != null) {
                                try {
                                    intBE.loadWithComponents(blockTag.getCompound("NBT"), level.registryAccess());
                                } catch (Exception e) {
                                    LOGGER.error("[SimplyTents] Failed to restore block-entity data at {}; placing it empty and continuing.", worldPos, e);
                                }
                            }
                        }
                    }
                }
                // Neighbour updates wait until every interior cell is placed, so blocks that
                // depend on each other see the finished interior rather than a half-built one.
                for (BlockPos p : placedInteriors) level.updateNeighborsAt(p, level.getBlockState(p).getBlock());
                if (tag.contains("EntityData")) {
                    ListTag entityList = tag.getList("EntityData", Tag.TAG_COMPOUND);
                    for (int i = 0; i < entityList.size(); i++) {
                        CompoundTag storedEntity = entityList.getCompound(i);
                        CompoundTag entityData = storedEntity.getCompound("EntityTag");
                        double dx = storedEntity.getDouble("relX"), dy = storedEntity.getDouble("relY"), dz = storedEntity.getDouble("relZ");
                        // Entity offsets are relative to the core's x/z centre and floor y, the
                        // frame pickup wrote them in, and are turned by rot. Example: stored (2,
                        // -2.5, 0) with CLOCKWISE_90 becomes rx = 0, rz = 2, and yaw grows by 90
                        // degrees.
                        double rx = dx, rz = dz; float yawOffset = 0.0f;
                        switch (rot) {
                            case CLOCKWISE_90 -> { rx = -dz; rz = dx; yawOffset = 90.0f; }
                            case CLOCKWISE_180 -> { rx = -dx; rz = -dz; yawOffset = 180.0f; }
                            case COUNTERCLOCKWISE_90 -> { rx = dz; rz = -dx; yawOffset = -90.0f; }
                        }
                        double newX = actualCorePos.getX() + 0.5 + rx;
                        double newY = actualCorePos.getY() + dy;
                        double newZ = actualCorePos.getZ() + 0.5 + rz;
                        // Entities whose saved data has a Facing byte, such as hanging
                        // decorations, also get that byte rotated and their TileX/Y/Z set to the
                        // new cell, since loading reads their block position from those fields.
                        if (entityData.contains("Facing")) {
                            Direction oldFacing = Direction.from3DDataValue(entityData.getByte("Facing"));
                            Direction newFacing = rot.rotate(oldFacing);
                            entityData.putByte("Facing", (byte) newFacing.get3DDataValue());
                            entityData.putInt("TileX", Mth.floor(newX));
                            entityData.putInt("TileY", Mth.floor(newY));
                            entityData.putInt("TileZ", Mth.floor(newZ));
                        }
                        // Copied into an effectively final local so the lambda below can capture
                        // it.
                        float finalYawOffset = yawOffset;
                        // strip the stale UUID so the entity gets a fresh one when it spawns
                        entityData.remove("UUID");
                        // loadEntityRecursive rebuilds the entity and its saved riders, and the
                        // callback moves each one to the new spot with the rotated yaw before any
                        // is added.
                        Entity spawnedEntity = EntityType.loadEntityRecursive(entityData, level, (entity) -> {
                            entity.moveTo(newX, newY, newZ, entity.getYRot() + finalYawOffset, entity.getXRot());
                            if (entity instanceof LivingEntity) {
                                entity.setYHeadRot(entity.getYHeadRot() + finalYawOffset);
                                entity.setYBodyRot(entity.getYRot());
                            }
                            return entity;
                        });
                        if (spawnedEntity == null) {
                            // entity type could not be loaded — nothing was restored
                            LOGGER.error("[SimplyTents] Could not rebuild a packed entity at {} (unknown type?); its data was: {}",
                                    actualCorePos, entityData.getString("id"));
                        } else if (!level.addFreshEntity(spawnedEntity)) {
                            // target spot wouldn't take it — retry one block above
                            spawnedEntity.moveTo(newX, newY + 1.0, newZ, spawnedEntity.getYRot(), spawnedEntity.getXRot());
                            // Each fallback moves the same entity object and retries
                            // addFreshEntity.
                            if (!level.addFreshEntity(spawnedEntity)) {
                                // core cell as last resort; if even that fails — log, never crash
                                spawnedEntity.moveTo(actualCorePos.getX() + 0.5, actualCorePos.getY() + 1.0, actualCorePos.getZ() + 0.5,
                                        spawnedEntity.getYRot(), spawnedEntity.getXRot());
                                if (!level.addFreshEntity(spawnedEntity)) {
                                    LOGGER.error("[SimplyTents] Failed to restore a packed entity ({}) near {}; it could not be spawned.",
                                            spawnedEntity.getType(), actualCorePos);
                                }
                            }
                        }
                        // the vehicle's rebuilt riders join the world with it
                        if (spawnedEntity != null && spawnedEntity.isAddedToLevel()) spawnedEntity.getIndirectPassengers().forEach(level::addFreshEntity);
                    }
                }
            }
            if (tag.contains("UnderlayData")) {
                // Underlay entries are restored after the interior, with the same facing fallback
                // and rotation; a failure only skips that cell.
                Direction ovFacing = Direction.byName(tag.getString("OriginalFacing"));
                if (ovFacing == null) ovFacing = desired;
                Rotation ovRot = calculateRotation(ovFacing, desired);
                ListTag underlayList = tag.getList("UnderlayData", Tag.TAG_COMPOUND);
                for (int i = 0; i < underlayList.size(); i++) {
                    CompoundTag ovTag = underlayList.getCompound(i);
                    int[] off = ovTag.getIntArray("Offset");
                    if (off.length == 3) {
                        BlockPos worldPos = rotate(actualCorePos, new BlockPos(off[0], off[1], off[2]), desired);
                        try {
                            BlockState overlay = NbtUtils.readBlockState(level.holderLookup(Registries.BLOCK), ovTag.getCompound("State"));
                            overlay = overlay.rotate(level, worldPos, ovRot);
                            UnderlayCompat.restoreOverlay(level, worldPos, overlay);
                        } catch (Exception e) {
                            // a bad overlay must not abort placing the tent
                            LOGGER.error("[SimplyTents] Failed to restore Underlay overlay at {}; skipping.", worldPos, e);
                        }
                    }
                }
            }
        }
        // The custom name is applied last and separately from custom data, so a renamed fresh tent
        // keeps its name.
        Component customName = stack.get(DataComponents.CUSTOM_NAME);
        if (customName != null) {
            BlockEntity nameBE = level.getBlockEntity(actualCorePos);
            if (nameBE instanceof TentBlockEntity tentBE) tentBE.setCustomName(customName);
        }
    }
    private void cleanupTent(Level level, BlockPos pos, Direction facing) {
        // Removes only roof, canvas wall and zip wall blocks at the roof positions; anything else
        // standing in those cells stays.
        Block roof = ModBlocks.TENT_ROOF_BLOCK.get(), wall = ModBlocks.CANVAS_WALL_BLOCK.get(), zipWall = ModBlocks.ZIP_CANVAS_WALL_BLOCK.get();
        for (BlockPos p : computeRoofPositions(pos, facing)) {
            Block stateBlock = level.getBlockState(p).getBlock();
            if (stateBlock == roof || stateBlock == wall || stateBlock == zipWall) level.removeBlock(p, false);
        }
    }
    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Cleans up on the server only and only when the block itself changes, so a FACING-only
        // state change keeps the shell.
        if (!level.isClientSide && state.getBlock() != newState.getBlock()) cleanupTent(level, pos, state.getValue(FACING));
        // super still runs so the base removal handling, including block entity removal, takes
        // place.
        super.onRemove(state, level, pos, newState, isMoving);
    }
    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Crouching with an empty hand packs the tent; every other case falls through to the item
        // branches below.
        if (player.isCrouching() && stack.isEmpty()) {
            BlockEntity anchorBE = level.getBlockEntity(pos);
            TentBlockEntity tentBE = null;
            if (anchorBE instanceof TentBlockEntity be) tentBE = be;
            // a locked tent can only be packed up by someone with access
            if (tentBE != null && !tentBE.mayAccess(player.getUUID())) {
                // Refusals are shown on the server only, while both sides return FAIL so the
                // client does not act as if the pickup happened.
                if (!level.isClientSide) {
                    player.displayClientMessage(Component.translatable(
                            "message.simplytents.locked_pickup").withStyle(ChatFormatting.RED), true);
                }
                return ItemInteractionResult.FAIL;
            }
            // With RESTRICT_PICKUP on, only the recorded owner may pack; a tent with no recorded
            // owner is open to anyone.
            if (SimplyTentsConfig.RESTRICT_PICKUP.get() && tentBE != null && tentBE.getOwnerUUID() != null) {
                if (!tentBE.getOwnerUUID().equals(player.getUUID())) {
                    if (!level.isClientSide) {
                        player.displayClientMessage(Component.literal("This tent belongs to someone else!").withStyle(ChatFormatting.RED), true);
                    }
                    return ItemInteractionResult.FAIL;
                }
            }
            // All packing happens on the server; the client only returns CONSUME below.
            if (!level.isClientSide) {
                ItemStack tentItem = new ItemStack(this.asItem());
                CompoundTag tag = new CompoundTag();
                Direction facing = state.getValue(FACING);
                // Appearance fields mirror getDrops, leaving out empty strings and a false
                // emissive flag; unlike getDrops the owner is also stored.
                if (tentBE != null) {
                    tag.putInt("TentColor", tentBE.getColor());
                    tag.putString("FrameBlockId", tentBE.getFrameBlockId().toString());
                    if (!tentBE.getPatternId().isEmpty()) tag.putString("PatternId", tentBE.getPatternId());
                    if (!tentBE.getStyleId().isEmpty()) tag.putString("StyleId", tentBE.getStyleId());
                    if (!tentBE.getTrimId().isEmpty()) tag.putString("TrimId", tentBE.getTrimId());
                    if (!tentBE.getTrimMaterialId().isEmpty()) tag.putString("TrimMaterialId", tentBE.getTrimMaterialId());
                    if (tentBE.isTrimEmissive()) tag.putBoolean("TrimEmissive", true);
                    if (tentBE.getCustomName() != null) {
                        tentItem.set(DataComponents.CUSTOM_NAME, tentBE.getCustomName());
                    }
                    if (tentBE.getOwnerUUID() != null) tag.putUUID("OwnerUUID", tentBE.getOwnerUUID());
                }
                // With ENABLE_INTERIOR_PICKUP off, only appearance is stored and interior contents
                // stay in the world when the core goes.
                if (SimplyTentsConfig.ENABLE_INTERIOR_PICKUP.get()) {
                    ListTag entityList = new ListTag();
                    AABB interiorBox = this.getPickupInteriorBox(pos);
                    // Entities are captured first, while the interior blocks they stand on or hang
                    // from still exist.
                    List<Entity> entitiesToSave = level.getEntitiesOfClass(Entity.class, interiorBox, MyGeoBlock::shouldCapture);
                    for (Entity ent : entitiesToSave) {
                        CompoundTag entTag = new CompoundTag();
                        // Only entities whose save succeeds are stored and discarded; one that
                        // will not save stays in the world.
                        if (ent.saveAsPassenger(entTag)) {
                            CompoundTag storedEntity = new CompoundTag();
                            storedEntity.put("EntityTag", entTag);
                            // Offsets are measured from the core's x/z centre and its floor, the
                            // frame setPlacedBy rebuilds positions from.
                            storedEntity.putDouble("relX", ent.getX() - (pos.getX() + 0.5));
                            storedEntity.putDouble("relY", ent.getY() - pos.getY());
                            storedEntity.putDouble("relZ", ent.getZ() - (pos.getZ() + 0.5));
                            entityList.add(storedEntity);
                            // riders are saved inside their vehicle's data, so they go with it (players are never saved)
                            for (Entity rider : ent.getIndirectPassengers()) if (!(rider instanceof Player)) rider.discard();
                            ent.discard();
                        }
                    }
                    ListTag interiorList = new ListTag();
                    ListTag underlayList = new ListTag();
                    // store all before clearing any
                    List<BlockPos> blocksToRemove = new ArrayList<>();
                    // world positions of every interior cell — lets us spot blocks that straddle the tent's edge
                    Set<BlockPos> interiorWorld = new HashSet<>();
                    // Rotated world cells of the interior, so straddlesBoundary can check whether
                    // a two-block item's other half is inside.
                    for (BlockPos o : templateInteriorOffsets()) interiorWorld.add(rotate(pos, o, facing));
                    // saving the actual blockstates, interior only, no shell
                    for (BlockPos offset : templateInteriorOffsets()) {
                        BlockPos worldPos = rotate(pos, offset, facing);
                        BlockState intState = level.getBlockState(worldPos);
                        // a vanilla "big item" (bed/door/tall flower) half that pokes outside the tent wouldn't
                        // survive being split at the tent wall — the part outside would dangle into thin air and pop
                        // off. So we neither pack nor clear it: it's left untouched for this cycle.
                        if (straddlesBoundary(intState, worldPos, interiorWorld)) continue;
                        // Air, blocks with negative hardness (unbreakable ones) and tagged blocks
                        // are neither saved nor cleared.
                        if (!intState.isAir() && intState.getDestroySpeed(level, worldPos) >= 0.0f
                                && !intState.is(DO_NOT_PACK)) {
                            CompoundTag blockTag = new CompoundTag();
                            // The unrotated template offset is stored, so restoring works for any
                            // new facing.
                            blockTag.putIntArray("Offset", new int[]{offset.getX(), offset.getY(), offset.getZ()});
                            blockTag.put("State", NbtUtils.writeBlockState(intState));
                            BlockEntity intBE = level.getBlockEntity(worldPos);
                            // Tent items are ejected before the contents are saved, so the packed
                            // copy holds none of them.
                            if (intBE instanceof Container container) ejectNestedTents(level, worldPos, intState, container);
                            if (intBE != null) {
                                // A save failure keeps the block but packs it without data, and
                                // the block entity is still detached afterwards.
                                try {
                                    blockTag.put("NBT", intBE.saveWithFullMetadata(level.registryAccess()));
                                } catch (Exception e) {
                                    LOGGER.error("[SimplyTents] Failed to save block-entity data at {}; packing it without its data.", worldPos, e);
                                }
                                // Detached before the cell is set to air, so the switch to air
                                // finds no block entity and the saved NBT is the only copy of its
                                // contents.
                                level.removeBlockEntity(worldPos);
                            }
                            interiorList.add(blockTag);
                            blocksToRemove.add(worldPos);
                        }
                        // plants/lily pads growing in this open cell get packed as an "overlay" and reapplied on unpack —
                        // UnderlayCompat reads the Underlay mod
                        BlockState overlayState = UnderlayCompat.getOverlay(level, worldPos);
                        if (overlayState != null) {
                            CompoundTag ovTag = new CompoundTag();
                            ovTag.putIntArray("Offset", new int[]{offset.getX(), offset.getY(), offset.getZ()});
                            ovTag.put("State", NbtUtils.writeBlockState(overlayState));
                            underlayList.add(ovTag);
                            UnderlayCompat.removeOverlay(level, worldPos);
                        }
                    }
                    int cwBound = this.getCanvasWallScanBound(), intBound = this.getInteriorBound(), yDepth = this.getCoreHeightOffset();
                    // canvas walls live on the shell (outside interior) but must be recorded for restoration
                    for (int x = -cwBound; x <= cwBound; x++) {
                        for (int y = -yDepth; y <= 0; y++) {
                            for (int z = -cwBound; z <= cwBound; z++) {
                                // Keeps cells outside the interior cube: beyond intBound in x or
                                // z, or at the core's own level y = 0. Default bounds scan a 5 × 4
                                // × 5 box of 100 cells and skip its 27 interior cells, leaving 73.
                                if (x < -intBound || x > intBound || y > -1 || z < -intBound || z > intBound) {
                                    BlockPos offset = new BlockPos(x, y, z);
                                    BlockPos worldPos = rotate(pos, offset, facing);
                                    BlockState wallState = level.getBlockState(worldPos);
                                    // Canvas walls join the same InteriorData list, so restoring
                                    // rebuilds their dummies; no hardness or tag check applies to
                                    // them.
                                    if (wallState.getBlock() instanceof CanvasWallBlock || wallState.getBlock() instanceof ZipCanvasWallBlock) {
                                        CompoundTag blockTag = new CompoundTag();
                                        blockTag.putIntArray("Offset", new int[]{offset.getX(), offset.getY(), offset.getZ()});
                                        blockTag.put("State", NbtUtils.writeBlockState(wallState));
                                        BlockEntity wallBE = level.getBlockEntity(worldPos);
                                        if (wallBE != null) {
                                            blockTag.put("NBT", wallBE.saveWithFullMetadata(level.registryAccess()));
                                            level.removeBlockEntity(worldPos);
                                        }
                                        interiorList.add(blockTag);
                                        blocksToRemove.add(worldPos);
                                    }
                                }
                            }
                        }
                    }
                    // clearing block state only, the whole reason for collecting all interiorList first
                    for (BlockPos p : blocksToRemove) {
                        level.setBlock(p, Blocks.AIR.defaultBlockState(), 18);
                    }

                    // Placement metadata is written only when something was packed, so an empty
                    // tent's item carries appearance alone.
                    if (!interiorList.isEmpty() || !entityList.isEmpty() || !underlayList.isEmpty()) {
                        if (!interiorList.isEmpty()) tag.put("InteriorData", interiorList);
                        if (!underlayList.isEmpty()) tag.put("UnderlayData", underlayList);
                        if (!entityList.isEmpty()) tag.put("EntityData", entityList);
                        tag.putString("OriginalFacing", facing.getName());
                    }
                    String spawnMode = SimplyTentsConfig.SPAWN_LOGIC.get();
                    // Respawn handling runs unless the mode is VANILLA, and only for players whose
                    // respawn point is in this dimension and inside the interior box. Example: a
                    // core at y 70 covers respawn y 67 to 69; a point at y 70 is outside because
                    // the box's top is exclusive.
                    if (!spawnMode.equals("VANILLA") && level.getServer() != null) {
                        for (ServerPlayer sPlayer : level.getServer().getPlayerList().getPlayers()) {
                            BlockPos respawnPos = sPlayer.getRespawnPosition();
                            if (respawnPos != null && sPlayer.getRespawnDimension() == level.dimension()) {
                                if (interiorBox.contains(respawnPos.getX(), respawnPos.getY(), respawnPos.getZ())) {
                                    if (spawnMode.equals("CAMP")) {
                                        // CAMP pins the respawn to the core position, passing true
                                        // for the forced argument and false for the message one.
                                        sPlayer.setRespawnPosition(level.dimension(), pos, sPlayer.getRespawnAngle(), true, false);
                                        sPlayer.sendSystemMessage(Component.literal("Tent packed! Your spawn point has been locked to this campsite.").withStyle(ChatFormatting.YELLOW));
                                    } else if (spawnMode.equals("HOME")) {
                                        // HOME reads a previous spawn from the player's persistent
                                        // data under the SimplyTentsPrevSpawn keys; without the X
                                        // key it falls back to the CAMP behaviour.
                                        CompoundTag pData = sPlayer.getPersistentData();
                                        if (pData.contains("SimplyTentsPrevSpawnX")) {
                                            BlockPos prevPos = new BlockPos(pData.getInt("SimplyTentsPrevSpawnX"), pData.getInt("SimplyTentsPrevSpawnY"), pData.getInt("SimplyTentsPrevSpawnZ"));
                                            ResourceKey<Level> prevDim = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(pData.getString("SimplyTentsPrevSpawnDim")));
                                            sPlayer.setRespawnPosition(prevDim, prevPos, sPlayer.getRespawnAngle(), false, false);
                                            sPlayer.sendSystemMessage(Component.literal("Tent packed! Your spawn point has been restored to your home.").withStyle(ChatFormatting.GREEN));
                                        } else {
                                            sPlayer.setRespawnPosition(level.dimension(), pos, sPlayer.getRespawnAngle(), true, false);
                                            sPlayer.sendSystemMessage(Component.literal("No previous home found! Spawn point locked to this campsite.").withStyle(ChatFormatting.YELLOW));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Custom data is attached even when only appearance was stored.
                tentItem.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

                // Hand priority first, making a pickup special
                if (player.getItemInHand(hand).isEmpty()) {
                    // The clicked hand was empty when this branch began, so the tent normally
                    // lands there; the inventory and then a drop at the core are fallbacks.
                    player.setItemInHand(hand, tentItem);
                } else if (!player.getInventory().add(tentItem)) {
                    Block.popResource(level, pos, tentItem);
                }

                level.playSound(null, pos, SoundEvents.ARMOR_EQUIP_LEATHER.value(), SoundSource.BLOCKS, 1.0f, 1.0f);
                // The core is removed only after the item is built, while its block entity could
                // still be read; the removal also runs onRemove.
                level.removeBlock(pos, false);
                cleanupTent(level, pos, facing);
            }
            // CONSUME on both sides, so no further interaction runs for this click.
            return ItemInteractionResult.CONSUME;
        }
        // =========================================================
        //  BRANCH 2: ITEM INTERACTIONS
        // =========================================================
        // tent framing with different woods
        if (stack.getItem() instanceof BlockItem blockItem &&
                (stack.is(ItemTags.PLANKS) || stack.is(ItemTags.LOGS)) &&
                !(blockItem.getBlock() instanceof EntityBlock) &&
                stack.getComponentsPatch().isEmpty()) {
            // Only plain plank or log block items qualify: items with component changes and
            // block-entity blocks are refused. The block's registry id becomes the frame id.
            if (!level.isClientSide) {
                BlockEntity be = level.getBlockEntity(pos);
                if (be instanceof TentBlockEntity tent) {
                    ResourceLocation blockId = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(blockItem.getBlock());
                    tent.setFrameBlockId(blockId);
                    level.playSound(null, pos, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 1F, 0.8F);
                }
                // One item is used per application outside creative mode.
                if (!player.isCreative()) stack.shrink(1);
            }
            return ItemInteractionResult.CONSUME;
        }
        // dyes blend into the tent's current color
        if (stack.getItem() instanceof DyeItem dyeItem && stack.getComponentsPatch().isEmpty()) {
            if (!level.isClientSide) {
                BlockEntity be = level.getBlockEntity(pos);
                if (be instanceof TentBlockEntity tent) {
                    // The dye's firework color is blended with the current color by
                    // blendTentColors.
                    tent.setColor(blendTentColors(tent.getColor(), dyeItem.getDyeColor().getFireworkColor()));
                    level.playSound(null, pos, SoundEvents.DYE_USE, SoundSource.BLOCKS, 1F, 1F);
                }
                if (!player.isCreative()) stack.shrink(1);
            }
            return ItemInteractionResult.CONSUME;
        }
        if (stack.is(net.minecraft.world.item.Items.GLOW_INK_SAC) && stack.getComponentsPatch().isEmpty()) {
            if (!level.isClientSide) {
                BlockEntity be = level.getBlockEntity(pos);
                // Glow ink applies only when a trim is set, and is consumed only then.
                if (be instanceof TentBlockEntity tent && !tent.getTrimId().isEmpty()) {
                    tent.setTrimEmissive(true);
                    level.playSound(null, pos, SoundEvents.GLOW_INK_SAC_USE, SoundSource.BLOCKS, 1F, 1F);
                    if (!player.isCreative()) stack.shrink(1);
                }
            }
            return ItemInteractionResult.CONSUME;
        }
        if (stack.is(net.minecraft.world.item.Items.INK_SAC) && stack.getComponentsPatch().isEmpty()) {
            if (!level.isClientSide) {
                BlockEntity be = level.getBlockEntity(pos);
                // Plain ink only clears an active glow, and is consumed only then.
                if (be instanceof TentBlockEntity tent && tent.isTrimEmissive()) {
                    tent.setTrimEmissive(false);
                    level.playSound(null, pos, SoundEvents.INK_SAC_USE, SoundSource.BLOCKS, 1F, 1F);
                    if (!player.isCreative()) stack.shrink(1);
                }
            }
            return ItemInteractionResult.CONSUME;
        }
        // Anything else behaves as an ordinary block click.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }
    private static boolean shouldCapture(Entity e) {
        // players and anything riding one are not furniture
        if (e instanceof Player) return false;
        // Riders are skipped because they are saved inside their vehicle's data.
        if (e.isPassenger()) return false;
        // A vehicle carrying a player stays put, so packing never takes a player's mount.
        if (e.hasPassenger(p -> p instanceof Player)) return false;
        // decorations are captured in every mode
        boolean decoration = e instanceof ArmorStand || e instanceof HangingEntity;
        String mode = SimplyTentsConfig.CAPTURED_ENTITIES.get();
        // The config mode is matched case-insensitively, and null or an unknown value behaves like
        // NONE. Example: "friendly" captures decorations plus every living entity that is not an
        // Enemy.
        return switch (mode == null ? "" : mode.toUpperCase(Locale.ROOT)) {
            case "FRIENDLY" -> decoration
                    || (e instanceof LivingEntity && !(e instanceof Enemy));
            case "ALL" -> true;
            default -> decoration; // NONE
        };
    }
    // nested-tents prevention
    private static void ejectNestedTents(Level level, BlockPos worldPos, BlockState state, Container container) {
        // Runs before the container's data is saved, so with ALLOW_TENTS_IN_CONTAINERS off no
        // packed container carries a tent.
        if (SimplyTentsConfig.ALLOW_TENTS_IN_CONTAINERS.get()) return;
        // whitelisted containers (e.g. Sophisticated Storage) hold tents without ejecting them
        ResourceLocation id = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(state.getBlock());
        // Whitelist entries are full block id strings, compared exactly.
        if (id != null && SimplyTentsConfig.CONTAINER_WHITELIST.get().contains(id.toString())) return;
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack held = container.getItem(i);
            // Each tent stack is emptied from its slot and dropped at the container cell's centre.
            if (held.getItem() instanceof TentBlockItem) {
                container.setItem(i, ItemStack.EMPTY);
                Containers.dropItemStack(level, worldPos.getX() + 0.5, worldPos.getY() + 0.5, worldPos.getZ() + 0.5, held);
            }
        }
    }
    // true for a vanilla two-block item (bed / door / tall flower) that reaches outside the tent interior
    private static boolean straddlesBoundary(BlockState state, BlockPos worldPos, Set<BlockPos> interiorWorld) {
        // A bed half straddles when its connected half lies outside the interior set.
        if (state.getBlock() instanceof BedBlock) {
            return !interiorWorld.contains(worldPos.relative(BedBlock.getConnectedDirection(state)));
        }
        if (state.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)) {
            // For doors and tall plants the other half is above a LOWER half and below an UPPER
            // one. Example: a door whose lower half is in the top interior layer, y = -1, has its
            // upper half at the core's level, outside the set, so this returns true.
            Direction other = state.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF)
                    == net.minecraft.world.level.block.state.properties.DoubleBlockHalf.LOWER
                    ? Direction.UP : Direction.DOWN;
            return !interiorWorld.contains(worldPos.relative(other));
        }
        // Blocks of neither kind never straddle.
        return false;
    }
    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // Used for ordinary breaking: the drop carries appearance and name but no interior, entity
        // or owner data, since none is collected here.
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        ItemStack tentItem = new ItemStack(this.asItem());

        if (be instanceof TentBlockEntity tentBE) {
            CompoundTag tag = new CompoundTag();
            tag.putInt("TentColor", tentBE.getColor());
            tag.putString("FrameBlockId", tentBE.getFrameBlockId().toString());

            if (!tentBE.getPatternId().isEmpty()) tag.putString("PatternId", tentBE.getPatternId());
            if (!tentBE.getStyleId().isEmpty()) tag.putString("StyleId", tentBE.getStyleId());
            if (!tentBE.getTrimId().isEmpty()) tag.putString("TrimId", tentBE.getTrimId());
            if (!tentBE.getTrimMaterialId().isEmpty()) tag.putString("TrimMaterialId", tentBE.getTrimMaterialId());
            if (tentBE.isTrimEmissive()) tag.putBoolean("TrimEmissive", true);

            if (tentBE.getCustomName() != null) {
                tentItem.set(DataComponents.CUSTOM_NAME, tentBE.getCustomName());
            }

            tentItem.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
        // Without a TentBlockEntity the drop is a plain tent item.
        return List.of(tentItem);
    }
    // -------------------------------------------------------------------------
    //  Transparent Tents — lets light pass through tent blocks
    // -------------------------------------------------------------------------
    private static volatile boolean transparentTents = true;

    /**
     * The field is volatile, so a change made on one thread is seen by readers on others without
     * locking.
     */
    public static boolean isTransparentTents() { return transparentTents; }

    /** Set whether tent blocks let light through, and rebuild their state caches. */
    public static void applyTransparency(boolean transparent) {
        // Skips the rebuild when the value does not change.
        if (transparent == transparentTents) return;
        transparentTents = transparent;
        for (Block block : net.minecraft.core.registries.BuiltInRegistries.BLOCK) {
            if (block instanceof MyGeoBlock || block instanceof TentRoofBlock) {
                // BlockState caches its light-blocking and sky-propagation values, so every state
                // of core and roof blocks is re-initialised to pick up the new flag.
                block.getStateDefinition().getPossibleStates().forEach(state -> state.initCache());
            }
        }
    }

    @Override
    protected boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) {
        // Sky light passes down through the core whenever transparency is on.
        return transparentTents;
    }

    @Override
    protected int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) {
        // 0 = light passes straight through; 15 = fully opaque (when disabled)
        return transparentTents ? 0 : 15;
    }
}
