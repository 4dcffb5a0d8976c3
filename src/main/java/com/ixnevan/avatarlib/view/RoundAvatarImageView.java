/*
 * Image view that shows an avatar as a round or plain bitmap drawable, loaded through the factory
 * registered in RoundAvatarImageLoaderFactoryManager, which must be set before any load. A load
 * asked for before the view has a size is remembered, and a layout listener repeats it once width
 * and height are positive. The view acts as the loader's Callback: on success it rewraps the
 * loaded bitmap, and on either outcome it drops the loader it held since the load began.
 */
package com.ixnevan.avatarlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixnevan.sdk.assistarsessionui.a.R;

import java.util.HashSet;
import java.util.Set;

public class RoundAvatarImageView extends AppCompatImageView implements IRoundAvatarImageLoader.Callback {

    private int m_PlaceHolderId;
    /**
     * URL waiting for the view to gain a size; cleared when the layout listener replays it.
     */
    private String m_pendingUrl = null;
    private boolean m_isCircular = true;
    /**
     * Loaders with a request in flight, held until their success or error callback removes them.
     */
    private final Set<IRoundAvatarImageLoader> m_loaderReferences = new HashSet<>();

    public RoundAvatarImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, AttributeSet attrs) {
        addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Unchanged bounds are ignored, so relayouts without movement do not replay the load.
            if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                return;
            }

            final String pendingUrl = m_pendingUrl;
            if (pendingUrl != null) {
                final boolean isSizeValid = right - left > 0 && bottom - top > 0;
                if (!isSizeValid) {
                    return;
                }

                // Cleared before reloading so later layout changes do not start the same load
                // again.
                m_pendingUrl = null;
                // Replays with the placeholder delayed and without cancelling Picasso's request
                // for this view.
                loadAvatarImageInternal(pendingUrl, true, null, false);
            }
        });

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAvatarImageView);
            int placeHolderId = 0;
            int attributeCount = a.getIndexCount();

            // Only attributes actually set in the layout are visited; isCircular defaults to true.
            for (int i = 0; i < attributeCount; ++i) {
                int attrIndex = a.getIndex(i);
                if (attrIndex == R.styleable.RoundAvatarImageView_placeHolder) {
                    placeHolderId = a.getResourceId(attrIndex, 0);
                } else if (attrIndex == R.styleable.RoundAvatarImageView_isCircular) {
                    m_isCircular = a.getBoolean(attrIndex, true);
                }
            }

            a.recycle();

            // Without a placeholder attribute the id stays zero, so a load that never starts
            // clears the image.
            if (placeHolderId != 0) {
                setPlaceHolder(placeHolderId);
            }
        } else {
            setImageDrawable(null);
        }
    }

    public void loadAvatarImage(@Nullable String url, boolean delayPlaceholder) {
        loadAvatarImageInternal(url, delayPlaceholder, null);
    }

    /**
     * @param url       the image url
     * @param testingCallback used by tests to follow the loading state
     */
    void loadAvatarImageInternal(@Nullable String url, boolean delayPlaceholder, @Nullable IRoundAvatarImageLoader.TestingCallback testingCallback) {
        loadAvatarImageInternal(url, delayPlaceholder, testingCallback, true);
    }

    private void loadAvatarImageInternal(@Nullable String url, boolean delayPlaceholder, @Nullable IRoundAvatarImageLoader.TestingCallback testingCallback, boolean shouldCancelPendingRequest) {
        // The smaller side is the requested square size, zero before layout.
        int optimalSize = Math.min(getWidth(), getHeight());
        // With no size yet the URL is saved for the layout listener, but the load below still
        // runs, unresized.
        if (optimalSize == 0) {
            m_pendingUrl = url;
        }

        // The factory is used without a null check, so initLoaderFactory must have run.
        final IRoundAvatarImageLoaderFactory factory = RoundAvatarImageLoaderFactoryManager.getLoaderFactory();
        final IRoundAvatarImageLoader loader = factory.createLoader();
        if (loader.tryLoad(optimalSize, url, m_PlaceHolderId, this, getContext(), shouldCancelPendingRequest, delayPlaceholder, testingCallback, this)) {
            keepReferenceToLoader(loader);
        } else {
            // When no load starts, the placeholder is shown, or the image is cleared if none is
            // set, and a test is told it has finished.
            setAvatarFromResource(m_PlaceHolderId);

            if (testingCallback != null) {
                testingCallback.onFinished();
            }
        }
    }

    /**
     * Relies on the drawable placed by the loader being a BitmapDrawable, and removes the loader
     * once the result is shown.
     */
    @Override
    public void onImageLoadedIntoImageView(@NonNull IRoundAvatarImageLoader loader) {
        // wrap the loaded bitmap into a round or plain drawable
        setAvatar(((BitmapDrawable) getDrawable()).getBitmap());
        invalidate();
        releaseReferenceToLoader(loader);
    }

    @Override
    public void onError(@NonNull IRoundAvatarImageLoader loader) {
        releaseReferenceToLoader(loader);
    }

    /**
     * Stores the id for later fallbacks and shows it right away.
     */
    public void setPlaceHolder(int placeHolderId) {
        m_PlaceHolderId = placeHolderId;
        setAvatarFromResource(placeHolderId);
    }

    /**
     * Zero clears the image; a non-zero id whose bitmap cannot be decoded throws
     * IllegalStateException.
     */
    private void setAvatarFromResource(int resourceId) {
        if (resourceId != 0) {
            Bitmap b = RoundedBitmapHelper.getBitmapFromResourceId(getContext(), resourceId);
            if (b == null) {
                throw new IllegalStateException("bitmap is null");
            }
            setAvatar(b);
        } else {
            setImageDrawable(null);
        }
    }

    private void setAvatar(@NonNull Bitmap bitmap) {
        setImageDrawable(m_isCircular
                ? RoundedBitmapHelper.createRoundedBitmapDrawable(getResources(), bitmap)
                : RoundedBitmapHelper.createBitmapDrawable(getResources(), bitmap));
    }

    private void keepReferenceToLoader(@NonNull IRoundAvatarImageLoader loader) {
        m_loaderReferences.add(loader);
    }

    private void releaseReferenceToLoader(@NonNull IRoundAvatarImageLoader loader) {
        m_loaderReferences.remove(loader);
    }
}
