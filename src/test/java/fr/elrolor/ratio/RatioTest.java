/*
 * Drives the plug-in end to end through the stub server: one server is started for the whole
 * class, each test feeds it console lines through run, and what players and the console print to
 * standard output is compared with the expected messages. Stub state is static and shared by all
 * tests, so each test joins players under its own names, and the reload test writes the config
 * file back before it ends.
 */
package fr.elrolor.ratio;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs, typed at the stand-in server. */
public class RatioTest {

    static final Path CONFIG = Paths.get("plugins/RatioCalculator/config.yml");

    @BeforeClass
    public static void start() throws Exception {
        // Deleting the file first makes the plug-in's enable copy the bundled config.yml, which
        // enableWritesTheBundledConfig then compares byte for byte.
        Files.deleteIfExists(CONFIG);
        // Al joins before the plug-in is enabled, so no listener sees this join, yet Al is online
        // for ratioShowsOwnFigures.
        Server.handle("join Al");
        Server.start();
    }

    static String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Capturing works because sendMessage prints each message as one line that starts with the
        // sender's name in brackets.
        System.setOut(new PrintStream(out, true));
        for (String line : lines) {
            Server.handle(line);
        }
        System.setOut(console);
        return out.toString();
    }

    static String figures(String name, String ratio, int kills, int deaths) {
        return "[" + name + "] \u00a76[Ratio] \u00a7fratio " + ratio + ", kills " + kills + ", deaths " + deaths + "\n";
    }

    @Test
    public void enableWritesTheBundledConfig() throws Exception {
        assertEquals(new String(Ratio.class.getResourceAsStream("/config.yml").readAllBytes()), Files.readString(CONFIG));
    }

    @Test
    public void laterJoinShowsFigures() throws Exception {
        // The first join of a new player is expected to print nothing; only the join after a quit
        // shows the figures.
        assertEquals(figures("Jo", "NaN", 0, 0), run("join Jo", "quit Jo", "join Jo"));
    }

    @Test
    public void deathAndPlayerKillAreCounted() throws Exception {
        // Lea's 1 kill over 0 deaths is expected as Infinity and Kim's 0 kills over 1 death as
        // 0.0, as double division gives; the plain death Kim has no killer and only adds Kim's
        // second death.
        assertEquals(figures("Kim", "0.0", 0, 1) + figures("Lea", "Infinity", 1, 0) + figures("Kim", "0.0", 0, 2),
                run("join Kim", "join Lea", "death Kim Lea", "death Kim"));
    }

    @Test
    public void ratioShowsOwnFigures() throws Exception {
        assertEquals(figures("Al", "NaN", 0, 0), run("Al /ratio"));
    }

    @Test
    public void ratioNameShowsOthersFigures() throws Exception {
        assertEquals("[Op] \u00a76[Ratio] \u00a7fBo: ratio NaN, kills 0, deaths 0\n",
                run("join Op", "join Bo", "op Op", "Op /ratio Bo"));
    }

    @Test
    public void reloadReadsEditsOnDisk() throws Exception {
        String bundled = Files.readString(CONFIG);
        run("join Ed", "quit Ed");
        Files.writeString(CONFIG, bundled.replace("join: true", "join: false"));
        assertEquals("[CONSOLE] \u00a76[Ratio] \u00a7aconfig reloaded.\n", run("ratio reload"));
        // With join set to false in the edited file, Ed's later join is expected to print nothing.
        assertEquals("", run("join Ed"));
        // Restoring the bundled text and reloading keeps the edit from reaching other tests that
        // share the server.
        Files.writeString(CONFIG, bundled);
        run("ratio reload");
    }

    @Test
    public void nothingSentWithoutPermissionTargetOrPlayer() throws Exception {
        // Pat is not op when asking about Sam or reload, after op the name Nobody is not online,
        // and the console's bare ratio names no player, so each line is expected to print nothing.
        assertEquals("", run("join Pat", "join Sam", "Pat /ratio Sam", "Pat /ratio reload", "op Pat",
                "Pat /ratio Nobody", "ratio"));
    }

}
