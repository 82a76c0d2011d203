package app.payment;

public class EmptyMarker {
}
