// Stand-in for the Bukkit API's JavaPlugin: its commands come from plugin.yml, its config is plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.file.FileConfiguration;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private final File configFile;
    private FileConfiguration config;

    protected JavaPlugin() {
        YamlConfiguration description = description();
        configFile = new File(new File("plugins", description.getString("name")), "config.yml");
        ConfigurationSection section = description.getConfigurationSection("commands");
        for (String name : section.getKeys(false)) {
            Command command = new Command();
            commands.put(name, command);
            for (String alias : section.getStringList(name + ".aliases")) {
                commands.put(alias, command);
            }
        }
    }

    public static YamlConfiguration description() {
        return YamlConfiguration.loadConfiguration(new InputStreamReader(
                JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
    }

    public void onEnable() {
    }

    /**
     * Unlike Bukkit, defaults from a config.yml inside the jar are not applied; with no file on
     * disk this is an empty configuration.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : new YamlConfiguration();
        }
        return config;
    }

    public void saveConfig() {
        configFile.getParentFile().mkdirs();
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            // Bukkit logs this failure through the plug-in's logger; here it goes to standard
            // output.
            System.out.println("Could not save " + configFile);
        }
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }
}
