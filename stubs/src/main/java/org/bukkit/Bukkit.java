// Stand-in for the Bukkit API's entry point: the players online, the console and the plug-in manager.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    public static final Map<String, Player> players = new LinkedHashMap<>();
    public static PluginManager pluginManager = new PluginManager();
    private static final CommandSender console = new CommandSender("console");

    /**
     * Returns nothing, unlike Bukkit's version, which returns how many received the message.
     */
    public static void broadcastMessage(String message) {
        for (Player p : players.values()) {
            p.sendMessage(message);
        }
        console.sendMessage(message);
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static CommandSender getConsoleSender() {
        return console;
    }
}
