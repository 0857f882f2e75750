/*
 * Single-method callback that receives a boolean hit flag.
 */
package app.touch;

public interface TouchSpanListener {
    public void setTouchSpanHit(boolean hit);
}
