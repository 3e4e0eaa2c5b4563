package Deadlock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MKAgent.Board;
import MKAgent.Side;
import org.junit.jupiter.api.Test;

class BotTest {

    // Holes 1..7 and the store of each side.
    private static Board board(int[] south, int southStore, int[] north, int northStore) {
        Board board = new Board(7, 0);
        for (int hole = 1; hole <= 7; hole++) {
            board.setSeeds(Side.SOUTH, hole, south[hole - 1]);
            board.setSeeds(Side.NORTH, hole, north[hole - 1]);
        }
        board.setSeedsInStore(Side.SOUTH, southStore);
        board.setSeedsInStore(Side.NORTH, northStore);
        return board;
    }

    @Test
    void heuristicsWeighsEachTerm() {
        Bot.botSide = Side.SOUTH;
        Board board = board(new int[] {1, 0, 5, 2, 0, 0, 0}, 10, new int[] {0, 2, 0, 0, 0, 3, 0}, 4);
        double stores = (2 * 10 - 4) * 0.9;
        // South's empty holes 2 and 6 are reached by hole 1 and hole 4; they face North's 3 and 2.
        double captures = (3 + 2) * 1.2;
        // Hole 3 with 5 seeds ends in the store.
        double freeTurns = 1 * 1.25;
        double wells = (8 - 5) * 0.3;
        // North's empty hole 4 is reached by its hole 2 and faces South's hole 4 with 2 seeds.
        double threats = -2 * 1.3;
        double nonEmpty = 3 * 0.275;
        assertEquals(stores + captures + freeTurns + wells + threats + nonEmpty,
                Bot.computeHeuristics(board), 1e-9);

        Bot.botSide = Side.NORTH;
        assertTrue(Bot.computeHeuristics(board) < 0);
    }

    @Test
    void canBeEatenWhenALowerHoleEndsThere() {
        Board board = board(new int[] {0, 0, 2, 0, 0, 0, 0}, 0, new int[7], 0);
        assertTrue(Bot.canBeEaten(board, Side.SOUTH, 5));
        assertFalse(Bot.canBeEaten(board, Side.SOUTH, 4));
        assertFalse(Bot.canBeEaten(board, Side.SOUTH, 1));
        assertFalse(Bot.canBeEaten(board, Side.NORTH, 5));
    }

    @Test
    void computeMoveTakesTheCapture() throws Exception {
        // South's hole 3 ends in its empty hole 4, which faces North's 20 seeds.
        Board board = board(new int[] {1, 0, 1, 0, 0, 0, 0}, 0, new int[] {1, 0, 0, 20, 0, 0, 0}, 0);
        assertEquals(3, Bot.computeMove(board, Side.SOUTH));
    }

    @Test
    void computeMoveValuesAGameEndByItsStores() throws Exception {
        // South's hole 5 captures North's last seed, which ends the game 53 to 45.
        Board board = board(new int[] {0, 0, 0, 1, 1, 0, 0}, 50, new int[] {0, 1, 0, 0, 0, 0, 0}, 45);
        assertEquals(5, Bot.computeMove(board, Side.SOUTH));
    }
}
