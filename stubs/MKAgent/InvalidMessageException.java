// Stand-in for the Kalah engine's agent package, written from this project's calls.
package MKAgent;

public class InvalidMessageException extends Exception {

    public InvalidMessageException(String message) {
        super(message);
    }
}
