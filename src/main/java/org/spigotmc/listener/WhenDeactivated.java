/*
 * Blocks player chat while the global mute is on. Each chat event from a player without
 * chat.bypass is cancelled, and the sender is told why with the cached mute-on message.
 */
package org.spigotmc.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.spigotmc.system.Main;

public class WhenDeactivated implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();

        if(Main.getInstance().isChatMuted() && !p.hasPermission("chat.bypass")) {
            e.setCancelled(true);

            p.sendMessage(Main.getInstance().getConfigLoader().getErrorPrefix() + " " +
                    Main.getInstance().getConfigLoader().getMuteChatOnMessage());
        }
    }
}
