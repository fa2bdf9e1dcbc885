/*
 * A named, ordered list of FontCharacter glyphs that GWT RPC can serialize; the name is a plain
 * field kept beside the inherited list contents, and the constructors follow ArrayList's.
 */
package ac.uk.icl.dell.gwt.canvas.client;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.ArrayList;
import java.util.Collection;

public class Font extends ArrayList<FontCharacter> implements IsSerializable {

  private String fontName;

  /**
   * This form starts with an empty name rather than null.
   */
  public Font() {
    fontName = "";
  }

  public Font(String fontName) {
    this.fontName = fontName;
  }

  public Font(String fontName, int initialCapacity) {
    super(initialCapacity);
    this.fontName = fontName;
  }

  public Font(String fontName, Collection<? extends FontCharacter> c) {
    super(c);
    this.fontName = fontName;
  }

  public String getFontName() {
    return fontName;
  }

  public void setFontName(String fontName) {
    this.fontName = fontName;
  }

}
