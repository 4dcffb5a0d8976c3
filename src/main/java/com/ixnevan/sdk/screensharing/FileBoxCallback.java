package com.ixnevan.sdk.screensharing;

/**
 * Callback for adding and removing items from the file box.
 */
public interface FileBoxCallback {
    /**
     * A new item was added to the file box.
     *
     * @param item the added {@link FileBoxItem}.
     */
    void onFileBoxItemAdded(FileBoxItem item);

    /**
     * An existing item was removed from the file box.
     *
     * @param itemId the removed {@link FileBoxItem}'s id.
     */
    void onFileBoxItemRemoved(long itemId);
}
