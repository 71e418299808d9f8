package com.zalsabex.three.vo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

/**
 * Wraps a value that is to be consumed once, such as the answer to a button press, so that a
 * screen coming back does not handle the same answer again.
 */
public class Event<T> {

    private final T content;

    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Wraps each value of source in a new Event.
     */
    public static <T> LiveData<Event<T>> wrap(LiveData<T> source) {
        return Transformations.map(source, Event::new);
    }

    /**
     * Returns the content the first time and null afterwards.
     */
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    /**
     * Returns the content whether or not it has been handled.
     */
    public T peekContent() {
        return content;
    }
}
