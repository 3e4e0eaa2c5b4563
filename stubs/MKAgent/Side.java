// Stand-in for the Kalah engine's agent package, written from this project's calls.
package MKAgent;

public enum Side {
    NORTH, SOUTH;

    public Side opposite() {
        return this == NORTH ? SOUTH : NORTH;
    }
}
