// Stand-in for the Kalah engine's agent package, written from this project's calls.
package MKAgent;

public class Board implements Cloneable {

    private final int holes;
    // One row a side, indexed by Side.ordinal(); column 0 is the store, columns 1..holes the holes.
    private int[][] board;

    public Board(int holes, int seeds) {
        this.holes = holes;
        this.board = new int[2][holes + 1];
        for (int hole = 1; hole <= holes; hole++) {
            board[0][hole] = seeds;
            board[1][hole] = seeds;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Board copy = (Board) super.clone();
        copy.board = new int[][] {board[0].clone(), board[1].clone()};
        return copy;
    }

    public int getNoOfHoles() {
        return holes;
    }

    public int getSeeds(Side side, int hole) {
        return board[side.ordinal()][hole];
    }

    public void setSeeds(Side side, int hole, int seeds) {
        board[side.ordinal()][hole] = seeds;
    }

    // The seeds in the hole facing this one, on the other side.
    public int getSeedsOp(Side side, int hole) {
        return board[side.opposite().ordinal()][holes + 1 - hole];
    }

    public int getSeedsInStore(Side side) {
        return board[side.ordinal()][0];
    }

    public void setSeedsInStore(Side side, int seeds) {
        board[side.ordinal()][0] = seeds;
    }
}
