/*
 * Checked exception raised when a GlycoCT string matches no stored glycan name.
 */
package rennoRel;

public class GlycanDigestException extends Exception {
    public GlycanDigestException(String message) {
        super(message);
    }
}
