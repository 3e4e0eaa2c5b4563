/*
 * Runs the bot as a text-protocol agent: it reads newline-terminated messages from standard input,
 * parses them with Protocol, and prints replies to standard output. A START message fixes the
 * bot's side and, when the bot goes first, plays pocket 2 without search. STATE messages update
 * the shared Kalah board; on the bot's turn it either swaps once, if it went second, or sends the
 * move from Bot.computeMove. botSide and botIsSecond carry side state between messages, and END or
 * a failed state message ends the loop.
 */
package Deadlock;

import MKAgent.Board;
import MKAgent.InvalidMessageException;
import MKAgent.Kalah;
import MKAgent.MsgType;
import MKAgent.Protocol;
import MKAgent.Side;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class Main {

    public static Side botSide;
    public static boolean botIsSecond;
    private static final int holes = 7;
    private static final int seeds = 7;
    private static Reader input = new BufferedReader(new InputStreamReader(System.in));

    public static void sendMsg(String msg) {
        System.out.print(msg);
        System.out.flush();
    }

    /**
     * Reads one character at a time up to and including the newline. End of input before a newline
     * raises EOFException, which main's IOException handler logs before returning.
     */
    public static String recvMsg() throws IOException {
        StringBuilder message = new StringBuilder();
        int newCharacter;

        do {
            newCharacter = input.read();
            if (newCharacter == -1)
                throw new EOFException("Input ended unexpectedly.");
            message.append((char) newCharacter);
        } while (newCharacter != '\n');

        return message.toString();
    }

    public static void main(String[] args) {
        Kalah g = new Kalah(new Board(holes, seeds));

        try {
            while (true) {
                String message = recvMsg();

                try {
                    MsgType msgtype = Protocol.getMessageType(message);

                    switch (msgtype) {
                        case START:
                            try {
                                boolean first = Protocol.interpretStartMsg(message);
                                if (first) { // jika bot pertama.
                                    Main.botSide = Side.SOUTH;
                                    System.out.print(Protocol.createMoveMsg(2));
                                } else { // Bot second
                                    Main.botSide = Side.NORTH;
                                    Main.botIsSecond = true;
                                }
                                break;
                            } catch (Exception e) {
                                System.err.println(e.getMessage());
                            }
                            // an unreadable start message falls through to state handling

                        case STATE:
                            try {
                                Protocol.MoveTurn turn = Protocol.interpretStateMsg(message, g.getBoard());
                                if (turn.again) {
                                    if (turn.move == -1) { // jika awal maka harus switch side
                                        Main.botSide = Main.botSide.opposite();
                                    }
                                    // The bot that went second always swaps on its first turn and
                                    // flips botSide to the side it takes over; clearing
                                    // botIsSecond makes every later turn run the search.
                                    if (Main.botIsSecond) {
                                        System.out.print(Protocol.createSwapMsg());
                                        Main.botSide = Main.botSide.opposite();
                                        Main.botIsSecond = false; // kalo second pasti swap.
                                    } else {
                                        int move = Bot.computeMove(g.getBoard(), Main.botSide); // Masukkan side yang mau ke compute disini.
                                        System.out.print(Protocol.createMoveMsg(move));
                                    }
                                }

                            } catch (Exception e) {
                                System.err.println(e.getMessage());
                                // Any failure while handling a state, including one thrown by the
                                // search, ends the agent.
                                return;
                            }
                            break;

                        case END:
                            return;

                    }
                } catch (InvalidMessageException e) {
                    System.err.println(e.getMessage());
                    // An unrecognized message is logged and skipped, and the loop waits for the
                    // next one.
                    continue;
                }
            }

        } catch (IOException e) {

            System.err.println(e.getMessage());
            return;
        }
    }
}
