/*
 * Carries an item event: its position, an event-type string and a payload.
 */
package app.callback;

public interface ItemListener {
    void onItemEvent(int position, String eventType, String payload);
}
