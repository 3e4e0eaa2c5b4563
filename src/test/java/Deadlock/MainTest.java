/*
 * Tests start Deadlock.Main as a separate JVM, using the current java binary and the class path
 * Main was loaded from, then type protocol lines to it and check what it prints. Each test calls
 * start, then send, then output, in that order. send closes the agent's input after the listed
 * lines. output blocks until the agent's stdout closes, then requires the process to exit within
 * 60 seconds with code 0.
 */
package Deadlock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

// Runs Deadlock.Main in its own process, as the engine does, and types the engine's lines to it.
class MainTest {

    private static Process start() throws Exception {
        // The code source location is the directory or jar Main was loaded from, and it becomes
        // the child's -cp.
        String classes = Paths.get(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        return new ProcessBuilder(java, "-cp", classes, "Deadlock.Main").start();
    }

    private static void send(Process agent, String... lines) throws IOException {
        OutputStream in = agent.getOutputStream();
        for (String line : lines) {
            in.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // Closing stdin lets the agent see end of input after the last line instead of waiting for
        // more.
        in.close();
    }

    private static String output(Process agent) throws Exception {
        // readAllBytes returns only when the agent's stdout closes, so all output is collected
        // before waitFor.
        String out = new String(agent.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(agent.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, agent.exitValue());
        return out;
    }

    @Test
    void waitsSilentlyForLinesAndExitsOnEnd() throws Exception {
        Process agent = start();
        // Half a second for startup; available() being 0 shows nothing was printed before any
        // message arrived.
        Thread.sleep(500);
        assertTrue(agent.isAlive());
        assertEquals(0, agent.getInputStream().available());
        send(agent, "END");
        assertEquals("", output(agent));
    }

    @Test
    void firstPlayerOpensWithTwoThenPlaysNorthAfterTheOpponentSwaps() throws Exception {
        Process agent = start();
        // North's only seeds lie in hole 4, which is empty on South's side.
        send(agent, "START;South",
                "CHANGE;SWAP;0,0,0,5,0,0,0,0,7,0,8,0,8,8,8,1;YOU",
                "CHANGE;4;0,0,0,0,0,0,0,1,0,0,0,0,0,0,0,97;END",
                "END");
        assertEquals("MOVE;2\nMOVE;4\n", output(agent));
    }

    @Test
    void secondPlayerSwapsThenPlaysSouth() throws Exception {
        Process agent = start();
        // In the last state South holds seeds in holes 1 to 3 only, North in holes 5 to 7 only.
        send(agent, "START;North",
                "CHANGE;2;8,7,7,7,7,7,7,0,7,0,8,8,8,8,8,1;YOU",
                "CHANGE;SWAP;8,7,7,7,7,7,7,0,7,0,8,8,8,8,8,1;OPP",
                "CHANGE;1;0,0,0,0,9,9,9,30,9,9,9,0,0,0,0,14;YOU");
        // Any of holes 1 to 3 is accepted, since those are South's only non-empty holes.
        assertTrue(output(agent).matches("SWAP\nMOVE;[123]\n"));
    }

    @Test
    void reportsLinesThatAreNoMessagesAndReadsOn() throws Exception {
        Process agent = start();
        send(agent, "", "HELLO", "START;South");
        assertEquals("MOVE;2\n", output(agent));
        // Both the blank line and HELLO come before START, yet the move is still printed, so
        // errors go to stderr and do not stop the agent.
        String errors = new String(agent.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(errors.contains("HELLO"));
    }
}
