// Stand-in for Minecraft 1.21.1 (net.minecraft.locale.Language): en_us translations merged from every assets/<ns>/lang/en_us.json on the class path.
package net.minecraft.locale;
import com.google.gson.*;
import com.mojang.logging.LogUtils;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.jar.*;
import org.slf4j.Logger;

public abstract class Language {
    private static final Logger LOGGER = LogUtils.getLogger();
    public static final String DEFAULT = "en_us";
    private static volatile Language instance;

    /**
     * Loads the translations on the first call, under a lock, where the game's class loads them
     * during class initialization and lets inject swap in another instance.
     */
    public static Language getInstance() {
        Language l = instance;
        if (l == null) {
            synchronized (Language.class) {
                if (instance == null) instance = loadDefault();
                l = instance;
            }
        }
        return l;
    }

    public abstract String getOrDefault(String key, String fallback);
    public abstract boolean has(String key);
    public abstract Map<String, String> getLanguageData();
    public String getOrDefault(String key) { return getOrDefault(key, key); }

    // "minecraft" first so mods may override
    public static Language loadDefault() {
        Map<String, String> map = new LinkedHashMap<>();
        Set<String> files = new LinkedHashSet<>();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = Language.class.getClassLoader();
        try {
            for (String ns : namespaces(cl)) {
                Enumeration<URL> urls = cl.getResources("assets/" + ns + "/lang/" + DEFAULT + ".json");
                while (urls.hasMoreElements()) {
                    URL url = urls.nextElement();
                    if (!files.add(url.toString())) continue;
                    try (InputStream in = url.openStream()) {
                        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                        // Stores each value as written, while the game's loader rewrites
                        // unsupported %d and %f style placeholders to %s.
                        for (Map.Entry<String, JsonElement> e : json.entrySet()) map.put(e.getKey(), e.getValue().getAsString());
                    } catch (RuntimeException e) {
                        LOGGER.warn("Couldn't read language file {}: {}", url, e.toString());
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.warn("Couldn't list language files: {}", e.toString());
        }
        LOGGER.debug("Loaded {} translations from {} files", map.size(), files.size());
        return of(map);
    }

    public static Language of(Map<String, String> entries) {
        Map<String, String> m = Map.copyOf(entries);
        return new Language() {
            @Override public String getOrDefault(String key, String fallback) { return m.getOrDefault(key, fallback); }
            @Override public boolean has(String key) { return m.containsKey(key); }
            @Override public Map<String, String> getLanguageData() { return m; }
        };
    }

    private static Set<String> namespaces(ClassLoader cl) throws IOException {
        Set<String> out = new LinkedHashSet<>();
        out.add("minecraft");
        Enumeration<URL> roots = cl.getResources("assets");
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                File[] dirs;
                try { dirs = new File(root.toURI()).listFiles(File::isDirectory); } catch (java.net.URISyntaxException e) { dirs = null; }
                if (dirs != null) for (File d : dirs) out.add(d.getName());
            } else if ("jar".equals(root.getProtocol())) {
                URLConnection c = root.openConnection();
                if (c instanceof JarURLConnection jc) {
                    try (JarFile jar = jc.getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.startsWith("assets/") && n.endsWith("/lang/" + DEFAULT + ".json")) out.add(n.split("/")[1]);
                        }
                    }
                }
            }
        }
        return out;
    }
}
