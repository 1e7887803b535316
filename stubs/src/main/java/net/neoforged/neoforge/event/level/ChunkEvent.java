// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.event.level.ChunkEvent): events about a chunk of a level; Load is posted when a chunk is loaded.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;

public abstract class ChunkEvent extends LevelEvent {
    private final ChunkAccess chunk;

    public ChunkEvent(ChunkAccess chunk) { this(chunk, chunk.getWorldForge()); }

    public ChunkEvent(ChunkAccess chunk, LevelAccessor level) {
        super(level);
        this.chunk = chunk;
    }

    public ChunkAccess getChunk() { return chunk; }

    public static class Load extends ChunkEvent {
        private final boolean newChunk;

        public Load(ChunkAccess chunk, boolean newChunk) {
            super(chunk);
            this.newChunk = newChunk;
        }

        /** True when the chunk was generated now rather than read from storage. */
        public boolean isNewChunk() { return newChunk; }
    }
}
