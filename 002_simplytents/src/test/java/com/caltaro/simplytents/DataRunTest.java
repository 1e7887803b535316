/*
 * Runs the NeoForge data generation entry point for the mod, with the output and game folders
 * inside a temporary folder. It counts the generated recipe and recipe-advancement files and
 * compares one dye-and-frame recipe with the expected JSON. Both sides are parsed before
 * comparing, so formatting and whitespace do not matter.
 */
package com.caltaro.simplytents;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.neoforged.neoforge.data.loading.DatagenModLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A data run (the mod loaded for data generation) writes TentRecipeGenerator's recipes. */
class DataRunTest {
    @TempDir static Path dir;

    /**
     * Walks the folder recursively and counts regular files only, so the per-tent subfolders add
     * no count themselves; try-with-resources closes the walk stream.
     */
    static long files(Path folder) throws Exception {
        try (Stream<Path> s = Files.walk(folder)) { return s.filter(Files::isRegularFile).count(); }
    }

    @Test
    void dataRunWritesTheTentRecipes() throws Exception {
        DatagenModLoader.main(new String[]{"--mod", "simplytents", "--output", dir.resolve("out").toString(), "--gameDir", dir.toString()});
        Path data = dir.resolve("out/data/simplytents");
        // 16 + 15 * (16 + 4 + 64) is 1276 files, and the advancement folder is expected to hold
        // the same number.
        assertEquals(16 + 15 * (16 + 4 + 64), files(data.resolve("recipe")));
        assertEquals(16 + 15 * (16 + 4 + 64), files(data.resolve("advancement/recipes/misc")));
        // The expected recipe is shapeless: a yurt tent, red dye and any item in the
        // c:stripped_logs tag make one yurt tent.
        assertEquals(JsonParser.parseString("""
                {"type": "minecraft:crafting_shapeless", "category": "misc",
                 "ingredients": [{"item": "simplytents:yurt_tent"}, {"item": "minecraft:red_dye"}, {"tag": "c:stripped_logs"}],
                 "result": {"count": 1, "id": "simplytents:yurt_tent"}}"""),
                JsonParser.parseString(Files.readString(data.resolve("recipe/yurt_tent/dye_and_frame_yurt_tent_red_stripped_log.json"))));
    }
}
