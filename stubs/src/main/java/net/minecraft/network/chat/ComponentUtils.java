// Stand-in for Minecraft 1.21.1 (net.minecraft.network.chat.ComponentUtils): component helpers (brigadier messages, brackets).
package net.minecraft.network.chat;
import com.mojang.brigadier.Message;

public class ComponentUtils {
    public static Component fromMessage(Message message) { return message instanceof Component c ? c : Component.literal(message.getString()); }
}
