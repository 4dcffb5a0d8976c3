/*
 * Holds the process-wide loader factory in a volatile static, so a factory set on one thread is
 * seen by others. getLoaderFactory returns null until initLoaderFactory runs.
 */
package com.ixnevan.avatarlib.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RoundAvatarImageLoaderFactoryManager {

    private static volatile IRoundAvatarImageLoaderFactory s_LoaderFactory;

    public static void initLoaderFactory(@NonNull IRoundAvatarImageLoaderFactory factory) {
        s_LoaderFactory = factory;
    }

    @Nullable
    public static IRoundAvatarImageLoaderFactory getLoaderFactory() {
        return s_LoaderFactory;
    }
}
