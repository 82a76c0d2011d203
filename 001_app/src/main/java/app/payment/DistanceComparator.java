/*
 * Orders HitPoint objects by how far each radius lies from a fixed target, so that sorting puts
 * the farther one first.
 */
package app.payment;

public class DistanceComparator implements ValueComparator {

    private final float target;

    public DistanceComparator(float target) {
        this.target = target;
    }

    @Override
    public int compare(Object a, Object b) {
        HitPoint hitPoint = (HitPoint) a;
        HitPoint hitPoint2 = (HitPoint) b;

        float distanceA = Math.abs(hitPoint.getRadius() - target);
        float distanceB = Math.abs(hitPoint2.getRadius() - target);

        // Target 10, radii 4 and 9 give distances 6 and 1; since 1 < 6 it returns -1 and a sorts
        // first.
        return (distanceB < distanceA) ? -1 : (distanceA == distanceB ? 0 : 1);
    }

}
