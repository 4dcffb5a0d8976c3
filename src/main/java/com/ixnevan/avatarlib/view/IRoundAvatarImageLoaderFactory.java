/*
 * Creates the IRoundAvatarImageLoader instances used for avatar loads.
 */
package com.ixnevan.avatarlib.view;

import androidx.annotation.NonNull;

public interface IRoundAvatarImageLoaderFactory {

    @NonNull
    IRoundAvatarImageLoader createLoader();
}
