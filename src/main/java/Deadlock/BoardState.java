/*
 * Holds one node of the game tree that Bot builds and searches: the board after the move from
 * parentPocket, the side to move next, its depth, links to parent and children, and the score and
 * alpha-beta bounds filled in during search.
 */
package Deadlock;

import MKAgent.Board;
import MKAgent.Side;

import java.util.ArrayList;

public class BoardState {

    public BoardState parentState;
    public int parentPocket;
    public ArrayList<BoardState> childrenState;
    public Board currentState;
    /**
     * Set once currentScore holds a final value, so minMax reuses it instead of searching the node
     * again.
     */
    public boolean scored;

    public double currentScore;
    public int currentDepth;
    public Side moveNext;

    public double alpha;
    public double beta;

    public BoardState(Board game, BoardState parent, Side moveNext, int parentPocket, int currentDepth){
        this.parentState = parent;
        this.currentState = game;
        this.moveNext = moveNext;
        this.currentDepth = currentDepth;
        this.scored = false;
        this.childrenState = new ArrayList<BoardState>();
        this.parentPocket = parentPocket;
        this.alpha = -99999;
        this.beta = 99999;
    }

    public void newChild(BoardState state){
        this.childrenState.add(state);
    }

}
