// Stand-in for NeoForge 21.1 (net.neoforged.fml.ModLoader): finds mods by META-INF/neoforge.mods.toml on the class path, constructs their @Mod classes for the running Dist, registers @EventBusSubscribers, fires registration, configs and setup.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mojang.logging.LogUtils;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import com.dooji.underlay.UnderlayCommand;
import com.momosoftworks.coldsweat.common.command.impl.TempCommand;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.slf4j.Logger;

public final class ModLoader {
    private static final Logger LOGGER = LogUtils.getLogger();
    public static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    /** Stand-in optional mods, on unless -Dstandin.coldsweat=false / -Dstandin.underlay=false. */
    public static final String COLDSWEAT = "coldsweat", UNDERLAY = "underlay";

    private static boolean loaded;

    static {
        // The real bus logs through log4j-api; without a log4j backend use its simple logger instead of a status error.
        if (System.getProperty("log4j2.loggerContextFactory") == null)
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    private ModLoader() {}

    /** A mod file found on the class path: its root and the mods its neoforge.mods.toml declares. */
    public record ModFile(Path root, List<UnmodifiableConfig> mods) {}

    /** Loads every mod on the class path for {@code dist} with {@code gameDir} as the run folder. */
    public static synchronized void load(Dist dist, Path gameDir) {
        if (loaded) throw new IllegalStateException("Mods are already loaded");
        loaded = true;
        FMLEnvironment.dist = dist;
        FMLPaths.setup(gameDir);
        ClassLoader cl = Thread.currentThread().getContextClassLoader();

        // 1. the game (its blocks and items first, as Bootstrap.bootStrap), the loader and the optional stand-in mods
        net.minecraft.world.item.Items.AIR.asItem();
        ModList.get().add(new ModContainer("minecraft", "Minecraft", "1.21.1", null));
        ModList.get().add(new ModContainer("neoforge", "NeoForge", "21.1.0", null));
        if (!"false".equals(System.getProperty("standin." + COLDSWEAT))) {
            ModList.get().add(new ModContainer(COLDSWEAT, "Cold Sweat (stand-in)", "2.3", null));
            NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, e -> TempCommand.register(e.getDispatcher()));
        }
        if (!"false".equals(System.getProperty("standin." + UNDERLAY))) {
            ModList.get().add(new ModContainer(UNDERLAY, "Underlay (stand-in)", "1.0", null));
            NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, e -> UnderlayCommand.register(e.getDispatcher()));
        }

        // 2. discovery: mod files and their classes
        List<ModFile> files = discover(cl);
        Map<ModContainer, List<Class<?>>> modClasses = new LinkedHashMap<>();
        Map<ModContainer, List<Class<?>>> subscribers = new LinkedHashMap<>();
        for (ModFile file : files) {
            List<ModContainer> containers = new ArrayList<>();
            for (UnmodifiableConfig m : file.mods()) {
                ModContainer c = new ModContainer(m.get("modId"), m.getOrElse("displayName", (String) m.get("modId")),
                        String.valueOf(m.getOrElse("version", "1")), file.root());
                ModList.get().add(c);
                containers.add(c);
                modClasses.put(c, new ArrayList<>());
                subscribers.put(c, new ArrayList<>());
            }
            for (Class<?> clazz : scanClasses(file.root(), cl)) {
                Mod mod = clazz.getAnnotation(Mod.class);
                if (mod != null && Arrays.asList(mod.dist()).contains(dist)) {
                    ModContainer c = ModList.get().getModContainerById(mod.value()).orElse(null);
                    if (c == null || !containers.contains(c)) throw new IllegalStateException("@Mod(\"" + mod.value() + "\") on " + clazz.getName() + " is not declared in " + file.root().resolve(MODS_TOML));
                    modClasses.get(c).add(clazz);
                }
                EventBusSubscriber sub = clazz.getAnnotation(EventBusSubscriber.class);
                if (sub != null && Arrays.asList(sub.value()).contains(dist)) {
                    String id = sub.modid().isEmpty() ? containers.get(0).getModId() : sub.modid();
                    ModContainer c = ModList.get().getModContainerById(id).orElse(null);
                    if (c != null && subscribers.containsKey(c)) subscribers.get(c).add(clazz);
                    else LOGGER.warn("Skipping @EventBusSubscriber {}: unknown mod id {}", clazz.getName(), id);
                }
            }
        }

