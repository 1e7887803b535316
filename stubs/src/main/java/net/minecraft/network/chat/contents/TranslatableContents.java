// Stand-in for Minecraft 1.21.1 (net.minecraft.network.chat.contents.TranslatableContents): translation key + args, resolved via Language.
package net.minecraft.network.chat.contents;
import java.util.*;
import java.util.regex.*;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;
import org.jetbrains.annotations.Nullable;

public class TranslatableContents implements ComponentContents {
    public static final Object[] NO_ARGS = new Object[0];
    private static final Pattern FORMAT_PATTERN = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private final String key;
    @Nullable private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, @Nullable String fallback, Object[] args) { this.key = key; this.fallback = fallback; this.args = args; }

    public String getKey() { return key; }
    @Nullable public String getFallback() { return fallback; }
    public Object[] getArgs() { return args; }

    @Override public String resolve() {
        Language lang = Language.getInstance();
        String format = fallback != null ? lang.getOrDefault(key, fallback) : lang.getOrDefault(key);
        return format(format);
    }

    private String format(String format) {
        StringBuilder out = new StringBuilder();
        Matcher m = FORMAT_PATTERN.matcher(format);
        int pos = 0, implicit = 0;
        try {
            while (m.find(pos)) {
                out.append(format, pos, m.start());
                pos = m.end();
                String conv = m.group(2);
                if ("%".equals(conv) && "%%".equals(m.group())) { out.append('%'); continue; }
                // Unlike Minecraft, which supports only %s here, %d is also filled with an
                // argument; there an unsupported %d makes the whole format text show unformatted.
                if (!"s".equals(conv) && !"d".equals(conv)) throw new IllegalArgumentException("Unsupported format: '" + m.group() + "'");
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : implicit++;
                out.append(argText(index));
            }
            out.append(format.substring(pos));
            return out.toString();
        } catch (RuntimeException e) {
            return format;
        }
    }

    private String argText(int index) {
        if (index < 0 || index >= args.length) throw new IllegalArgumentException("Missing argument " + index + " for " + key);
        Object a = args[index];
        return a instanceof Component c ? c.getString() : String.valueOf(a);
    }

    @Override public boolean equals(Object o) {
        return this == o || o instanceof TranslatableContents t && key.equals(t.key) && Objects.equals(fallback, t.fallback) && Arrays.equals(args, t.args);
    }
    @Override public int hashCode() { return (key.hashCode() * 31 + Objects.hashCode(fallback)) * 31 + Arrays.hashCode(args); }
    @Override public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
