/*
 * Contract for loading an avatar image from a URL into an ImageView. A Callback reports success or
 * error, and an optional TestingCallback lets tests follow the load's progress.
 */
package com.ixnevan.avatarlib.view;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IRoundAvatarImageLoader {

    interface Callback {

        void onImageLoadedIntoImageView(@NonNull IRoundAvatarImageLoader loader);

        void onError(@NonNull IRoundAvatarImageLoader loader);
    }

    /**
     * Returns whether a load was started; callers treat false as nothing to load.
     */
    boolean tryLoad(int sizePx, @Nullable String url, int placeHolderResourceId, @NonNull ImageView imageView, @NonNull Context context, boolean shouldCancelPendingRequest, boolean delayPlaceholder, @Nullable TestingCallback testingCallback, @NonNull Callback callback);

    interface TestingCallback {
        void onUpdating();
        void onFinished();
    }
}
