/*
 * Drives an Android MediaPlayer that draws into a SurfaceHolder supplied by a VideoPlayerView, and
 * keeps playback, progress display and buffering state in step with the surface's lifetime. A
 * start call records the URL and either applies it to the current surface at once or marks it as
 * pending. applyDisplay then opens the source, or reattaches an existing player. MediaPlayer
 * callbacks come back through small listener objects into the on* methods; onPrepared starts
 * playback and schedules a progress tick every 500 ms. A counter bumped by stopTracking
 * invalidates ticks scheduled earlier, so pause, completion and release end the loop without
 * removing the posted runnable.
 */
package com.jalnetor.yura.components.videoplayer;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.Window;
import android.view.WindowManager;

import com.jalnetor.yura.R;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.utils.BundleUtils;

public class VideoPlayerController {
	/**
	 * Read by seekProgress: while true, timer ticks leave the progress display alone so it is not
	 * moved under the user; it is not assigned in this class.
	 */
	boolean seeking;
	VideoPlayerView view;
	YActivity activity;

	SurfaceHolder surface;
	private SurfaceHolder.Callback surfaceCallback;

	private String mediaUrl;
	/**
	 * Generation counter matched by onProgressTick; each stopTracking increments it, so a tick
	 * carrying an older value neither updates nor reschedules.
	 */
	private int token;
	private boolean started;
	/**
	 * Starts true so resume() refuses to start anything before onPrepared has cleared it.
	 */
	private boolean completed = true;
	private boolean pausedForBuffering;
	private int bufferPercent;
	private Handler handler = new Handler();
	private int tickCount;
	private Runnable progressTask;
	private MediaPlayer player;
	private final int progressIntervalMs = 500;
	boolean surfacePending;
	boolean resumePending;
	/**
	 * Position to restore, with -1 meaning none; pause sets it only while playing, onPrepared
	 * consumes it, and any other value makes applyDisplay call resume().
	 */
	private int pendingSeekMs = -1;
	private final SeekBarListener usefulSeekListener = new SeekBarListener(this);
	private final PlayModeListener playMode = new PlayModeListener(this);

	@SuppressLint("SetJavaScriptEnabled")
	public VideoPlayerController(YActivity activity, VideoPlayerView view) {
		log("ctor()");
		this.view = view;
		this.activity = activity;

		log("getHolder().addCallback");
		surfaceCallback = createSurfaceCallback();

		this.view.attachListeners(surfaceCallback, usefulSeekListener, playMode);
	}

	public void startWithAspect(String url, float aspectRatio) {
		view.setAspectRatio(aspectRatio);
		startPlayer(url);
	}

	public void startWithSize(String url, Resolution size) {
		view.setVideoSize(size);
		startPlayer(url);
	}

	/**
	 * Resets started and resumePending so a new URL never inherits a resume meant for the previous
	 * one; without a surface, surfacePending records that applyDisplay is still owed.
	 */
	private void startPlayer(String url) {
		log("startPlayer, %s", url);
		mediaUrl = url;
		started = false;
		resumePending = false;
		if (surface != null) {
			log("Surface is ready: %s", surface);
			applyDisplay(surface);
			surfacePending = false;
		} else {
			log("Surface is NOT ready. Mark operation as pending.");
			surfacePending = true;
		}
	}

	/**
	 * The activity null check makes repeated calls harmless: only the first releases the player
	 * and the view, then drops all references.
	 */
	public void destroy() {
		log("Video controller destroy");
		if (activity != null) {
			stopTracking();
			if (player != null)
				releasePlayer();
			view.release();
			surface = null;
			activity = null;
			view = null;
			handler = null;
		}
	}

	/**
	 * Unlike destroy, the controller stays usable; with recreateSurface it drops the current
	 * holder and asks the view for a fresh one through the same callback.
	 */
	public void release(boolean recreateSurface) {
		log("releasePlayer");
		stopTracking();
		if (player != null)
			releasePlayer();

		bufferPercent = 0;
		pendingSeekMs = -1;
		mediaUrl = null;

		if (recreateSurface) {
			resumePending = false;
			surfacePending = false;
			surface = null;
			view.createSurface(surfaceCallback);
		}
	}

	private void releasePlayer() {
		log("player.release()");
		try {
			player.stop();
		} catch (IllegalStateException e) {
			// stop() is refused after an error or before the source is prepared; reset() below works in any state
		}
		// reset() returns the player to idle even when stop() threw, before release() frees it.
		player.reset();
		player.release();
		player = null;
	}

