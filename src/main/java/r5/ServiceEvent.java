package r5;

/** Posted when the clipboard service stops, so the home screen's switch turns off. */
public final class ServiceEvent {
}
