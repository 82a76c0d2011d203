/*
 * A point with a fixed radius and a hit count that starts at 1. hits checks whether a nearby
 * position and radius match this one, and callers raise the count with incrementHitCount.
 */
package app.payment;

public final class HitPoint extends ResultPoint {

    private final float radius;
    private int hitCount;

    public HitPoint(float x, float y, float radius) {
        super(x, y);
        this.radius = radius;
        hitCount = 1;
    }

    // radius doubles as the position tolerance and the value compared with this point's radius
    public boolean hits(float radius, float y, float x) {
        if (Math.abs(y - getY()) > radius || Math.abs(x - getX()) > radius) {
            return false;
        }
        float dr = Math.abs(radius - this.radius);
        // The radii match if they differ by at most 1, or by no more than this point's own radius.
        // For example, own radius 4 and given radius 7 give dr 3, and 3/4 = 0.75, so it hits.
        return dr <= 1.0f || dr / this.radius <= 1.0f;
    }

    public float getRadius() {
        return radius;
    }

    public int getHitCount() {
        return hitCount;
    }
    
    public void incrementHitCount() {
        hitCount += 1;
    }
    
}
