/*
 * Plays a muted video onto this TextureView's surface and sizes the view to the video. Settings
 * come from XML attributes or configure(). When the surface texture becomes available, a new
 * MediaPlayer is built, given a URI or raw resource, and prepared asynchronously; onPrepared then
 * starts playback once the video size is known. Size callbacks store videoWidth and videoHeight
 * and request a layout, which onMeasure uses to keep the aspect ratio. Visibility changes pause
 * and resume the player, and destroying the texture or detaching the view releases it, so a later
 * texture rebuilds it from the stored settings.
 */
package com.melrivio.carshare.ui;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import java.io.IOException;

import com.melrivio.android.carsharing.vancouver.R;

import app.core.AppUtils2;
import okhttp3.internal.Util;

public final class TextureVideoView extends TextureView implements MediaPlayer.OnPreparedListener, TextureView.SurfaceTextureListener, MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Kept across players. While it is 0, the first player's session is saved here, and each
     * rebuilt player reuses it.
     */
    public int audioSessionId;
    public boolean looping;
    public MediaPlayer mediaPlayer;
    public int rawResourceId;
    public Surface surface;
    public boolean useNaturalSize;
    public Uri videoUri;
    public int videoHeight;
    public int videoWidth;
    /**
     * Set by onPrepared and cleared by releasePlayer; onSurfaceTextureSizeChanged restarts
     * playback only while it is true.
     */
    private boolean prepared;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextureVideoView);
        try {
            // Attributes are read by position from the TextureVideoView styleable, and 0 for the
            // resource means no raw resource.
            this.rawResourceId = a.getResourceId(3, 0);
            this.looping = a.getBoolean(0, false);
            String videoUriStr = a.getString(1);
            // The string may be absent; AppUtils2.isValidUri later decides whether this URI is
            // used at all.
            this.videoUri = AppUtils2.parseUri(videoUriStr);
            this.useNaturalSize = a.getBoolean(2, false);
        } finally {
            // These steps sit in finally, so the view is made transparent, registered as its own
            // surface texture listener and made focusable even if reading the attributes throws.
            a.recycle();
            setOpaque(false);
            setSurfaceTextureListener(this);
            setFocusable(true);
            setFocusableInTouchMode(true);
            requestFocus();
        }
    }

    /**
     * Only stores the values and does not rebuild the player, so they take effect at the next
     * onSurfaceTextureAvailable; a valid videoUri still wins over rawResourceId.
     */
    public void configure(int rawResourceId, boolean looping, boolean useNaturalSize) {
        this.rawResourceId = rawResourceId;
        this.looping = looping;
        this.useNaturalSize = useNaturalSize;
    }

    /**
     * The player is released before the view leaves the window.
     */
    public void onDetachedFromWindow() {
        releasePlayer();
        super.onDetachedFromWindow();
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the video size is unknown or useNaturalSize is set, these default sizes are kept,
        // with the video size as the fallback.
        int width = getDefaultSize(this.videoWidth, widthMeasureSpec);
        int height = getDefaultSize(this.videoHeight, heightMeasureSpec);
        // Fit the measured size to the video's aspect ratio unless the natural size is wanted
        if (!(this.useNaturalSize || this.videoWidth <= 0 || this.videoHeight <= 0)) {
            // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is MeasureSpec.AT_MOST.
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            int widthCompensated;
            if (1073741824 == widthSpecMode && 1073741824 == heightSpecMode) {
                widthCompensated = width;
                // Both sides are fixed, so the side too long for the video ratio is shrunk. For a
                // 1000x1000 spec and a 1920x1080 video, 1920*1000 > 1080*1000, so height becomes
                // 1080*1000/1920 = 562 and width stays 1000.
                if (this.videoWidth * height < this.videoHeight * width) {
                    widthCompensated = (this.videoWidth * height) / this.videoHeight;
                } else if (this.videoWidth * height > this.videoHeight * width) {
                    height = (this.videoHeight * width) / this.videoWidth;
                }
                width = widthCompensated;
            } else if (1073741824 == widthSpecMode) {
                // Width is fixed and height follows the ratio: 720 wide for a 1920x1080 video
                // gives 405, unless height is AT_MOST and 405 exceeds its limit, in which case the
                // limit is kept.
                widthCompensated = (this.videoHeight * width) / this.videoWidth;
                if (Integer.MIN_VALUE != heightSpecMode || widthCompensated <= height) {
                    height = widthCompensated;
                }
            } else if (1073741824 == heightSpecMode) {
                // Height is fixed, and the same rule applies with width and height swapped.
                widthCompensated = (this.videoWidth * height) / this.videoHeight;
                if (Integer.MIN_VALUE != widthSpecMode || widthCompensated <= width) {
                    width = widthCompensated;
                }
            } else {
                // Neither side is fixed: start from the video size, scale width down if an AT_MOST
                // height is exceeded, then scale height down if an AT_MOST width is still
                // exceeded.
                widthCompensated = this.videoWidth;
                int heightCompensated = this.videoHeight;
                if (Integer.MIN_VALUE == heightSpecMode && heightCompensated > height) {
                    widthCompensated = (this.videoWidth * height) / this.videoHeight;
                } else {
                    height = heightCompensated;
                }
                if (Integer.MIN_VALUE == widthSpecMode && widthCompensated > width) {
                    height = (this.videoHeight * width) / this.videoWidth;
                } else {
                    width = widthCompensated;
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Called after prepareAsync completes. The texture buffer is set to the video size, and
     * playback starts only when both reported dimensions are non-zero.
     */
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.prepared = true;
        this.videoWidth = mediaPlayer.getVideoWidth();
        this.videoHeight = mediaPlayer.getVideoHeight();
        if (this.videoWidth != 0 && this.videoHeight != 0) {
            getSurfaceTexture().setDefaultBufferSize(this.videoWidth, this.videoHeight);
            this.mediaPlayer.start();
        }
    }

    /**
     * A valid URI takes priority over the raw resource, and with neither, no source is set.
     * Resources.NotFoundException becomes IOException so the caller's catch handles a missing
     * resource, and the descriptor is closed in every case once the player has taken it.
     */
    public void applyDataSource() throws IOException {
        if (AppUtils2.isValidUri(this.videoUri)) {
            this.mediaPlayer.setDataSource(getContext(), this.videoUri);
        } else if (this.rawResourceId != 0) {
            AssetFileDescriptor afd = null;
            try {
                afd = getResources().openRawResourceFd(this.rawResourceId);
                if (afd != null) {
                    this.mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                }
            } catch (Resources.NotFoundException e) {
                throw new IOException(e);
            } finally {
                Util.closeQuietly(afd);
            }
        }
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Each new texture gets a fresh Surface and a fresh player; the old player is released
        // first so only one exists at a time.
        this.surface = new Surface(surfaceTexture);
        if (this.surface != null && (this.rawResourceId != 0 || AppUtils2.isValidUri(this.videoUri))) {
            releasePlayer();
            try {
                this.mediaPlayer = new MediaPlayer();
                // Reuses a session saved from an earlier player, otherwise records this player's
                // session for later rebuilds.
                if (this.audioSessionId != 0) {
                    this.mediaPlayer.setAudioSessionId(this.audioSessionId);
                } else {
                    this.audioSessionId = this.mediaPlayer.getAudioSessionId();
                }
                this.mediaPlayer.setOnPreparedListener(this);
                this.mediaPlayer.setOnVideoSizeChangedListener(this);
                // The data source must be set before prepareAsync. The listeners are registered
                // before it so that onPrepared and size changes reach this view.
                applyDataSource();
                this.mediaPlayer.setSurface(this.surface);
                this.mediaPlayer.setVideoScalingMode(2);
                // Audio is muted on both channels.
                this.mediaPlayer.setVolume(0.0f, 0.0f);
                this.mediaPlayer.setLooping(this.looping);
                this.mediaPlayer.setScreenOnWhilePlaying(true);
                this.mediaPlayer.setAudioStreamType(3);
                this.mediaPlayer.prepareAsync();
            } catch (IOException | IllegalStateException | IllegalArgumentException e) {
                // Any failure while building the player is logged, and the half-built player is
                // released, leaving mediaPlayer null.
                Log.w("TextureVideoView", "Video could not be prepared", e);
                releasePlayer();
            }
        }
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surfacetexture, int width, int height) {
        // Restarts playback after a resize only for a prepared player and a non-empty size.
        if (this.mediaPlayer != null && this.prepared && width > 0 && height > 0) {
            this.mediaPlayer.start();
        }
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets TextureView release the SurfaceTexture itself; the Surface wrapping
        // it and the player are released here first.
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        releasePlayer();
        return true;
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surfacetexture) {
    }

    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // The width and height arguments are ignored in favour of the player's getters, and a zero
        // dimension changes nothing.
        this.videoWidth = mediaPlayer.getVideoWidth();
        this.videoHeight = mediaPlayer.getVideoHeight();
        if (this.videoWidth != 0 && this.videoHeight != 0) {
            getSurfaceTexture().setDefaultBufferSize(this.videoWidth, this.videoHeight);
            // Triggers onMeasure so the view follows the new aspect ratio.
            requestLayout();
        }
    }

    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any value other than 0 (View.VISIBLE) pauses a playing player; becoming visible starts
        // the player again when a source is configured.
        if (visibility != 0) {
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            }
        } else if (this.mediaPlayer != null && (this.rawResourceId != 0 || AppUtils2.isValidUri(this.videoUri))) {
            this.mediaPlayer.start();
        }
    }

    public void setBackgroundDrawable(Drawable background) {
        // A background reaches the superclass only below API 24 and is dropped from API 24 on.
        if (Build.VERSION.SDK_INT < 24) {
            super.setBackgroundDrawable(background);
        }
    }

    /**
     * Does nothing when there is no player. Otherwise it resets and releases the player and clears
     * prepared, so later size changes cannot restart it.
     */
    public void releasePlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.prepared = false;
        }
    }
}
