/*
 * Chooses a move for the bot by building a fixed-depth tree of legal moves, scoring its leaves
 * with a weighted board evaluation, and searching it with minimax and alpha-beta pruning.
 * computeMove sets the shared static botSide first, and computeGameTree, minMax and
 * computeHeuristics all read it to decide whose score is maximized. It then builds the tree, runs
 * minMax on the root, and returns the pocket of the first root child whose score matches the best.
 * scoreMax keeps that best score after the call.
 */
package Deadlock;

import MKAgent.Board;
import MKAgent.Kalah;
import MKAgent.Move;
import MKAgent.Side;

public class Bot {

    public static Side botSide;
    public static double scoreMax;

    /**
     * Weights for the heuristic terms in computeHeuristics; each term is multiplied by its weight
     * and added to the score.
     */
    public static final double MAX_SCORING_WELL_WEIGHT = 0.9;
    public static final double ACER_WEIGHT = 1.2;
    public static final double EARNER_WEIGHT = 1.25;
    public static final double MAX_WELL_DIFFERENCE_WEIGHT = 0.3;
    public static final double ESCAPER_WEIGHT = 1.3;
    public static final double NON_EMPTY_WEIGHT = 0.275;

    /**
     * Returns the minimax value of state: a childless node keeps its stored score; otherwise each
     * unscored child inherits this node's alpha and beta, is searched recursively and marked
     * scored, and the best child value for the side to move is returned.
     */
    private static double minMax(BoardState state){

        if (state.childrenState.size() == 0 ){
            return state.currentScore;
        } else {
            // Max or min is chosen by moveNext rather than by depth parity, so two levels in a row
            // can both maximize when the same side moves again.
            if (Bot.botSide == state.moveNext) { // MAXIMIZE
                double temp = -99999;

                for (int i=0;i<state.childrenState.size();i++){
                    if (state.childrenState.get(i).scored == false){
                        state.childrenState.get(i).alpha = state.alpha;
                        state.childrenState.get(i).beta = state.beta;

                        state.childrenState.get(i).currentScore = minMax(state.childrenState.get(i));
                        state.childrenState.get(i).scored = true;
                    }

                    if (state.childrenState.get(i).currentScore > temp){
                        temp = state.childrenState.get(i).currentScore;
                    }

                    if (state.alpha < temp) {
                        state.alpha = temp;
                    }

                    // Alpha Beta Pruning
                    if (state.beta < temp) {
                        // The running max already exceeds beta, a value the minimizing parent can
                        // get elsewhere, so the remaining children cannot change the result.
                        // Example: beta 3 and a child scoring 5 ends the loop.
                        break;
                    }
                }

                return temp; // Return Max Child
            }
            else if (Bot.botSide.opposite() == state.moveNext){ // MINIMIZE

                double temp = 99999;
                for (int i = 0; i < state.childrenState.size(); i++){
                    if (state.childrenState.get(i).scored == false){
                        state.childrenState.get(i).alpha = state.alpha;
                        state.childrenState.get(i).beta = state.beta;

                        state.childrenState.get(i).currentScore = minMax(state.childrenState.get(i));
                        state.childrenState.get(i).scored = true;
                    }

                    if (temp > state.childrenState.get(i).currentScore) { // bandingkan child score dengan score sekarang.
                        temp = state.childrenState.get(i).currentScore;
                    }

                    if (temp < state.beta) {
                        state.beta = temp;
                    }

                    if (temp < state.alpha) {
                        // Mirror cutoff: the running minimum is below alpha, which the maximizing
                        // parent already has, so the remaining children are skipped.
                        break;
                    }
                }

                return temp; // Return Min Child

            }

        }
        return state.currentScore;
    }

    public static int computeMove(Board g, Side mySide) throws CloneNotSupportedException {
        Bot.botSide = mySide;
        // The root has the bot to move, so minMax maximizes at the top; pocket 0 marks it as
        // having no parent move.
        BoardState root = new BoardState(g, null, Bot.botSide, 0, 1);

        // Root is depth 1 and leaves are at depth 8, so the search looks seven moves ahead. A node
        // with no legal move above that depth is scored like a leaf, by its final stores.
        computeGameTree(root, 1, 8);

        double bestScore = minMax(root);
        scoreMax = bestScore;
        
        // bestScore is copied from one child's score, so the exact == finds it whenever the root
        // has a child. Ties go to the lowest pocket, and 0 is returned only when there are no
        // legal moves.
        for (int i=0;i<root.childrenState.size();i++){
            if (root.childrenState.get(i).currentScore == bestScore) {
                return root.childrenState.get(i).parentPocket;
            }
        }
        return 0;
    }

