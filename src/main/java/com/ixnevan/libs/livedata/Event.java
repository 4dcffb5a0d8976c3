package com.ixnevan.libs.livedata;

/**
 * A value sent through LiveData that is to be handled once (a dialog to show, a navigation).
 * Kotlin callers read getContentIfNotHandled() also as contentIfNotHandled.
 */
public class Event<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    public boolean getHasBeenHandled() {
        return hasBeenHandled;
    }

    /** Returns the content the first time, null afterwards. */
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
