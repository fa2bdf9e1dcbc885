/*
 * A checked exception that the FontCharacter constructors throw, with no message, for a character
 * outside printable ASCII; its constructors mirror Exception's.
 */
package ac.uk.icl.dell.gwt.canvas.client;

public class FontCharacterException extends Exception {

  public FontCharacterException() { }

  public FontCharacterException(String message) {
    super(message);
  }

  public FontCharacterException(Throwable cause) {
    super(cause);
  }

  public FontCharacterException(String message, Throwable cause) {
    super(message, cause);
  }

}
