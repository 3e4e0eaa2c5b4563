// Stand-in for the Kalah engine's agent package, written from this project's calls.
package MKAgent;

public class Kalah {

    private final Board board;

    public Kalah(Board board) {
        this.board = board;
    }

    public Board getBoard() {
        return board;
    }

    public boolean isLegalMove(Move move) {
        return move.getHole() >= 1 && move.getHole() <= board.getNoOfHoles()
                && board.getSeeds(move.getSide(), move.getHole()) > 0;
    }

    // Plays the move on the board and returns the side that moves next.
    public static Side makeMove(Board board, Move move) {
        int holes = board.getNoOfHoles();
        Side side = move.getSide();
        Side other = side.opposite();
        int seeds = board.getSeeds(side, move.getHole());
        board.setSeeds(side, move.getHole(), 0);

        // Positions 1..holes are the mover's holes, holes+1 its store, and holes+2..2*holes+1 the
        // other side's holes; the other side's store is never sown.
        int position = move.getHole();
        for (; seeds > 0; seeds--) {
            position = position % (2 * holes + 1) + 1;
            if (position <= holes) {
                board.setSeeds(side, position, board.getSeeds(side, position) + 1);
            } else if (position == holes + 1) {
                board.setSeedsInStore(side, board.getSeedsInStore(side) + 1);
            } else {
                board.setSeeds(other, position - holes - 1, board.getSeeds(other, position - holes - 1) + 1);
            }
        }

        // Capture: the last seed fell into an empty hole of the mover's side facing seeds.
        if (position <= holes && board.getSeeds(side, position) == 1 && board.getSeedsOp(side, position) > 0) {
            board.setSeedsInStore(side, board.getSeedsInStore(side) + 1 + board.getSeedsOp(side, position));
            board.setSeeds(side, position, 0);
            board.setSeeds(other, holes + 1 - position, 0);
        }

        // Once a side's holes are empty, the other side's seeds go to its own store.
        if (holesEmpty(board, side) || holesEmpty(board, other)) {
            for (Side owner : Side.values()) {
                for (int hole = 1; hole <= holes; hole++) {
                    board.setSeedsInStore(owner, board.getSeedsInStore(owner) + board.getSeeds(owner, hole));
                    board.setSeeds(owner, hole, 0);
                }
            }
        }

        return position == holes + 1 ? side : other;
    }

    private static boolean holesEmpty(Board board, Side side) {
        for (int hole = 1; hole <= board.getNoOfHoles(); hole++) {
            if (board.getSeeds(side, hole) > 0) {
                return false;
            }
        }
        return true;
    }
}
