/* Stand-in for the Yunva voice SDK (no registry serves it): the short-voice service. The microphone, the
 * player and the speech service are stood in for: a recording is an empty file at the given path,
 * a playback ends at once, and recognition gives an empty text. Answers come on the main looper.
 */
package com.yunva.extension;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yaya.sdk.RTV;
import com.yaya.sdk.tlv.protocol.message.TextMessageNotify;
import com.yunva.extension.audio.play.PlayListener;
import com.yunva.extension.audio.record.RecordListener;
import com.yunva.extension.bean.RichMessage;
import com.yunva.extension.model.SpeechDiscernResp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class YayaLiteIM {
	private static final YayaLiteIM instance = new YayaLiteIM();
	private String recordPath;
	private long recordStart;
	private RecordListener recordListener;
	private Runnable playback;
	private Handler playHandler;

	public static YayaLiteIM getInstance() {
		return instance;
	}

	private static Handler post(Runnable runnable) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(runnable);
		return handler;
	}

	/**
	 * The body is empty in this stub, so context, env and appkey are ignored, whereas the Yunva
	 * SDK sets up its service here.
	 */
	public void init(Context context, RTV.Env env, String appkey) {
	}

	public void startVoiceRecord(String path, int type, RecordListener listener) {
		try {
			new FileOutputStream(path).close();
		} catch (IOException e) {
			listener.onRecordException(1, e.getMessage());
			return;
		}
		recordPath = path;
		recordStart = SystemClock.elapsedRealtime();
		recordListener = listener;
		listener.onRecordStart();
	}

	public void stopVoiceRecord() {
		if (recordPath == null) {
			return;
		}
		final String path = recordPath;
		final long length = SystemClock.elapsedRealtime() - recordStart;
		final RecordListener listener = recordListener;
		recordPath = null;
		post(() -> listener.onRecordFinish(path, length, Uri.fromFile(new File(path)).toString(), ""));
	}

	/**
	 * Language, type and duration are ignored in this stub, and only whether the file exists
	 * decides between success and failure.
	 */
	public void speechDiscern(LiteIm.LANGUAGE language, LiteIm.TYPE type, final String path, LiteIm.DURATION duration,
			final LiteIm.SpeechDiscernCallback callback) {
		final File file = new File(path);
		post(() -> {
			if (file.exists()) {
				callback.onSpeechDiscernSuccess(new SpeechDiscernResp("", Uri.fromFile(file).toString(), ""));
			} else {
				callback.onSpeechDiscernFail(1, "no voice file " + path);
			}
		});
	}

	public void speechDiscernByUrl(LiteIm.LANGUAGE language, LiteIm.TYPE type, final String url, LiteIm.DURATION duration,
			final LiteIm.SpeechDiscernCallback callback) {
		post(() -> {
			if (url != null && !url.isEmpty()) {
				callback.onSpeechDiscernSuccess(new SpeechDiscernResp("", url, ""));
			} else {
				callback.onSpeechDiscernFail(1, "no voice url");
			}
		});
	}

	public void startPlayVoice(String path, PlayListener listener) {
		File file = new File(path);
		play(file.isFile() && file.canRead(), 1, "cannot read " + path, listener);
	}

	/**
	 * This stub ignores cachePath and fetches nothing, whereas the Yunva SDK downloads the voice;
	 * here only a non-empty url decides whether playback starts.
	 */
	public void startPlayVoiceByUrl(String url, String cachePath, PlayListener listener) {
		play(url != null && !url.isEmpty(), 2, "no voice url", listener);
	}

	private void play(boolean playable, final int code, final String msg, final PlayListener listener) {
		stopPlayVoice();
		if (!playable) {
			post(() -> listener.onPlayException(code, msg));
			return;
		}
		listener.onPlayStart();
		playback = new Runnable() {
			public void run() {
				playback = null;
				listener.onPlayComplete();
			}
		};
		playHandler = post(playback);
	}

	public boolean isPlaying() {
		return playback != null;
	}

	public void stopPlayVoice() {
		if (playback != null) {
			playHandler.removeCallbacks(playback);
			playback = null;
		}
	}

	public RichMessage getRichMessage(TextMessageNotify notify) {
		return new RichMessage(notify.getText(), notify.getRichText(), notify.getTime(), notify.getExpand());
	}

	public void destroy() {
		stopPlayVoice();
		recordPath = null;
	}
}