    /**
     * Builds the tree depth-first. For each pocket 1 to 7, it clones the board and tests legality;
     * each legal move is played on the clone and becomes a child whose moveNext is the side
     * returned by makeMove. It recurses until currentDepth reaches maxDepth.
     */
    public static void computeGameTree(BoardState head, int currentDepth, int maxDepth) throws CloneNotSupportedException {
        if (maxDepth > currentDepth){
            for (int i=1;i<=7;i++){
                Kalah gameTemp = new Kalah((Board) head.currentState.clone());
                Move temp = new Move(head.moveNext, i);
                if (gameTemp.isLegalMove(temp)){
                    Side last = Kalah.makeMove(gameTemp.getBoard(), temp);
                    BoardState child = new BoardState(gameTemp.getBoard(), head, last, i, currentDepth+1);
                    head.newChild(child);
                    computeGameTree( child, currentDepth+1, maxDepth);
                }
            }
        }
        // A leaf at max depth, and a node where the game has ended, have no children.
        if (head.childrenState.size() == 0) {
            head.currentScore = computeHeuristics(head.currentState);
            head.scored = true;
        }
    }

    /**
     * Returns true when some lower pocket x on the given side holds exactly i - x seeds, so a sow
     * from x stops in pocket i. Example: i = 5 with pocket 2 holding 3 seeds gives true; i = 1
     * always gives false.
     */
    public static boolean canBeEaten(Board g,Side mySide, int i){
        boolean skor = false;

        for (int x=i-1;x>0;x--){
            if (g.getSeeds(mySide,x) == i - x) {
                skor = true;
                break;
            }
        }

        return skor;
    }

    /**
     * Scores a board from botSide's view as a weighted sum of six terms; a larger score is better
     * for the bot.
     */
    public static double computeHeuristics(Board g) {
        double mancalaDiff = 0;
        double myStore = g.getSeedsInStore(Bot.botSide);
        double opponentStore = g.getSeedsInStore(Bot.botSide.opposite());
        Side mySide = Bot.botSide;

        double emptyHole = 0;
        double opponentEmptyHole = 0;
        double maxWellDiff = 0;
        double score = 0;
        double extraTurnHoles = 0;
        double freeMancala = 0;

        // The store difference is weighted toward the leader: the larger store counts twice, minus
        // the smaller, and the result is negated when the opponent leads. Example: stores 10 and 4
        // give 16, stores 4 and 10 give -16, and equal stores give 0.
        if (myStore == 0 && opponentStore == 0) {
            mancalaDiff = 0;
        } else if (myStore == opponentStore) {
            mancalaDiff = 0;
        } else {
            double maxStore = 0;
            double minStore = 0;
            if (myStore > opponentStore) {
                maxStore = myStore;
                minStore = opponentStore;
            } else {
                maxStore = opponentStore;
                minStore = myStore;
            }

            mancalaDiff = ((maxStore * 2.0) - minStore);

            if (opponentStore > myStore){
                mancalaDiff *= -1.0;
            }

        }

        /*
            Points Earner
         */
        score = mancalaDiff * MAX_SCORING_WELL_WEIGHT;

        /*
            Capture opponent hole
         */
        for (int i=1;i<=7;i++){
            // An empty own pocket that an exact sow from a lower own pocket can reach adds
            // getSeedsOp(mySide, i) to the capture term.
            if (g.getSeeds(mySide, i) == 0) {
                if (canBeEaten(g, mySide, i)) {
                    emptyHole += g.getSeedsOp(mySide, i);
                }
            }
        }
        score += emptyHole*ACER_WEIGHT;

        /*
            Keep having turn
         */
        for (int i=1;i<=7;i++){
            // Pocket i holding 8 - i seeds counts as an extra-turn hole, because its last seed
            // lands exactly in the store. Example: pocket 3 with 5 seeds.
            if (7-i+1 == g.getSeeds(mySide, i)) {
                extraTurnHoles++;
            }
        }
        score += extraTurnHoles*EARNER_WEIGHT;

        /*
            Maximize well difference
         */
        int mysideTemp = 0;
        for (int i = 1;i<=7;i++){
            mysideTemp += g.getSeeds(mySide, i);
        }
        int opponentTemp = 0;
        for (int i = 1;i<=7;i++){
            opponentTemp += g.getSeeds(mySide.opposite(), i);
        }
        // Positive when the bot has more seeds left in its pockets than the opponent has in
        // theirs.
        maxWellDiff = mysideTemp - opponentTemp;
        score += maxWellDiff*MAX_WELL_DIFFERENCE_WEIGHT;


        /*
            Nggak di made opponent
         */
        for (int i=1;i<=7;i++){
            // Same reachable-empty-pocket test from the opponent's side, but subtracted, so boards
            // where the opponent can capture score lower.
            if (g.getSeeds(mySide.opposite(), i) == 0) {
                if (canBeEaten(g, mySide.opposite(), i)) {
                    opponentEmptyHole -= g.getSeedsOp(mySide.opposite(), i);
                }
            }
        }
        score += opponentEmptyHole*ESCAPER_WEIGHT;

        /*
            Securing free moves (each non-empty hole adds to the score)
         */
        for (int i=1;i<=7;i++){
            if (g.getSeeds(mySide,i) != 0) {
                freeMancala++;
            }

        }
        score += freeMancala*NON_EMPTY_WEIGHT;

        return score;
    }

}
