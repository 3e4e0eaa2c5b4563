// Stand-in for the Kalah engine's agent package, written from this project's calls.
package MKAgent;

public enum MsgType {
    START, STATE, END
}
