// Stand-in for Minecraft 1.21.1 (net.minecraft.commands.SharedSuggestionProvider): command-source queries + suggestion helpers.
package net.minecraft.commands;
import com.mojang.brigadier.suggestion.*;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    boolean hasPermission(int level);

    static boolean matchesSubStr(String input, String candidate) {
        for (int i = 0; !candidate.startsWith(input, i); i++) {
            i = candidate.indexOf('_', i);
            if (i < 0) return false;
        }
        return true;
    }

    static CompletableFuture<Suggestions> suggest(Iterable<String> values, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String v : values) if (matchesSubStr(remaining, v.toLowerCase(Locale.ROOT))) builder.suggest(v);
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> suggest(String[] values, SuggestionsBuilder builder) { return suggest(java.util.Arrays.asList(values), builder); }
}
