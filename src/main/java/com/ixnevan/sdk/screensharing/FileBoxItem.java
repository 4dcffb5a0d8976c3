/*
 * Models one shared file in a session's file box and its download lifecycle. An item moves from
 * READY_TO_DOWNLOAD to TRANSFER_IN_PROGRESS when startDownload is called, and to AVAILABLE_LOCALLY
 * when the transfer completes, after which getFilePath points at the local copy. Progress and
 * state changes reach the consumer through two listener types that are registered and removed per
 * item. Only items for which isOwnItem returns true are meant to be removed with removeItem.
 */
package com.ixnevan.sdk.screensharing;

/**
 * Items come from ScreenSharingSession.getFileBoxItems and FileBoxCallback.onFileBoxItemAdded, and
 * getId matches the id later reported by onFileBoxItemRemoved. getFilePath may be empty until the
 * state is AVAILABLE_LOCALLY, so callers check getState first. The startDownload overload that
 * takes a path saves into that folder.
 */
public interface FileBoxItem {

    /**
     * Represents the state of a item in the ready to download list.
     */
    enum State {
        /**
         * The item was added and it's ready to be downloaded, but the
         * {@link FileBoxItem#startDownload(String)}
         * method wasn't called.
         */
        READY_TO_DOWNLOAD,
        /**
         * The item's transfer is currently in progress.
         */
        TRANSFER_IN_PROGRESS,
        /**
         * The file is available locally, the transfer was completed.
         */
        AVAILABLE_LOCALLY,
    }

    /**
     * Listener for state transitions; because the new state is passed in, a handler can decide
     * which properties are meaningful, for example reading getFilePath only on AVAILABLE_LOCALLY.
     * It stays registered until removeStateChangeCallback is called with the same instance.
     */
    interface StateChangeCallback {

        /**
         * This method is called whenever the item's state has changed. Based on the
         * state you can interrogate the item's properties.
         *
         * @param state the new state of the item.
         */
        void onStateChanged(State state);
    }

    /**
     * Listener for download progress, fired periodically while the state is TRANSFER_IN_PROGRESS
     * with a percentage from 0 to 100. Unregister it through removeTransferProgressCallback with
     * the same instance so the item stops holding a reference to it.
     */
    interface TransferProgressCallback {
        /**
         * When the item's status is
         * {@link com.ixnevan.sdk.screensharing.FileBoxItem.State#TRANSFER_IN_PROGRESS} this
         * callback will be triggered periodically. Consumers may use it to indicator the progress.
         *
         * @param percentage transfer of the data in percents [0..100] that was already done.
         */
        void onProgress(int percentage);
    }

    /**
     * The unique id of the file box item.
     *
     * @return the id.
     */
    long getId();

    /**
     * Returns the size of the item in bytes.
     *
     * @return the size in bytes.
     */
    long getSizeInBytes();

    /**
     * Returns the item's name.
     *
     * @return the name of the item.
     */
    String getFileName();

    /**
     * Returns the item's state.
     *
     * @return the item's state.
     */
    State getState();

    /**
     * Returns the file's path, it may be empty, depending on the state of the item.
     *
     * @return the path where the file was downloaded.
     */
    String getFilePath();

    /**
     * Removes the item from its file box. The removed item will not be cached locally in the device.
     */
    void removeItem();

    /**
     * Returns if the item will be able to be removed by the consumer, with
     * {@link #removeItem()}.
     *
     * @return {@code true} if it's own, {@code false} if it belongs to the remote party.
     */
    boolean isOwnItem();

    /**
     * Starts downloading the file onto the device. The state of the item will change to
     * {@link State#TRANSFER_IN_PROGRESS} and
     * {@link com.ixnevan.sdk.screensharing.FileBoxItem.TransferProgressCallback} will be
     * invoked periodically until the file will be completely transferred.
     * <p>
     * After the transfer is completed, the status of the item will be
     * {@link State#AVAILABLE_LOCALLY} and the file will be accessible with the help of
     * {@link #getFilePath()}
     */
    void startDownload();

    /**
     * Starts downloading the file onto the device. The file will be saved in the specified folder
     * on the device. The state of the item will change to
     * {@link State#TRANSFER_IN_PROGRESS} and
     * {@link TransferProgressCallback} will be
     * invoked periodically until the file will be completely transferred.
     * <p>
     * After the transfer is completed, the status of the item will be {@link State#AVAILABLE_LOCALLY}.
     */
    void startDownload(String path);

    /**
     * Cancels the download in progress.
     */
    void cancelDownload();

    /**
     * Callback to inform of the item's transfer in progress.
     * @param callback the callback that will be invoked when the transfer is progressing.
     */
    void addTransferProgressCallback(TransferProgressCallback callback);

    /**
     * Remove previously registered progress callback to avoid memory leaks.
     * @param callback the callback that should be removed and won't be invoked anymore.
     */
    void removeTransferProgressCallback(TransferProgressCallback callback);

    /**
     * Add a new callback for registering item's state changes.
     * @param callback the callback that will be invoked any time the item's state changes.
     */
    void addStateChangeCallback(StateChangeCallback callback);

    /**
     * Removes an existing state changed callback.
     * @param callback The callback that should be removed and will not be called again.
     */
    void removeStateChangeCallback(StateChangeCallback callback);
}
