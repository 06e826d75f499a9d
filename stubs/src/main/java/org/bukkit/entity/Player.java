// Stand-in for the Bukkit API's Player: a named sender with the permissions given when it joined.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final List<String> permissions;

    public Player(String name, List<String> permissions) {
        super(name);
        this.permissions = permissions;
    }

    /**
     * Only listed names count; Bukkit's also applies op status and defaults.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }
}
