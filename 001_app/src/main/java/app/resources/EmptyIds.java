package app.resources;

// Aapt-generated public final class
public final class EmptyIds {
}
