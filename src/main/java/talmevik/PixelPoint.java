/*
 * Holds one integer pixel coordinate of a candidate point, later turned into a Vertex.
 */
package talmevik;

public class PixelPoint {
    public int pixelX;
    public int pixelY;

    public PixelPoint(int pixelX, int pixelY) {
        this.pixelX = pixelX;
        this.pixelY = pixelY;
    }
}
