/*
 * Plugin entry point that wires together the config, the commands and the chat listener, and holds
 * the state they share. This state is a static instance handle that the other classes reach
 * through getInstance(), the ConfigLoader cache, and the chat-mute flag. The flag starts false on
 * each enable and is not saved.
 */
package org.spigotmc.system;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.spigotmc.commands.COMMAND_chatclear;
import org.spigotmc.commands.COMMAND_chatoff;
import org.spigotmc.config.ConfigLoader;
import org.spigotmc.listener.WhenDeactivated;

public class Main extends JavaPlugin {

    private String prefix= "" + getConfig().getString("Prefixes.Prefix");

    private static Main instance;

    private boolean chatMuted = false;


    private ConfigLoader configLoader = new ConfigLoader();

    private void commandsRegistration() {
        getCommand("chatclear").setExecutor(new COMMAND_chatclear());
        getCommand("chat").setExecutor(new COMMAND_chatoff());
    }

    private void eventsRegistration() {
        PluginManager pm = Bukkit.getPluginManager();

        pm.registerEvents(new WhenDeactivated(), this);
    }

    @Override
    public void onEnable() {
        // Set first because config() and load() call Main.getInstance() and would otherwise get
        // null.
        instance = this;

        // Defaults must be in place before the messages are read
        getConfigLoader().config();
        getConfigLoader().load();
        // Replaces the value from the field initialiser with the prefix read now that the defaults
        // exist, so the console messages below use it.
        prefix = getConfig().getString("Prefixes.Prefix");

        commandsRegistration();

        eventsRegistration();

        Bukkit.getConsoleSender().sendMessage(getPrefix() + " §aThe Plugin has been succesfully enabled!");
        Bukkit.getConsoleSender().sendMessage(getPrefix() + " §bChatManager §8- §3by sample_author");
    }

    public String getPrefix() {
        return prefix.replaceAll("&", "§");
    }

    public static Main getInstance() {
        return instance;
    }

    public ConfigLoader getConfigLoader() {
        return configLoader;
    }

    public boolean isChatMuted() {
        return chatMuted;
    }

    public void setChatMuted(boolean chatMuted) {
        this.chatMuted = chatMuted;
    }
}
