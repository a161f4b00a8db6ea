/*
 * Declares an empty public class with no fields or methods.
 */
package album.media;

public class UnusedMarker {
}
