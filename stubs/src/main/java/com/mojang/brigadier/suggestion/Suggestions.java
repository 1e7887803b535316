// Stand-in for Brigadier (com.mojang.brigadier.suggestion.Suggestions): completions for a command line.
package com.mojang.brigadier.suggestion;
import com.mojang.brigadier.context.StringRange;
import java.util.*;

public class Suggestions {
    private static final Suggestions EMPTY = new Suggestions(StringRange.at(0), List.of());
    private final StringRange range;
    private final List<Suggestion> suggestions;

    public Suggestions(StringRange range, List<Suggestion> suggestions) { this.range = range; this.suggestions = suggestions; }

    public static Suggestions create(String command, java.util.Collection<Suggestion> suggestions) {
        if (suggestions.isEmpty()) return EMPTY;
        int start = Integer.MAX_VALUE, end = Integer.MIN_VALUE;
        for (Suggestion s : suggestions) { start = Math.min(start, s.getRange().getStart()); end = Math.max(end, s.getRange().getEnd()); }
        // Keeps duplicates and ignores the command text, unlike Brigadier, which expands each
        // suggestion to the shared range and removes duplicates.
        List<Suggestion> sorted = new ArrayList<>(suggestions);
        sorted.sort(Comparator.comparing(Suggestion::getText, String.CASE_INSENSITIVE_ORDER));
        return new Suggestions(StringRange.between(start, end), sorted);
    }
}
