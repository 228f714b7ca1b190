package adapter;

/** Something a list adapter is told about after it has its items (the tool chat: a message to show again). */
public interface AdapterEvent {
}
