package app.db.marker;

/** Marker interface. */
public interface DbMarker {
}
