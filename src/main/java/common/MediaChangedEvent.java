package common;

/** Posted when a downloaded file is added or deleted, so the lists refresh. */
public final class MediaChangedEvent {
}
