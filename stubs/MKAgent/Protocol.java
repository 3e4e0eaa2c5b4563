// Stand-in for the Kalah engine's agent package, written from this project's calls.
package MKAgent;

public class Protocol {

    public static class MoveTurn {
        // The hole just played, or -1 for a swap.
        public int move;
        // True when the agent moves next.
        public boolean again;
    }

    public static MsgType getMessageType(String message) throws InvalidMessageException {
        if (message.startsWith("START;")) {
            return MsgType.START;
        } else if (message.startsWith("CHANGE;")) {
            return MsgType.STATE;
        } else if (message.equals("END\n")) {
            return MsgType.END;
        }
        throw new InvalidMessageException("Not an engine message: " + message.trim());
    }

    // True when the agent starts as South, false as North.
    public static boolean interpretStartMsg(String message) throws InvalidMessageException {
        switch (message) {
            case "START;South\n":
                return true;
            case "START;North\n":
                return false;
            default:
                throw new InvalidMessageException("Bad start message: " + message.trim());
        }
    }

    // Reads CHANGE;<move>;<state>;<turn> and writes the state into the board.
    public static MoveTurn interpretStateMsg(String message, Board board) throws InvalidMessageException {
        String[] parts = message.trim().split(";", -1);
        int holes = board.getNoOfHoles();
        String[] counts = parts.length == 4 ? parts[2].split(",", -1) : new String[0];
        if (counts.length != 2 * (holes + 1) || !parts[3].matches("YOU|OPP|END")) {
            throw new InvalidMessageException("Bad state message: " + message.trim());
        }

        MoveTurn turn = new MoveTurn();
        int[] seeds = new int[counts.length];
        try {
            turn.move = parts[1].equals("SWAP") ? -1 : Integer.parseInt(parts[1]);
            for (int i = 0; i < counts.length; i++) {
                seeds[i] = Integer.parseInt(counts[i]);
            }
        } catch (NumberFormatException e) {
            throw new InvalidMessageException("Bad number in state message: " + e.getMessage());
        }

        // North's holes 1..holes and store come first, then South's.
        for (int hole = 1; hole <= holes; hole++) {
            board.setSeeds(Side.NORTH, hole, seeds[hole - 1]);
            board.setSeeds(Side.SOUTH, hole, seeds[holes + hole]);
        }
        board.setSeedsInStore(Side.NORTH, seeds[holes]);
        board.setSeedsInStore(Side.SOUTH, seeds[2 * holes + 1]);
        turn.again = parts[3].equals("YOU");
        return turn;
    }

    public static String createMoveMsg(int hole) {
        return "MOVE;" + hole + "\n";
    }

    public static String createSwapMsg() {
        return "SWAP\n";
    }
}
