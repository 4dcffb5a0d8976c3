/*
 * Loads an avatar with Picasso and reports the outcome through the Callback. It can cancel the
 * view's earlier request, fills a size token in the URL, resizes to a square, and sets a round
 * placeholder or none. With a TestingCallback the request skips the memory cache and is tagged,
 * then paused and resumed around onUpdating, so a test sees the in-progress state before
 * completion.
 */
package com.ixnevan.avatarlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class RoundAvatarImageLoader implements IRoundAvatarImageLoader {

    /**
     * Bounds for the size put into the URL; sizes double from the minimum and stop at the maximum.
     */
    private static final int ACCOUNT_PICTURE_SIZE_MINIMUM = 16;
    private static final int ACCOUNT_PICTURE_SIZE_MAXIMUM = 512;
    private static final String ACCOUNT_PICTURE_SIZE_SUBSTITUTION = "[size]";

    @Override
    public boolean tryLoad(
            int sizePx,
            @Nullable String url,
            int placeHolderResourceId,
            @NonNull ImageView imageView,
            @NonNull Context context,
            boolean shouldCancelPendingRequest,
            boolean delayPlaceholder,
            @Nullable TestingCallback testingCallback,
            @NonNull Callback callback) {
        if (shouldCancelPendingRequest) {
            Picasso.get().cancelRequest(imageView);
        }

        // The size token is replaced by the rounded size, so sizePx 100 becomes 128.
        if (url != null && url.contains(ACCOUNT_PICTURE_SIZE_SUBSTITUTION)) {
            url = url.replace(ACCOUNT_PICTURE_SIZE_SUBSTITUTION, String.valueOf(getOptimalAvatarSize(sizePx)));
        }

        // A null or empty URL starts nothing and returns false, leaving the caller to show its
        // placeholder.
        if (url != null && !url.isEmpty()) {
            RequestCreator request = Picasso.get().load(url);

            // A size of zero, as before the view is laid out, skips resizing.
            if (sizePx > 0) {
                request.resize(sizePx, sizePx);
            }

            if (delayPlaceholder) {
                request.noPlaceholder();
            } else {
                Bitmap placeholderBitmap = RoundedBitmapHelper.getBitmapFromResourceId(context, placeHolderResourceId);
                request.placeholder(RoundedBitmapHelper.createRoundedBitmapDrawable(context.getResources(), placeholderBitmap));
            }

            if (testingCallback != null) {
                request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                request.tag(testingCallback);
            }

            // Each outcome calls the view callback first and then onFinished, so a test finishes
            // only after the view has handled the result.
            request.into(imageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    callback.onImageLoadedIntoImageView(RoundAvatarImageLoader.this);

                    if (testingCallback != null) {
                        testingCallback.onFinished();
                    }
                }

                @Override
                public void onError(Exception e) {
                    callback.onError(RoundAvatarImageLoader.this);

                    if (testingCallback != null) {
                        testingCallback.onFinished();
                    }
                }
            });

            // Pausing the tag holds the request so onUpdating runs while the load is still
            // pending.
            if (testingCallback != null) {
                Picasso picasso = Picasso.get();
                picasso.pauseTag(testingCallback);
                testingCallback.onUpdating();
                picasso.resumeTag(testingCallback);
            }

            return true;
        }

        return false;
    }

    /**
     * Doubles from 16 until reaching sizePx or 512: sizePx 100 goes 16, 32, 64, 128 and returns
     * 128; 1000 stops at 512; 0 or less returns 16.
     */
    private static int getOptimalAvatarSize(int sizePx) {
        int closestSize = ACCOUNT_PICTURE_SIZE_MINIMUM;

        while (closestSize < sizePx && closestSize < ACCOUNT_PICTURE_SIZE_MAXIMUM) {
            closestSize *= 2;
        }

        return closestSize;
    }
}
