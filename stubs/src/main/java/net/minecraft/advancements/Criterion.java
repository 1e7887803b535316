// Stand-in for Minecraft 1.21.1 (net.minecraft.advancements.Criterion): an advancement trigger and its conditions (simplified: trigger id + JSON conditions).
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public record Criterion<T>(String trigger, T triggerInstance) {
    public JsonObject serializeToJson() {
        JsonObject o = new JsonObject();
        if (triggerInstance instanceof JsonObject conditions && conditions.size() > 0) o.add("conditions", conditions);
        o.addProperty("trigger", trigger);
        return o;
    }
}
