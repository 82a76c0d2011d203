/*
 * Immutable integer x/y coordinate pair; both values are fixed at construction and only read
 * afterwards.
 */
package app.payment;

public class Position {
    private final int posX;
    private final int posY;

    public Position(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }
}
