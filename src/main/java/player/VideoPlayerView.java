package player;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lorlelin.juju.R;

/**
 * The view of the study player: the video, its cover image until playback starts, and the screen
 * button at the bottom right that switches between portrait and landscape.
 */
public class VideoPlayerView extends FrameLayout {

    private final VideoView videoView;
    private final ImageView coverView;
    private final ImageView screenView;
    private int startTime;

    public VideoPlayerView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        screenView = new ImageView(context);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        addView(screenView, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        videoView.setOnPreparedListener(mp -> coverView.setVisibility(GONE));
    }

    /** True: the button leaves full screen; false: it enters it. */
    public void setBtnScreen(boolean fullScreen) {
        screenView.setImageResource(fullScreen ? R.drawable.g3_ic_screen_exit : R.drawable.g3_ic_screen_full);
    }

    public ImageView getScreen() {
        return screenView;
    }

    /** The cover image view, for the caller to load the cover into. */
    public ImageView setFm() {
        return coverView;
    }

    public void setVisFM(boolean visible) {
        coverView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Where the next play() starts, in milliseconds. */
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setVideo(String path) {
        videoView.setVideoPath(path);
    }

    public void play() {
        videoView.seekTo(startTime);
        videoView.start();
    }

    void stop() {
        videoView.stopPlayback();
    }
}
