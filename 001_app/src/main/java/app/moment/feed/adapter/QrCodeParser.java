package app.moment.feed.adapter;

/**
 * Type of MomentListAdapter's settings field, which nothing in the app sets or reads.
 */
public class QrCodeParser {
}