	/**
	 * Returns true only when playback actually restarted; if the surface is gone it requests a new
	 * one, flags resumePending and returns false.
	 */
	public boolean resume() {
		boolean ok = false;
		if (player != null && started && !completed) {
			if (surface == null) {
				resumePending = true;
				surfacePending = false;
				surface = null;
				view.createSurface(surfaceCallback);
			} else {
				startPlayback();
				ok = true;
			}
		}
		return ok;
	}

	public void pause(boolean completed) {
		if (player != null) {
			boolean isPlaying = player.isPlaying();
			stopTracking();
			log("player.pause()");
			player.pause();

			// Saving the position only for a video that was playing means applyDisplay resumes
			// only such videos once a surface returns.
			if (completed || !isPlaying)
				pendingSeekMs = -1;
			else
				pendingSeekMs = player.getCurrentPosition();
		}
	}

	protected boolean keepScreenOn() {
		return false;
	}

	/**
	 * A user drag seeks the player and always repaints; ticks (fromUser false) are dropped while
	 * seeking is true.
	 */
	void seekProgress(int progress, int duration, boolean fromUser) {
		if (fromUser) {
			if (player != null)
				player.seekTo(progress);
		} else if (seeking)
			return;
		view.updateProgress(progress, duration);
	}

	void onProgressTick(int tok) {
		if (tok == token) {
			MediaPlayer mp = ensurePlayer();
			if (mp != null) {
				int position = mp.getCurrentPosition();
				int duration = mp.getDuration();
				seekProgress(position, duration, false);
				// tickCount cycles 0, 1, 0: after startPlayback sets 0, the first tick makes 1 and
				// the second makes 2, which resets to 0.
				tickCount++;
				if (tickCount > 1)
					tickCount = 0;
			}
			// Rescheduling happens only inside the token check, so the loop ends at the first tick
			// after stopTracking.
			handler.postDelayed(progressTask, progressIntervalMs);
		}
	}