        // 3. construction: @Mod classes, then @EventBusSubscriber classes on the MOD or GAME bus
        for (Map.Entry<ModContainer, List<Class<?>>> e : modClasses.entrySet()) {
            ModContainer c = e.getKey();
            // common entry classes (all dists) before the side-specific ones
            List<Class<?>> entries = new ArrayList<>(e.getValue());
            entries.sort(Comparator.comparingInt(k -> k.getAnnotation(Mod.class).dist().length == Dist.values().length ? 0 : 1));
            for (Class<?> clazz : entries) c.getInstances().add(construct(clazz, c, dist));
            for (Class<?> clazz : subscribers.get(c)) {
                EventBusSubscriber sub = clazz.getAnnotation(EventBusSubscriber.class);
                IEventBus bus = sub.bus() == EventBusSubscriber.Bus.MOD ? c.getEventBus() : NeoForge.EVENT_BUS;
                bus.register(clazz);
                LOGGER.debug("Registered {} on the {} bus", clazz.getName(), sub.bus());
            }
        }

        // 4. registration: one RegisterEvent per registry (blocks, then items, then the rest in use)
        LinkedHashSet<ResourceKey<? extends Registry<?>>> keys = new LinkedHashSet<>();
        keys.add(Registries.BLOCK);
        keys.add(Registries.ITEM);
        // Only blocks, items and registries that some DeferredRegister uses get a RegisterEvent in
        // this stub; NeoForge posts one for every registry.
        keys.addAll(DeferredRegister.registriesInUse());
        for (ResourceKey<? extends Registry<?>> key : keys) {
            Registry<?> registry = BuiltInRegistries.REGISTRY.get(key.location());
            if (registry == null) throw new IllegalStateException("No built-in registry " + key.location());
            postEvent(new RegisterEvent(key, registry));
        }

