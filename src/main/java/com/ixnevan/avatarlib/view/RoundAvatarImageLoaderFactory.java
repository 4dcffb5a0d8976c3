/*
 * Default factory returning a new Picasso-backed RoundAvatarImageLoader on each call.
 */
package com.ixnevan.avatarlib.view;

import androidx.annotation.NonNull;

public class RoundAvatarImageLoaderFactory implements IRoundAvatarImageLoaderFactory {

    @Override
    @NonNull
    public IRoundAvatarImageLoader createLoader() {
        return new RoundAvatarImageLoader();
    }
}
