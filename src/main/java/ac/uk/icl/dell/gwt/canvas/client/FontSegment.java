/*
 * An ordered run of FontPoint values, one of the strokes a FontCharacter holds; it adds nothing to
 * ArrayList beyond GWT RPC serializability.
 */
package ac.uk.icl.dell.gwt.canvas.client;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.ArrayList;
import java.util.Collection;

public class FontSegment extends ArrayList<FontPoint> implements IsSerializable {

  public FontSegment() { }

  public FontSegment(int initialCapacity) {
    super(initialCapacity);
  }

  public FontSegment(Collection<? extends FontPoint> c) {
    super(c);
  }

}