        // 5. configs (COMMON and STARTUP here; CLIENT on a client)
        Path configDir = FMLPaths.CONFIGDIR.get();
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.STARTUP, configDir);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, configDir);
        if (dist.isClient()) ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, configDir);

        // 6. setup
        dispatchSetup(FMLCommonSetupEvent::new);
        if (dist.isClient()) {
            Minecraft mc = Minecraft.getInstance();
            postEvent(new RegisterColorHandlersEvent.Block(mc.getBlockColors()));
            postEvent(new RegisterColorHandlersEvent.Item(mc.getItemColors(), mc.getBlockColors()));
            postEvent(new EntityRenderersEvent.RegisterRenderers());
            dispatchSetup(FMLClientSetupEvent::new);
        }

        // 7. Cold Sweat (stand-in) collects its block temperatures once the registries are filled
        if (ModList.get().isLoaded(COLDSWEAT))
            NeoForge.EVENT_BUS.post(new com.momosoftworks.coldsweat.api.event.core.registry.BlockTempRegisterEvent());

        LOGGER.info("Loaded {} mods for {}: {}", ModList.get().size(), dist,
                ModList.get().getSortedMods().stream().map(ModContainer::getModId).toList());
    }

    public static boolean isLoaded() { return loaded; }

    /** Posts a mod-bus event to every mod's bus, in mod order. */
    public static <T extends Event & IModBusEvent> void postEvent(T event) {
        for (ModContainer c : ModList.get().getSortedMods()) c.getEventBus().post(event);
    }

    /**
     * Each mod's setup event is posted and its enqueued work run in turn on the calling thread
     * here; NeoForge dispatches these events to the mods in parallel and runs the enqueued work
     * afterwards on the main thread.
     */
    private static void dispatchSetup(java.util.function.Function<ModContainer, ? extends ParallelDispatchEvent> factory) {
        for (ModContainer c : ModList.get().getSortedMods()) {
            ParallelDispatchEvent event = factory.apply(c);
            c.getEventBus().post(event);
            event.runEnqueuedWork();
        }
    }

    private static Object construct(Class<?> clazz, ModContainer container, Dist dist) {
        Constructor<?>[] ctors = clazz.getConstructors();
        if (ctors.length != 1) throw new IllegalStateException(clazz.getName() + " must have exactly one public constructor, found " + ctors.length);
        Constructor<?> ctor = ctors[0];
        Object[] args = new Object[ctor.getParameterCount()];
        Class<?>[] types = ctor.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            // Only IEventBus, ModContainer and Dist parameters are filled in this stub; NeoForge
            // also accepts FMLModContainer.
            if (types[i] == IEventBus.class) args[i] = container.getEventBus();
            else if (types[i] == ModContainer.class) args[i] = container;
            else if (types[i] == Dist.class) args[i] = dist;
            else throw new IllegalStateException(clazz.getName() + " constructor parameter " + types[i].getName() + " is not one of IEventBus, ModContainer, Dist");
        }
        try {
            LOGGER.info("Constructing {} for mod {}", clazz.getName(), container.getModId());
            return ctor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct " + clazz.getName(), e.getCause() != null ? e.getCause() : e);
        }
    }

    /** Every class-path root holding META-INF/neoforge.mods.toml, with the [[mods]] it declares. */
    public static List<ModFile> discover(ClassLoader cl) {
        List<ModFile> files = new ArrayList<>();
        Set<Path> seen = new HashSet<>();
        try {
            for (URL url : Collections.list(cl.getResources(MODS_TOML))) {
                Path root = rootOf(url);
                if (!seen.add(root)) continue;
                UnmodifiableConfig toml;
                try (InputStream in = url.openStream()) {
                    toml = TomlFormat.instance().createParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
                List<UnmodifiableConfig> mods = new ArrayList<>();
                Object list = toml.get("mods");
                if (list instanceof List<?> l) for (Object o : l) if (o instanceof Config c) mods.add(c);
                if (mods.isEmpty()) LOGGER.warn("{} declares no [[mods]]", url);
                else files.add(new ModFile(root, mods));
                LOGGER.info("Found mod file {} with {}", root, mods.stream().map(m -> (String) m.get("modId")).toList());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return files;
    }

    private static Path rootOf(URL url) throws IOException {
        try {
            if ("jar".equals(url.getProtocol())) {
                return Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI());
            }
            Path toml = Path.of(url.toURI());
            return toml.getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** The classes under a class-path root, loaded without initialising them. */
    private static List<Class<?>> scanClasses(Path root, ClassLoader cl) {
        List<String> names = new ArrayList<>();
        try {
            if (Files.isDirectory(root)) {
                try (Stream<Path> walk = Files.walk(root)) {
                    walk.filter(p -> p.toString().endsWith(".class"))
                            .map(p -> root.relativize(p).toString().replace('\\', '/'))
                            .forEach(names::add);
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    jar.stream().map(java.util.jar.JarEntry::getName).filter(n -> n.endsWith(".class")).forEach(names::add);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            if (n.endsWith("module-info.class") || n.endsWith("package-info.class")) continue;
            String className = n.substring(0, n.length() - ".class".length()).replace('/', '.');
            try {
                // Classes are loaded, though not initialised, to read their annotations in this
                // stub, and one that fails to load is only logged and skipped; FML reads the
                // annotations from the class bytes without loading the classes.
                classes.add(Class.forName(className, false, cl));
            } catch (Throwable t) {
                LOGGER.warn("Cannot scan {}: {}", className, t.toString());
            }
        }
        return classes;
    }
}
