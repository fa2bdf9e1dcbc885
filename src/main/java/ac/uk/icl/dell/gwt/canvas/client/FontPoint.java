package ac.uk.icl.dell.gwt.canvas.client;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * One point of a FontSegment. It implements IsSerializable so GWT RPC can send it, and keeps a
 * no-arg constructor for that.
 */
public class FontPoint implements IsSerializable {

  private double x;

  private double y;

  public FontPoint() { }

  public FontPoint(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double getX() {
    return x;
  }

  public void setX(double x) {
    this.x = x;
  }

  public double getY() {
    return y;
  }

  public void setY(double y) {
    this.y = y;
  }

}
