// Stand-in for a Minecraft server: loads the plug-in that plugin.yml names, then reads players, commands and chat from the console.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public static void main(String[] args) throws Exception {
        Bukkit.players.clear();
        Bukkit.pluginManager = new PluginManager();
        JavaPlugin plugin = (JavaPlugin) Class.forName(JavaPlugin.description().getString("main"))
                .getDeclaredConstructor().newInstance();
        plugin.onEnable();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            int colon = line.indexOf(": ");
            if (words[0].equals("join") && words.length > 1) {
                Bukkit.players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
                continue;
            }
            if (colon <= 0) {
                System.out.println("Unknown player: " + line);
                continue;
            }
            String name = line.substring(0, colon).trim();
            String text = line.substring(colon + 2);
            CommandSender sender = name.equals("console") ? Bukkit.getConsoleSender() : Bukkit.players.get(name);
            if (sender == null || !text.startsWith("/") && !(sender instanceof Player)) {
                System.out.println("Unknown player: " + name);
            } else if (text.startsWith("/")) {
                String[] command = text.substring(1).split(" +");
                Command found = plugin.getCommand(command[0]);
                if (found == null) {
                    System.out.println("Unknown command: /" + command[0]);
                } else {
                    found.execute(sender, command[0], Arrays.copyOfRange(command, 1, command.length));
                }
            } else {
                // Unlike Bukkit, the event fires on the reading thread, and the line is broadcast
                // in a fixed <name> text form rather than by the event's format and recipients.
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender);
                Bukkit.getPluginManager().callEvent(event);
                if (!event.isCancelled()) {
                    Bukkit.broadcastMessage("<" + name + "> " + text);
                }
            }
        }
    }
}
