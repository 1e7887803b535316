// Stand-in for Brigadier (com.mojang.brigadier.Message): text of a command message (Component implements it).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
