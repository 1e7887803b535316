// Stand-in for NeoForge 21.1 (net.neoforged.fml.event.lifecycle.ParallelDispatchEvent): setup event whose enqueued work runs on the main thread after dispatch.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.neoforged.fml.ModContainer;

public abstract class ParallelDispatchEvent extends ModLifecycleEvent {
    private final List<Runnable> work = new ArrayList<>();

    protected ParallelDispatchEvent(ModContainer container) { super(container); }

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> f = new CompletableFuture<>();
        work.add(() -> { try { runnable.run(); f.complete(null); } catch (Throwable t) { f.completeExceptionally(t); throw t; } });
        return f;
    }

    public <T> CompletableFuture<T> enqueueWork(Supplier<T> supplier) {
        CompletableFuture<T> f = new CompletableFuture<>();
        work.add(() -> { try { f.complete(supplier.get()); } catch (Throwable t) { f.completeExceptionally(t); throw t; } });
        return f;
    }

    /** Loader side: runs the enqueued work in order, once the event was posted. */
    public void runEnqueuedWork() {
        List<Runnable> todo = new ArrayList<>(work);
        work.clear();
        todo.forEach(Runnable::run);
    }
}
