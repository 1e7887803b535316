// Stand-in for Minecraft 1.21.1 (net.minecraft.network.Connection): the integrated server's in-memory channel to its client: packets sent are queued until the client's tick hands them to its listener.
package net.minecraft.network;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.network.protocol.Packet;

public class Connection {
    private final Queue<Packet<?>> received = new ConcurrentLinkedQueue<>();

    /**
     * Queued in memory here; the game's connection writes to a netty channel.
     */
    public void send(Packet<?> packet) { received.add(packet); }

    /** Handles every packet received so far, in order. */
    @SuppressWarnings("unchecked")
    public <T> void handlePackets(T listener) {
        Packet<?> packet;
        while ((packet = received.poll()) != null) ((Packet<T>) packet).handle(listener);
    }
}
