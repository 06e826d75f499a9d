/*
 * Toggles a server-wide chat mute. A player with chat.manage who passes no arguments flips the
 * flag held by the Main instance and broadcasts the matching on or off message to everyone. The
 * chat listener reads that same flag, so the change applies from the next chat message. Console
 * senders, players lacking the permission and calls with any arguments each get an error line
 * instead.
 */
package org.spigotmc.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.spigotmc.system.Main;

public class COMMAND_chatoff implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Main.getInstance().getPrefix() + " " + Main.getInstance().getConfigLoader().getNoPlayerMessage());
            return true;
        }

        Player p = (Player) sender;

        // Usage text for the NotEnoughArguments message, which is sent whenever any argument is
        // given, not only when too few are.
        String cmd = "§a/chat §c/ §a/spam";

        if (p.hasPermission("chat.manage")) {
            if (args.length == 0) {
                // The one command both mutes and unmutes: a muted chat becomes unmuted, and an
                // open chat becomes muted.
                if(!Main.getInstance().isChatMuted()) {
                    Main.getInstance().setChatMuted(true);

                    Bukkit.broadcastMessage(Main.getInstance().getConfig().getString("Prefixes.Prefix").replaceAll("&", "§")
                            + " " + Main.getInstance().getConfig().getString("Messages.Command.MuteChat.On").replaceAll("&", "§"));
                } else {
                    Main.getInstance().setChatMuted(false);

                    Bukkit.broadcastMessage(Main.getInstance().getConfig().getString("Prefixes.Prefix").replaceAll("&", "§")
                            + " " + Main.getInstance().getConfig().getString("Messages.Command.MuteChat.Off").replaceAll("&", "§"));
                }
            } else {
                p.sendMessage(Main.getInstance().getConfig().getString("Prefixes.Error").replaceAll("&", "§") + " " +
                        Main.getInstance().getConfig().getString("Messages.NotEnoughArguments").replaceAll("%command%", cmd)
                                .replaceAll("&", "§"));
            }
        } else {
            p.sendMessage(Main.getInstance().getConfig().getString("Prefixes.Error").replaceAll("&", "§") + " " +
                    Main.getInstance().getConfig().getString("Messages.NoPermission").replaceAll("&", "§"));

        }

        return true;
    }
}
