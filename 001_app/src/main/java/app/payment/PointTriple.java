/*
 * Keeps the first three HitPoints of the given array, in order, and ignores any extra elements. An
 * array shorter than three throws ArrayIndexOutOfBoundsException.
 */
package app.payment;

/**
 * Holds three points.
 */
public final class PointTriple {
    
    private final HitPoint first;
    private final HitPoint second;
    private final HitPoint third;

    public PointTriple(HitPoint[] points) {
        this.first = points[0];
        this.second = points[1];
        this.third = points[2];
    }

    public HitPoint getFirst() {
        return first;
    }

    public HitPoint getThird() {
        return third;
    }

    public HitPoint getSecond() {
        return second;
    }

   
}
