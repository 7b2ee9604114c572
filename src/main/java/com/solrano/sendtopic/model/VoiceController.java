/*
 * Process-wide singleton that owns one MediaPlayer and one MediaRecorder for voice messages.
 * Recording writes an AMR-encoded file into the cache directory while a Timer task counts time in
 * 100 ms ticks stored in elapsedTicks. Playback either animates an ImageView's AnimationDrawable
 * or drives a CircleProgressBar whose maximum is taken from that same tick count. The Timer field
 * is shared by recording and progress playback, so stopping one cancels the other's timer as well.
 */
package com.solrano.sendtopic.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.sendtopic.view.CircleProgressBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("SimpleDateFormat")
public class VoiceController {
	private MediaPlayer player = null;
	private MediaRecorder recorder = null;
	/**
	 * Created lazily without synchronization; the context passed on the first call is the one
	 * kept.
	 */
	private static VoiceController instance = null;
	private String playingPath = "";
	private ImageView playingView;

	/** 录音文件保存目录 */
	public String cacheDir;

	public TextView statusView;

	/**
	 * Counts 100 ms ticks; startRecording sets it to -10 when the recorder cannot be created.
	 */
	int elapsedTicks = 0;
	int playProgress = 0;
	Timer timer;
	TimerTask progressTask;
	Handler tickHandler;
	Context context;
	public String filePath;

	private VoiceController(Context context) {
		cacheDir = getCacheDirPath(context);
		this.context = context;
		initTickHandler();
	}

	public static VoiceController getInstance(Context context) {
		if (instance == null) {
			instance = new VoiceController(context);
		}
		// Every call resets these, even when an existing instance is returned, so fetching the
		// instance discards the last recording's path.
		instance.elapsedTicks = 0;
		instance.filePath = null;
		return instance;
	}

	private void stopAnimation(ImageView imageView) {
		try {
			((AnimationDrawable) imageView.getBackground()).stop();
			((AnimationDrawable) imageView.getBackground()).selectDrawable(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initTickHandler() {
		tickHandler = new RecordTickTaskHandler(this);
	}

	public int playAudio(String path, ImageView imageView) {
		int rtnDuration = 0;

		// A second tap on the same view while its file is playing stops it; any other call stops
		// the current sound and its animation before starting the new one.
		if (path.equals(playingPath) && (this.playingView == imageView)
				&& (player != null) && player.isPlaying()) {
			// If Already Playing
			stopPlaying();
			stopAnimation(imageView);
			System.out.println("收到停止的消息了啊");
		} else {

			if (player != null) {
				stopAnimation(this.playingView);
				stopPlaying();
			}

			player = new MediaPlayer();
			player.setOnCompletionListener(new ImagePlayListener(this,
					imageView));
			try {
				this.playingView = imageView;
				playingPath = path;
				player.setDataSource(playingPath);
				player.prepare();
				// Duration in milliseconds is read after prepare; it stays 0 if setDataSource or
				// prepare throws.
				rtnDuration = player.getDuration();
				player.start();
				try {
					((AnimationDrawable) imageView.getBackground()).start();

				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return rtnDuration;
	}

	public void initRecorder() {
		if (recorder == null) {
			try {
				recorder = new MediaRecorder();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setStatusView(TextView statusView) {
		this.statusView = statusView;
	}

	public void togglePlay(String path, ImageButton btnState, TextView status,
			CircleProgressBar pb) {
		if (player != null && player.isPlaying()) {
			stopPlaying();
			btnState
					.setImageResource(com.solrano.parts.R.drawable.public_sqlt_vioce_icon_play);
			status.setText("点击播放");
			timer.cancel();
			pb.setProgress(0);
		} else {
			pb.setVisibility(View.VISIBLE);
			// The maximum is based on the recorded tick count: 53 ticks give a maximum of 50.
			pb.setMaxProgress(elapsedTicks - 3);
			pb.setProgress(0);
			playProgress = 0;
			timer = new Timer();
			progressTask = new ProgressBarTask(this, pb);

			btnState
					.setImageResource(com.solrano.parts.R.drawable.public_sqlt_vioce_icon_stop);
			status.setText("点击停止");
			player = new MediaPlayer();
			player.setOnCompletionListener(new VoicePlayListener(this, btnState,
					status, pb));
			try {
				player.setDataSource(path);
				player.prepare();
				player.start();
				// The progress task runs every 100 ms after a 100 ms delay, the same rate the
				// recording ticks were counted at.
				timer.schedule(progressTask, 100, 100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 产生一个以时间命名的文件名，不带后缀 */
	public String generateFileName() {
		String tmp = new SimpleDateFormat("yyyyMMddhhmmssSSS")
				.format(new Date());
		// Math.random() is below 1, so the cast yields 0 and every name ends in "0".
		tmp += (int) Math.random();
		return tmp;
	}

	public String getCacheDirPath(Context context) {
		// The external path ends with "/", which lets startRecording append the file name
		// directly.
		return isSdCardMounted() ? Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/" + "sampleco/mtbz/.cache/"
				: context.getFilesDir().getAbsolutePath();
	}

	public boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public void startRecording() {

		System.out.println(recorder == null);

		// With no recorder yet, the call only creates one and shows a status message; recording
		// starts on a later call, once a recorder exists.
		if (recorder == null) {
			try {
				recorder = new MediaRecorder();
				statusView.setVisibility(View.VISIBLE);
				statusView.setText("录音时间过短");
			} catch (Exception e) {
				statusView.setVisibility(View.VISIBLE);
				elapsedTicks = -10;
				statusView.setText("当前录音控件不可用");
			}
		} else {
			try {
				timer = new Timer();
				progressTask = new RecordTickTask(this);
				elapsedTicks = 0;

				File cachePath = new File(cacheDir);
				if (!cachePath.exists()) {
					cachePath.mkdirs();
				}

				filePath = cacheDir + generateFileName() + ".amr";
				// A new MediaRecorder is created for each recording, and the calls keep
				// MediaRecorder's required order: source, format, output file, encoder, prepare,
				// then start.
				recorder = new MediaRecorder();
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				recorder.setOutputFile(filePath);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				recorder.prepare();
				statusView.setVisibility(View.VISIBLE);
				statusView.setText("0\'");
				// The tick timer is scheduled just before the recorder starts, so the count begins
				// with recording.
				timer.schedule(progressTask, 100, 100);
				recorder.start();

			} catch (Exception e) {
				// On any failure the timer is cancelled and the recorder released.
				stopRecording();
				e.printStackTrace();
			}
		}
	}

	public int getRecordSeconds() {
		// Integer division: 57 ticks report 5 seconds.
		return elapsedTicks / 10;
	}

	/** 停止播放，清除上次录音 */
	public void reset() {
		stopPlaying();
		elapsedTicks = 0;
		filePath = null;
	}

	public String stopRecording() {

		try {
			if (timer != null) {
				timer.cancel();
			}
			if (recorder != null) {
				try {
					recorder.stop();
				} finally {
					// Released even when stop throws; the field stays non-null, so the next
					// startRecording takes the branch that creates a fresh recorder.
					recorder.release();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns the path of the current recording, or null after reset or getInstance.
		return filePath;
	}

	public void stopPlaying() {
		// Stops the animation without rewinding it to its first frame, unlike stopAnimation.
		if (playingView != null) {
			try {
				((AnimationDrawable) playingView.getBackground()).stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (timer != null) {
			timer.cancel();
		}

		if (player != null) {
			player.release();
			// Clearing the player makes later isPlaying checks skip it until a new one is created.
			player = null;
		}
	}
}
