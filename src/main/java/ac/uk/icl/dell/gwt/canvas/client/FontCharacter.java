/*
 * One glyph of a Font: the character it draws, its width, and the FontSegment strokes it holds as
 * list contents. The value constructors reject any character outside printable ASCII with
 * FontCharacterException, while the no-argument form skips that check.
 */
package ac.uk.icl.dell.gwt.canvas.client;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.ArrayList;
import java.util.Collection;

public class FontCharacter extends ArrayList<FontSegment> implements IsSerializable {

  /**
   * These defaults of 0 and -1 remain only when the no-argument constructor is used and no setter
   * runs afterwards.
   */
  private char character = 0;

  private double width = -1;

  public FontCharacter() { }

  public FontCharacter(char character, double width) throws FontCharacterException {
    if (character < 0x20 ||
        character > 0x7e) { // printable ASCII
      throw new FontCharacterException();
    }
    this.character = character;
    this.width = width;
  }

  public FontCharacter(char character, double width, int initialCapacity) throws FontCharacterException {
    super(initialCapacity);
    if (character < 0x20 ||
        character > 0x7e) { // printable ASCII
      throw new FontCharacterException();
    }
    this.character = character;
    this.width = width;
  }

  public FontCharacter(char character, double width, Collection<? extends FontSegment> c)
      throws FontCharacterException {
    super(c);
    if (character < 0x20 ||
        character > 0x7e) { // printable ASCII
      throw new FontCharacterException();
    }
    this.character = character;
    this.width = width;
  }

  public double getWidth() {
    return width;
  }

  public void setWidth(double width) {
    this.width = width;
  }

  public char getCharacter() {
    return character;
  }

  /**
   * There is no range check here, so only the constructors keep the character within 0x20 to 0x7e.
   */
  public void setCharacter(char character) {
    this.character = character;
  }

}
