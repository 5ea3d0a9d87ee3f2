/*
 * Holds the cap, 600, on how many shuffled candidate pixels the triangulation thread adds.
 */
package talmevik;

public class MaxPoints {
    public static int maxPoints;

    static {
        maxPoints = 600;
    }
}
