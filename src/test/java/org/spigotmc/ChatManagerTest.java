package org.spigotmc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Server;

class ChatManagerTest {
    private static final File CONFIG = new File("plugins/ChatManager/config.yml");
    private static final String PREFIX = "§3§lChatManager §8| ", ERROR = "§4§lERROR §8| ";

    /** Starts the stand-in server with the plug-in, types the lines into its console and returns what it printed. */
    private static String run(String... lines) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Joining with newlines and then ending the stream lets the server's read loop stop after
        // the last line, so main returns.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Server.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    @BeforeEach
    void firstStart() {
        // Gives every test a first start; a missing file does no harm because the return value is
        // ignored.
        CONFIG.delete();
    }

    @Test
    void startWritesDefaultsAndRegistersBothCommandsForTheConsole() throws Exception {
        // Printed once per command, so four refusals show that both commands and both aliases
        // resolve to a command.
        String refused = "[console] " + PREFIX + "§cYou have to be a player, to execute that command§8.\n";
        assertEquals("[console] " + PREFIX + "§aThe Plugin has been succesfully enabled!\n"
                + "[console] " + PREFIX + "§bChatManager §8- §3by sample_author\n" + refused.repeat(4),
                run("console: /chatclear", "console: /cc", "console: /chat", "console: /spam"));
        // getValues(true) flattens nested sections, so this counts every string value in the file,
        // expected to be eight default messages.
        assertEquals(8, YamlConfiguration.loadConfiguration(CONFIG).getValues(true).values().stream()
                .filter(String.class::isInstance).count());
    }

    @Test
    void editedMessagesAreUsedAfterARestart() throws Exception {
        run();
        YamlConfiguration config = YamlConfiguration.loadConfiguration(CONFIG);
        // The & codes are expected back as § codes, e.g. &6Chat printed as §6Chat followed by a
        // space.
        config.set("Prefixes.Prefix", "&6Chat");
        config.set("Messages.Command.MuteChat.On", "&cMuted");
        config.save(CONFIG);
        String printed = run("join alice chat.manage", "alice: /chat", "alice: hi");
        assertTrue(printed.startsWith("[console] §6Chat §aThe Plugin"), printed);
        // alice has chat.manage but not chat.bypass, so her chat is refused with the edited text
        // behind the unchanged ERROR prefix.
        assertTrue(printed.contains("[console] §6Chat §cMuted\n[alice] " + ERROR + "§cMuted\n"), printed);
    }

    @Test
    void chatClearBroadcastsBlankLinesAndWhoCleared() throws Exception {
        String printed = run("join alice chat.clear", "join bob", "alice: /cc");
        // Each blank line reaches bob as [bob] plus one space; limit -1 keeps a trailing empty
        // piece, so pieces minus one counts all 150.
        assertEquals(150, printed.split("\\[bob\\]  \n", -1).length - 1);
        for (String to : new String[] {"alice", "bob", "console"}) {
            assertTrue(printed.contains("[" + to + "] " + PREFIX + "§aThe chat has been cleared by §ealice§8.\n"));
        }
    }

    @Test
    void chatTogglesTheGlobalMuteForEveryone() throws Exception {
        // /spam runs the same command as /chat, so the mute goes on and off again and bob's chat
        // is broadcast in join order, then to the console.
        String printed = run("join alice chat.manage", "join bob", "alice: /chat", "alice: /spam", "bob: hi");
        assertTrue(printed.endsWith("[bob] " + PREFIX + "§aThe globalmute is activated§8.\n"
                + "[console] " + PREFIX + "§aThe globalmute is activated§8.\n"
                + "[alice] " + PREFIX + "§aThe globalmute is deactivated§8.\n"
                + "[bob] " + PREFIX + "§aThe globalmute is deactivated§8.\n"
                + "[console] " + PREFIX + "§aThe globalmute is deactivated§8.\n"
                + "[alice] <bob> hi\n[bob] <bob> hi\n[console] <bob> hi\n"), printed);
    }

    @Test
    void commandsRefuseArgumentsAndMissingPermissionToThatPlayerAlone() throws Exception {
        // alice holds both permissions, so her replies come only from the extra argument; bob
        // holds neither.
        String printed = run("join alice chat.clear chat.manage", "join bob",
                "alice: /cc now", "alice: /chat on", "bob: /chatclear", "bob: /spam");
        String noPermission = "[bob] " + ERROR + "§cYou have no permission to execute this command§8.\n";
        assertTrue(printed.endsWith("[alice] " + ERROR + "§cPlease use: §a§a/chatclear §c/ §a/cc\n"
                + "[alice] " + ERROR + "§cPlease use: §a§a/chat §c/ §a/spam\n"
                + noPermission + noPermission), printed);
    }

    @Test
    void mutedChatIsBlockedUnlessThePlayerMayBypass() throws Exception {
        String printed = run("join alice chat.manage", "join bob", "join carol chat.bypass",
                "alice: /chat", "bob: hello", "carol: hi");
        // bob's refusal is followed directly by carol's line, which bypass lets through to alice
        // first.
        assertTrue(printed.contains("[bob] " + ERROR + "§aThe globalmute is activated§8.\n[alice] <carol> hi\n"), printed);
        assertFalse(printed.contains("<bob> hello"), printed);
    }
}
