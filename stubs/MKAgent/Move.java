// Stand-in for the Kalah engine's agent package, written from this project's calls.
package MKAgent;

public class Move {

    private final Side side;
    private final int hole;

    public Move(Side side, int hole) {
        this.side = side;
        this.hole = hole;
    }

    public Side getSide() {
        return side;
    }

    public int getHole() {
        return hole;
    }
}
