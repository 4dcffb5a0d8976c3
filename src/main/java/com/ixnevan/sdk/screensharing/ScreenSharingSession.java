/*
 * Adds file sharing to a TeamViewerSession. Files passed to shareFiles land in the file box,
 * getFileBoxItems returns its current contents, and FileBoxCallback listeners hear about additions
 * and removals, so a UI can take one snapshot and then follow the changes.
 */
package com.ixnevan.sdk.screensharing;

import android.net.Uri;

import java.util.List;

/**
 * Share problems such as too many files or files too large have matching ErrorCallback codes with
 * the SHAREFILES prefix.
 */
public interface ScreenSharingSession extends TeamViewerSession {

    /**
     * Share one or multiple files with the partner(s) connected to the Session. The list of all the files currently
     * available to be requested by the partner can be observed with the {@link FileBoxCallback}.
     *
     * @param files one file uri or multiple file uris.
     */
    void shareFiles(Uri... files);

    /**
     * The available items that are put into the file box, which are ready for download by
     * the partners to whom the item was sent. The items are represented as:
     * {@link FileBoxItem}
     *
     * @return the items put into the file box and that may be downloaded.
     */
    List<FileBoxItem> getFileBoxItems();

    /**
     * Register an observer to be notified whenever items are added or removed to the file box.
     *
     * @param callback the callback to be informed.
     */
    void addFileBoxCallback(FileBoxCallback callback);

    /**
     * Removes a previously registered observer.
     *
     * @param callback The callback to be removed and that won't be called anymore.
     */
    void removeFileBoxCallback(FileBoxCallback callback);
}
