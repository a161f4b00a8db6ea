package recent.chat;

/**
 * Empty marker interface that declares no methods or behavior.
 */
public interface RecentChatMarker {
}
