package player;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.bean.study_bean.StudyPayBean;

/**
 * The one video player of the study screens and the lesson it plays. attachView moves the player's
 * view into the given frame, so the portrait and the landscape screen share one playback.
 */
public class VideoPlayerManager {

    private static VideoPlayerManager instance;
    private VideoPlayerView player;
    private StudyPayBean bean;

    public static synchronized VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    public VideoPlayerView getPlayer() {
        if (player == null) {
            player = new VideoPlayerView(MyApp.getInstance());
        }
        return player;
    }

    public void attachView(FrameLayout frame) {
        VideoPlayerView view = getPlayer();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public StudyPayBean getBean() {
        return bean;
    }

    /** The lesson to play: the player loads its video. */
    public void setBean(StudyPayBean bean) {
        this.bean = bean;
        getPlayer().setVideo(bean.video);
    }

    /** Stops playback and forgets the player and its lesson. */
    public void release() {
        if (player != null) {
            player.stop();
            if (player.getParent() != null) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
        }
        player = null;
        bean = null;
    }
}