	private void startPlayback() {
		// The token captured here goes into the new DelayedSeekTask; its ticks run until the next
		// stopTracking changes the token.
		int tok = token;
		log("_player.start() [onStart]");
		player.start();
		progressTask = new DelayedSeekTask(this, tok);
		tickCount = 0;
		handler.postDelayed(progressTask, progressIntervalMs);
		if (keepScreenOn()) {
			Window w = activity.getWindow();
			w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	private void stopTracking() {
		// Example: a task posted with token 3 is pending, pause makes the token 4, and that tick
		// is then ignored.
		token++;
		if (keepScreenOn()) {
			Window w = activity.getWindow();
			w.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	void applyDisplay(SurfaceHolder surface) {
		// Does nothing without a URL, as after release() cleared it.
		if (mediaUrl != null) {
			if (player != null) {
				log("player.setDisplay(%s)", surface);
				player.setDisplay(surface);
				if (pendingSeekMs != -1)
					resume();
			} else {
				openSource(surface, mediaUrl);
			}
		}
	}

	private void openSource(SurfaceHolder surface, String url) {
		// Configures the lazily created player and calls prepareAsync, so the result arrives later
		// in onPrepared; any failure is logged and rethrown unchecked.
		ensurePlayer();
		log("Start player mp = %s", player);
		try {
			Uri uri = Uri.parse(url);
			log("player.setDataSource(%s)", uri);
			player.setDataSource(activity, uri);
			log("player.setDisplay: %s", surface);
			player.setDisplay(surface);
			log("player.setAudioStreamType(STREAM_MUSIC)");
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			log("player.setScreenOnWhilePlaying = true");
			player.setScreenOnWhilePlaying(true);
			log("player.prepareAsync()");
			player.prepareAsync();
		} catch (Exception e) {
			DiagnosticTags.logError(e);
			throw new RuntimeException(e);
		}
	}

	protected void log(String text, Object... args) {
		DiagnosticTags.logMessage("Video", "VideoPlayerController " + text, args);
	}

	protected VideoPlayerController self() {
		return this;
	}

	private void setPausedForBuffering(boolean value) {
		log("changeVideoToPause = %b", value);
		pausedForBuffering = value;
	}

	protected boolean onError(MediaPlayer mp, int what, int extra) {// means
																	// onError
																	// consumed
		String error = BundleUtils.describeError(what, extra);
		log("mp = %s. error: %s", mp, error);
		showError(mp, what, extra, error);
		return true;
	}

	protected void showError(MediaPlayer mediaPlayer, int what, int extra, String error) {
		String msg = ResourceHelper.getFormattedString(R.string.msg_can_not_play_video, new Object[] { error });
		view.setError(msg);
	}

	public YActivity getActivity() {
		return activity;
	}

	protected void onPrepared(MediaPlayer mp) {
		log("onPrepared, mp = %s", mp);
		// With no surface the player is not started; state is recorded so a later resume can
		// restart it.
		if (surface == null) {
			log("Surface is null (%s)", this);
			completed = false;
			started = true;
			resumePending = true;
			pendingSeekMs = Math.max(pendingSeekMs, 0); // applyDisplay() resumes when the surface is back
		} else {
			if (surface != null) {
				int w = mp.getVideoWidth();
				int h = mp.getVideoHeight();
				// A zero width or height means the size is not known yet, so the holder keeps its
				// current size.
				if (w != 0 && h != 0)
					surface.setFixedSize(w, h);
			}
			log("_player.start() [onPrepared]");
			player.start();

			// Seeks to a position left over from before this preparation, then clears it so it is
			// applied once.
			if (pendingSeekMs != -1) {
				log("onPrepared, _pendingSeekTo = %s", pendingSeekMs);
				log("player.seekTo(%d)", pendingSeekMs);
				player.seekTo(pendingSeekMs);
				pendingSeekMs = -1;
			}
			completed = false;
			started = true;
			startPlayback();
			log("start succeeded");
		}
	}

	/**
	 * Forwards only changes; release() resets the value to 0 so the first report for a new source
	 * is shown.
	 */
	void onBufferingUpdate(MediaPlayer mp, int percent) {
		if (bufferPercent != percent) {
			log("onBufferingUpdate, mp = %s, percent = %d", mp, percent);
			bufferPercent = percent;
			view.setBuffering(bufferPercent);
		}
	}

	void onCompletion(MediaPlayer mp) {
		log("onCompletion, mp = %s", mp);
		// The completed guard makes a repeated completion callback harmless; the view returns to
		// play mode with progress at 0.
		if (!completed) {
			completed = true;
			stopTracking();
			view.setPlayMode(PlayMode.play);
			view.updateProgress(0, player.getDuration());
			pendingSeekMs = -1;
		}
	}

	final boolean onInfo(MediaPlayer mp, int info, int extra) {
		log("onInfo, mp = %s, info = %s", mp, BundleUtils.describeInfo(info, extra));
		if (info == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			if (pausedForBuffering)
				setPausedForBuffering(false);
		} else if (info == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			if (!pausedForBuffering)
				setPausedForBuffering(true);
		}
		// Returning false leaves the info event unconsumed.
		return false;
	}

	final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		if (surface != null) {
			log("onVideoSizeChanged, mp = %s, width = %s, height = %s", mp, width, height);
			int w = mp.getVideoWidth();
			int h = mp.getVideoHeight();
			if (w != 0 && h != 0)
				surface.setFixedSize(w, h);
		}
	}

	void onSeekComplete(MediaPlayer mp) {
		log("onSeekComplete, mp = %s", mp);
		if (pausedForBuffering)
			setPausedForBuffering(false);
	}

	/**
	 * Creates the player on first use and wires every callback through a listener object that
	 * holds this controller.
	 */
	final MediaPlayer ensurePlayer() {
		if (player != null)
			return player;
		log("create MediaPlayer");
		player = new MediaPlayer();
		player.setOnErrorListener(new ErrorListener(this));
		player.setOnPreparedListener(new PreparedListener(this));
		player.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
		player.setOnCompletionListener(new CompletionListener(this));
		player.setOnInfoListener(new InfoListener(this));
		player.setOnVideoSizeChangedListener(new VideoSizeListener(this));
		player.setOnSeekCompleteListener(new SeekCompleteListener(this));
		return player;
	}

	/**
	 * Static entry points let the listener and task classes reach these package methods.
	 */
	static void dispatchBufferingUpdate(VideoPlayerController controller, MediaPlayer mp, int percent) {
		controller.onBufferingUpdate(mp, percent);
	}

	static void dispatchCompletion(VideoPlayerController controller, MediaPlayer mp) {
		controller.onCompletion(mp);
	}

	/** Очередной такт слежения за воспроизведением; tok - метка запуска, устаревшие такты не идут. */
	static void runDelayedSeek(VideoPlayerController controller, int tok) {
		controller.onProgressTick(tok);
	}

	private SurfaceHolder.Callback createSurfaceCallback() {
		return new SurfaceCallback(this);
	}
}
