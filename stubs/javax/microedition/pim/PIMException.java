/*
 * Stand-in for the phone's address book (JSR-75 PIM API), which no registry serves and
 * MicroEmulator does not implement: the failure of an address book operation.
 */
package javax.microedition.pim;

public class PIMException extends Exception {

    public PIMException(String message) {
        super(message);
    }
}
