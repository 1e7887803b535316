// Stand-in for Minecraft 1.21.1 (net.minecraft.network.FriendlyByteBuf): growable byte buffer with game-type read/write (no netty here).
package net.minecraft.network;

/**
 * Has no read or write methods, unlike the game's buffer.
 */
public class FriendlyByteBuf {
    private byte[] data;
    private int readerIndex, writerIndex;

    public FriendlyByteBuf() { this(new byte[64], 0); }
    public FriendlyByteBuf(byte[] bytes) { this(bytes.clone(), bytes.length); }
    protected FriendlyByteBuf(FriendlyByteBuf source) { this.data = source.data; this.readerIndex = source.readerIndex; this.writerIndex = source.writerIndex; }
    private FriendlyByteBuf(byte[] data, int writerIndex) { this.data = data; this.writerIndex = writerIndex; }
}
