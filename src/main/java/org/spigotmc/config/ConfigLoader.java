/*
 * Seeds the plugin config with default prefixes and messages, then caches the resolved strings so
 * that handlers can fetch them with Bukkit colour codes applied. config() must run before load(),
 * and load() before any getter, because the fields stay null until load() fills them and a getter
 * would then throw. Values changed in the config afterwards are seen only after another load().
 */
package org.spigotmc.config;

import org.spigotmc.system.Main;

public class ConfigLoader {
    /**
     * These are the raw strings as stored in the config, still using & colour codes; each getter
     * call does the conversion again.
     */
    private String prefix, errorPrefix, noArgsMessage, noPermMessage, noPlayerMessage, chatClearedMessage, muteChatOnMessage, muteChatOffMessage;

    public void config() {
        Main.getInstance().getConfig().addDefault("Prefixes.Prefix", "&3&lChatManager &8|" );
        Main.getInstance().getConfig().addDefault("Prefixes.Error", "&4&lERROR &8|");
        Main.getInstance().getConfig().addDefault("Messages.NotEnoughArguments", "&cPlease use: &a%command%");
        Main.getInstance().getConfig().addDefault("Messages.NoPermission", "&cYou have no permission to execute this command&8.");
        Main.getInstance().getConfig().addDefault("Messages.ConsoleExecuted", "&cYou have to be a player, to execute that command&8.");
        Main.getInstance().getConfig().addDefault("Messages.Command.ChatClear", "&aThe chat has been cleared by &e%player%&8.");
        Main.getInstance().getConfig().addDefault("Messages.Command.MuteChat.On", "&aThe globalmute is activated&8.");
        Main.getInstance().getConfig().addDefault("Messages.Command.MuteChat.Off", "&aThe globalmute is deactivated&8.");


        // copyDefaults makes the defaults count as real entries, so saveConfig writes them into
        // the file, while keys already in the file keep their values.
        Main.getInstance().getConfig().options().copyDefaults(true);

        Main.getInstance().saveConfig();
    }

    /**
     * Reads each key once; because config() registered defaults, a key absent from the file still
     * gets its default text.
     */
    public void load() {
        prefix = Main.getInstance().getConfig().getString("Prefixes.Prefix");
        errorPrefix = Main.getInstance().getConfig().getString("Prefixes.Error");
        noArgsMessage = Main.getInstance().getConfig().getString("Messages.NotEnoughArguments");
        noPermMessage = Main.getInstance().getConfig().getString("Messages.NoPermission");
        noPlayerMessage = Main.getInstance().getConfig().getString("Messages.ConsoleExecuted");
        chatClearedMessage = Main.getInstance().getConfig().getString("Messages.Command.ChatClear");
        muteChatOnMessage = Main.getInstance().getConfig().getString("Messages.Command.MuteChat.On");
        muteChatOffMessage = Main.getInstance().getConfig().getString("Messages.Command.MuteChat.Off");
    }

    public String getPrefix() {
        // replaceAll treats & as a regex matching just that character, so "&3&lChatManager"
        // becomes "§3§lChatManager".
        return prefix.replaceAll("&", "§");
    }

    public String getErrorPrefix() {
        return errorPrefix.replaceAll("&", "§");
    }

    public String getNoArgsMessage() {
        return noArgsMessage.replaceAll("&", "§");
    }

    public String getNoPermMessage() {
        return noPermMessage.replaceAll("&", "§");
    }

    public String getNoPlayerMessage() {
        return noPlayerMessage.replaceAll("&", "§");
    }

    public String getChatClearedMessage() {
        return chatClearedMessage.replaceAll("&", "§");
    }

    public String getMuteChatOnMessage() {
        return muteChatOnMessage.replaceAll("&", "§");
    }

    public String getMuteChatOffMessage() {
        return muteChatOffMessage.replaceAll("&", "§");
    }
}
