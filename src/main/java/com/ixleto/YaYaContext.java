/*
 * Bridges an Adobe AIR native extension to the YaYa real-time voice SDK and the LiteIM short-voice
 * SDK, and reports every result back to ActionScript through sendMessageToSWF as JSON status
 * events. getFunctions exposes the callable entry points. init must run first: it starts both
 * SDKs, and the initComplete callback then logs in with the static room and user values held by
 * YaYaInitSDK. SDK callbacks in handlerCB mostly post to the main looper and forward results.
 * Recordings from recordListener are recognized one at a time, with nowRecord as the active item,
 * recordList as a FIFO queue, and discernNextRecord advancing between them.
 */
package com.ixleto;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.DiciveInfoActivityResultCallback;
import com.adobe.air.DiciveInfoStateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.yaya.sdk.RTV;
import com.yaya.sdk.VideoTroopsRespondListener;
import com.yaya.sdk.YayaNetStateListener;
import com.yaya.sdk.YayaRTV;
import com.yaya.sdk.tlv.protocol.message.TextMessageNotify;
import com.yunva.extension.LiteIm;
import com.yunva.extension.YayaLiteIM;
import com.yunva.extension.audio.play.PlayListener;
import com.yunva.extension.audio.record.RecordListener;
import com.yunva.extension.bean.RichMessage;
import com.yunva.extension.model.SpeechDiscernResp;
import com.yunva.extension.utils.FileUtil;
import com.yunva.im.sdk.lib.YvLoginInit;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *语法格式
 *first parameter： type
 *second parameter: code
 *third parameter:  data
 *
 * 数据类型 返回代码  发送数据
 */

public class YaYaContext extends FREContext implements DiciveInfoActivityResultCallback,DiciveInfoStateChangeCallback {
	public static String TAG = "YaYaSDK";
	/**
	 * Class loading constructs a first context, and every later constructor call overwrites this
	 * field with itself, so getinstance returns the most recently constructed context.
	 */
	private static YaYaContext instance  = new YaYaContext();
	/**
	 * True from openMic until closeMic; onMicResp reads it to decide whether a granted mic is
	 * kept.
	 */
	private boolean is_hold_to_talk = false;
	/**
	 * Read by onMicResp to choose the timed-speaking branch with its 30-second countdown; closeMic
	 * clears it.
	 */
	private boolean is_click_rob_mic = false;
	/**
	 * Stays -1 until onLoginResp reports success, then holds the SDK user id from that response.
	 */
	private long myunvaId = -1;
	/**
	 * m_uid, m_nickName and m_roomid are written by both login and loginBinding; the uid and
	 * nickname end up in outgoing expand JSON and recognized-message events.
	 */
	public String m_uid = "";
	public String m_nickName = "";
	public String m_roomid = "";

	/**
	 * 网络状态监听器
	 */
	private YayaNetStateListener netStateListener = new YayaNetStateListener() {
		@Override
		public void onNetStateUpdate(final long upByte, final long dowmByte) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	};
    
    
	public static YaYaContext getinstance() {
		return instance;
	}
	/**
	 * Registers for activity results and state changes on the shared wrapper; dispose undoes both
	 * registrations, and the DESTROYED state tears the SDKs down.
	 */
	public YaYaContext(){
		super();
		instance = this;
		aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();
		aaw.addActivityResultListener(this);
		aaw.addActivityStateChangeListner(this);
	}

    /**
     * Bound to the main looper, so posted callback bodies run on the UI thread whatever thread the
     * SDK calls from.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    
	// 音视频SDK回调监听函数
	public VideoTroopsRespondListener handlerCB = new VideoTroopsRespondListener() {

		// Runs on the SDK's calling thread, not posted. The JSON key names roomid, yunvaid and
		// expend are what the istalking event carries.
		@Override
		public void onRealTimeVoiceMessageNotify(final String troopsId, final long yunvaId, final String expand) {
			Log.e(TAG,"当前说话人ID: " + yunvaId);
			Log.e(TAG,"expand: " + expand);
			try{
				JSONObject json = new JSONObject();
				json.put("roomid", troopsId);
				json.put("yunvaid", yunvaId);
				json.put("expend", expand);
				sendMessageToSWF(YaYaEvent.istalking.getEvent(), "0", json.toString());
			}catch(Exception e) {}
		}// 语音实时消息的回调

		@Override
		public void audioRecordUnavailableNotify(int code, String msg) {
		}// 开麦时录音器不可用时触发

		// On success sends Login with code "0" and no data; any nonzero result sends code "1" with
		// the SDK message. Listeners can therefore get Login events from both this and
		// onLoginResp.
		@Override
		public void onAuthResp(long result, final String msg, final long yunvaId) {// 验证状态响应
			Log.e(TAG,"AUTH_RESP");
			if (result == 0) {
				Log.d(TAG,"授权成功");
				sendMessageToSWF(YaYaEvent.Login.getEvent(), "0", "");
			} else {
				Log.e(TAG,"授权失败");
				sendMessageToSWF(YaYaEvent.Login.getEvent(), "1", msg);
			}
		}

		// On success stores the id, attaches the network listener and sends yunvaid and modetype;
		// on failure the raw result becomes the code, so a result of 5 arrives as code "5" with
		// msg as data.
		@Override
		public void onLoginResp(int result, String msg, long yunvaId, byte modetype) { // 登录后的回调
			mainHandler.post(new Runnable() {
				public void run() {
					Log.e(TAG,"LOGIN_RESP");
					if (result == 0) {
						myunvaId = yunvaId;
						// 注册用户网络情况监听器
						YayaRTV.getInstance().setNetStateListener(netStateListener);
						
						try{
							JSONObject json = new JSONObject();
							json.put("yunvaid", yunvaId);
							json.put("modetype", modetype);							
							sendMessageToSWF(YaYaEvent.Login.getEvent(), "0", json.toString());
						}catch(Exception e) {}
					} else {
						sendMessageToSWF(YaYaEvent.Login.getEvent(), "" + result, msg);
					}					
				}
			});
		}

		// Any nonzero result is reduced to code "1"; the message is not forwarded.
		@Override
		public void onLogoutResp(final long result, String msg) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (result == 0) {
						Log.e(TAG,"退出成功");
						sendMessageToSWF(YaYaEvent.LogOut.getEvent(), "0", "");
					} else {
						Log.e(TAG,"退出失败");
						sendMessageToSWF(YaYaEvent.LogOut.getEvent(), "1", "");
					}
				}
			});
		}

		private void setUiRecordState(final boolean record) {
			
		}
		// Only messages carrying rich text are forwarded. The expand string must be JSON holding
		// mask, uid, nickName and type; a missing key makes getString throw, the catch swallows
		// it, and no event is sent.
		@Override
		public void onTextMessageNotify(final TextMessageNotify textMessageNotify) 
		{ // 消息的回调
			
			Log.d(TAG,textMessageNotify.toString());
			mainHandler.post(new Runnable() {
                @Override
                public void run() {					
					if(textMessageNotify.getRichText() != null )
					{
						RichMessage richMessage = YayaLiteIM.getInstance().getRichMessage(
								textMessageNotify);
						String voiceTime = richMessage.getTime() + "";
						String voiceUrl = richMessage.getFileUrl();
						String text2 = richMessage.getText();
						
						String expend = richMessage.getExpand();
		                try{
		                	JSONObject json = new JSONObject();
							if( expend != null)
							{
								JSONObject jsonrec = new JSONObject(expend);
								json.put("mask", jsonrec.getString("mask"));
			                	json.put("uid", jsonrec.getString("uid"));
			                	json.put("nickName", jsonrec.getString("nickName"));
			                	json.put("type", jsonrec.getString("type"));
							}
		                	json.put("text", text2);
		                	json.put("voicetime", voiceTime);
		                	json.put("url", voiceUrl);
		                	// Incoming messages have no local file, so nativeurl is always empty
		                	// here; playAudio then falls back to the url.
		                	json.put("nativeurl","");
		                	Log.e(TAG,"接收到消息" + json.toString());
		                	sendMessageToSWF(YaYaEvent.VOICE_MESSAGE.getEvent(), "0", json.toString());
		                }catch(Exception e){}

					}
                }
			});
		}
		
		@Override
		public void onSendTextMessageResp(final long result, final String msg, final String msgIdentity) {

			Log.d("MainActivity", "onSendTextMessageResp " + result);
			mainHandler.post(new Runnable() {
                @Override
                public void run() {
                }
			});
		}

		// Only actionType "1" is handled. On failure the SDK message, or a default text, is
		// toasted. On success hold-to-talk just confirms, the timed branch starts a 30-tick
		// countdown, and with neither flag set the mic is released at once.
		@Override
		public void onMicResp(final long result, final String msg, final String actionType) {
			mainHandler.post(new Runnable() {
                @Override
                public void run() {
					if ("1".equals(actionType)) { // 抢麦
						if (result != 0) {
							showToast(msg != null ? msg : "抢麦失败,有人正在说话.");
						}else{
							if (is_hold_to_talk) {
								showToast("抢麦成功,请直接说话吧.");
							} else if (is_click_rob_mic) {
								showToast("抢麦成功,请直接说话吧.");
								speak_remaining_time = 30;
								// Removing pending ticks before sending a new one keeps a single
								// countdown chain running.
								speakRemainingTimeHandler.removeMessages(0);
								speakRemainingTimeHandler.sendEmptyMessage(0);
							} else {
								YayaRTV.getInstance().micDown();
							}
						}
					}					
                }
			});
		}

		@Override
		public void onSendRealTimeVoiceMessageResp(long result, String msg) {
			if (result != 0) {
				showToast("发送实时语音失败.");
			}
		}

		// Only logs; no event reaches ActionScript.
		@Override
		public void onGetRoomResp(long resMsg, String msg) {
			if (resMsg == 0) {
				Log.d(TAG,"获取队伍房间成功");
			} else {
				Log.e(TAG,"获取队伍房间失败");
			}
		}

		// Maps modes to the same numbers setMicModel accepts: Leader 0, Robmic 1, Free 2, and any
		// other mode also 0. The number is sent as the code with empty data, whatever the result
		// value.
		@Override
		public void onModeSettingResp(long result, String msg, final  RTV.Mode mode) {
			int nmode =0;
			if(mode == RTV.Mode.Robmic){
				nmode =1;
			}else if(mode == RTV.Mode.Free){
				nmode =2;
			}else if(mode == RTV.Mode.Leader){
				nmode =0;
				Log.e(TAG,"自己是否是队长：");
			}			
			sendMessageToSWF(YaYaEvent.MICMODE.getEvent(), ""+nmode, "");
		}

		@Override
		public void onTroopsModeChangeNotify(RTV.Mode mode, boolean isLeader) {
			
		}

		// Each reconnect attempt is cancelled on the main thread as soon as it starts.
		@Override
		public void onReconnectStart() {
			// 主线程中。
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					// 取消重连
					YayaRTV.getInstance().cancelReconnect();
				}
			});
		}

		@Override
		public void onReconnectFail(final int errCode, final String errMsg) {
			// 主线程中。
			mainHandler.post(new Runnable() {
				@Override
				public void run() {

				}
			});
		}

		@Override
		public void onReconnectSuccess() {
			// 主线程中。
			mainHandler.post(new Runnable() {
				@Override
				public void run() {

				}
			});
		}

		// Sends SDKINITED, then logs in with YaYaInitSDK.roomID, uid and uName, so those static
		// fields must be set before init runs.
		@Override
		public void initComplete() {
			// 主线程中。
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					YayaRTV.getInstance().setDefaultVolumeEnable(false);
					sendMessageToSWF(YaYaEvent.SDKINITED.getEvent(), "0", "");
					Log.e(TAG,"initComplete1");
					loginBinding(YaYaInitSDK.roomID,YaYaInitSDK.uid,YaYaInitSDK.uName);
					Log.d(TAG,"loginBinding");
				}
			});
		}		
		
	};

	/**
	 * When true, stoprecord skips stopVoiceRecord; stoprecord and cancelrecord both reset it to
	 * false.
	 */
	public boolean isMaxDuration = false;
	
    /**
     * Set by cancelrecord and cleared at the end of onRecordFinish, so exactly the next finished
     * recording skips recognition.
     */
    public boolean bcancelrecord = false;//取消本次语音识别
    /**
     * Set by record and attached as type to getExpend output and recognition events.
     */
    public int nowRecordtype = 0;
    /**
     * InitYunVa makes this a one-time setup per context; later calls do nothing even with another
     * appkey. isDebug selects the Test environment, otherwise Product, and the voice mode starts
     * as Free.
     */
    public void init(String appkey,boolean isDebug) {
    	  if(InitYunVa == false)
          {
        	  InitYunVa = true;

              // 1.初始化YvLoginInit
    		  RTV.Env sdkEnv;
    		  if (isDebug)
    			  sdkEnv = RTV.Env.Test;
    		  else
    			  sdkEnv = RTV.Env.Product;
    	   
    		  RTV.Mode rtvMode = RTV.Mode.Free;
    		  Log.e(TAG, "init" + appkey + " " + sdkEnv + " " + rtvMode);
              YvLoginInit.initApplicationOnCreate(getActivity().getApplication(), appkey);
              // 2.初始化音视频SDK
              YayaRTV.getInstance().init(getActivity(), appkey, handlerCB, sdkEnv, rtvMode);
              // 3.初始化短语音SDK
              YayaLiteIM.getInstance().init(getActivity(), sdkEnv, appkey);
          }
    }
    
    /**
     * Sends a JSON {uid, nickname} payload with the room id; exceptions are swallowed, and the
     * result arrives through onLoginResp.
     */
    public void loginBinding(String roomid,String uid,String nickname)
	{

		m_uid = uid;
		m_nickName = nickname;
		m_roomid = roomid;
		try{
			JSONObject json = new JSONObject();
			json.put("uid", m_uid);
			json.put("nickname", m_nickName);
			// 登录
				YayaRTV.getInstance().loginBinding(json.toString(), m_roomid);
	        }catch(Exception e) {};
	        try
	        {
				Log.e(TAG,"YaYa Java loginBinding roomid:" + roomid);
	        }
	        catch(Exception e){Log.e(TAG,"YaYa Java loginBinding Error" + e.getMessage());}
	}

    
	/**
	 * The literal text "null" is turned into a Java null room id before calling login; any other
	 * string is passed through.
	 */
	public void login(String roomid,String uid,String nickname){
		m_uid = uid;
		m_nickName =nickname;
		m_roomid = roomid;
			try
			{
			    if("null".equals(roomid))
			    {
			        YayaRTV.getInstance().login(null);
			    }
			    else
			    {
			        YayaRTV.getInstance().login(m_roomid);
			    }
				Log.e(TAG,"YaYa Java Login roomid:" + roomid);
			}
			catch(Exception e)
			{Log.e(TAG,"YaYa Java Login Error" + e.getMessage());}
	}
	/**
	 * The outcome is reported asynchronously through onLogoutResp.
	 */
	public void logout(){
		
			YayaRTV.getInstance().logout();
	}

	/**
	 * Stops any LiteIM playback before requesting the mic and cancels a pending countdown tick
	 * from an earlier timed turn.
	 */
	public void openMic() {
		is_hold_to_talk = true;
        stopAudio();// 说话前停止播放声音
        YayaRTV.getInstance().micUp(m_nickName);
		speakRemainingTimeHandler.removeMessages(0);
	}

	/**
	 * Clearing both flags means a late successful onMicResp falls into the branch that calls
	 * micDown.
	 */
	public void closeMic() {
		is_hold_to_talk = false;
		is_click_rob_mic = false;
		YayaRTV.getInstance().micDown(m_nickName);
		speakRemainingTimeHandler.removeMessages(0);
	}

	/**
	 * Values other than 0, 1 and 2 send no request; the resulting mode comes back through
	 * onModeSettingResp.
	 */
	public void setMicModel(int nMode) {
		switch (nMode) {
		case 0:
			YayaRTV.getInstance().modeSettingReq(RTV.Mode.Leader); // 请求队长模式
			break;
		case 1:
			YayaRTV.getInstance().modeSettingReq(RTV.Mode.Robmic); // 请求抢麦模式
			break;
		case 2:
			YayaRTV.getInstance().modeSettingReq(RTV.Mode.Free); // 请求自由模式
			break;
		default:
			break;
		}
	}    
    
    /**
     * Counts down the recording window; record, stoprecord and cancelrecord reset it to 60.
     */
    private int countTime = 0;
    
    /**
     * Bound to the looper of the thread that builds the context. Each tick lowers countTime and
     * schedules the next one second later until the value drops below zero; from 60 that is 61
     * ticks, about 60 seconds, and it only counts.
     */
    private Handler dealCountTimeHandler = new Handler() {
        public void handleMessage(Message msg) {
            countTime--;
            if (countTime < 0) {
                return;
            }
            sendEmptyMessageDelayed(0, 1000);
        };
    };

    private int speak_remaining_time = 0;
    /**
     * Starting from 30, ticks at 0, 1, ... 29 seconds lower the value to 29 ... 0, and the tick
     * that reaches 0 calls micDown, so the timed turn ends about 29 seconds after it starts.
     */
    private Handler speakRemainingTimeHandler = new Handler() {
        public void handleMessage(Message msg) {
        	speak_remaining_time--;
            if (speak_remaining_time > 0) {
            	sendEmptyMessageDelayed(0, 1000);
            } else {
            	YayaRTV.getInstance().micDown();
            }
        };
    };
    
	/**
	 * The onRecordFinish that follows this stop sees bcancelrecord and skips recognition, though
	 * its file checks still run.
	 */
	public void cancelrecord(){
		
		YayaLiteIM.getInstance().stopVoiceRecord();
        dealCountTimeHandler.removeMessages(0);
        isMaxDuration = false;
        countTime = 60;
        bcancelrecord = true;
        showToast("取消当前语音识别");
	}
	
	/**
	 * The type is stored before recording starts so the finished recording's events carry it; the
	 * countdown restarts from a fresh chain.
	 */
	public void record(int type){
	    nowRecordtype = type;
	    Log.e(TAG,"recordType=" + nowRecordtype);
        YayaLiteIM.getInstance().startVoiceRecord(DemoConstants.getVoicePath(getActivity()), 1, recordListener);
        dealCountTimeHandler.removeMessages(0);
        dealCountTimeHandler.sendEmptyMessage(0);
        countTime = 60;

	}
	
	/**
	 * Stops the recorder unless isMaxDuration is set, then resets the countdown state.
	 */
	public void stoprecord(){
		if(!isMaxDuration){
            YayaLiteIM.getInstance().stopVoiceRecord();
        }
        dealCountTimeHandler.removeMessages(0);
        isMaxDuration = false;
        countTime = 60;
	}

	public void stopAudio() {
        if (YayaLiteIM.getInstance().isPlaying()) {
            YayaLiteIM.getInstance().stopPlayVoice();
        }
	}
	/**
	 * Plays the local file when the path is non-empty, exists and is readable, and otherwise plays
	 * from the URL. Either way, completion sends playEnd with code "0" and an exception sends
	 * playEnd with its code, toasting the message when the code is nonzero.
	 */
	public void playAudio(String nativeUrl, String Url) {
        final String voiceFilePath = nativeUrl;
        final String voiceUrl = Url;
            boolean isPlayVoiceFilePath = false;
            if (voiceFilePath != null && voiceFilePath.length() > 0) {
                File file = new File(voiceFilePath);
                if (file.exists() && file.canRead()) {
                    isPlayVoiceFilePath = true;
                }
            }

            Log.e("YaYaSDK", "playAudio:" + (isPlayVoiceFilePath ? "local" : "remote"));
            if (isPlayVoiceFilePath) {
                stopAudio();
                Log.e("YaYaSDK", "audioAmrFilePlayService.playAudio");
                YayaLiteIM.getInstance().startPlayVoice(voiceFilePath, 
                		new PlayListener() {
                	@Override
                	public void onPlayStart() {
                	}

                	@Override
                	public void onPlayComplete() {
                	    sendMessageToSWF(YaYaEvent.playEnd.getEvent(), "0", "");
                	}

                	@Override
                	public void onPlayException(int code, String msg) {
                	    if(code != 0)
                		{
                			showToast(msg);
                		}
                		sendMessageToSWF(YaYaEvent.playEnd.getEvent(), "" + code, "");
                	}
                });
            } else {
                    stopAudio();
                    
                    YayaLiteIM.getInstance().startPlayVoiceByUrl(voiceUrl,
                            null, new PlayListener() {

                        @Override
                        public void onPlayStart() {
                        }

                        @Override
                        public void onPlayComplete() {
                            sendMessageToSWF(YaYaEvent.playEnd.getEvent(), "0", "");
                        }

                        @Override
                        public void onPlayException(int code, final String msg) {
                            
                            if (code != 0) {
                    			showToast(msg);
                    		}
                    		sendMessageToSWF(YaYaEvent.playEnd.getEvent(), "" + code, "");
                            }
                    });
                }
            }
        
    private void showToast(String msg){
    	Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Builds the expand JSON from the current identity, the given mask and nowRecordtype; returns
     * "" if building fails.
     */
    public String getExpend(String mask) {
    	String jsonstring = "";
    	try{
    		JSONObject json = new JSONObject();
        	json.put("uid", m_uid);
        	json.put("nickName", m_nickName);
        	json.put("mask", mask);
        	json.put("type", nowRecordtype);
        	jsonstring = json.toString();
    	}catch(Exception e){}

        return jsonstring;
    }
    
	/**
	 * Every event to ActionScript passes through here as {callbackType, code, data} in the status
	 * event's code field with an empty level; a Login success becomes {"callbackType":<Login
	 * event>,"code":"0","data":""}. JSON errors drop the event silently.
	 */
	public void sendMessageToSWF(String callbackType,String code,String data)
    {
		try{
			JSONObject jobj = new JSONObject();
			jobj.put("callbackType", callbackType);
			jobj.put("code", code);
			jobj.put("data", data);
	        dispatchStatusEventAsync(jobj.toString(), "");      	
		}catch(Exception e){}

    }    
    //voice
    private ArrayList<singleRecord> recordList = new ArrayList<singleRecord>();
    /**
     * Given to startVoiceRecord in record; onRecordFinish feeds the recognition queue.
     */
    public RecordListener recordListener = new RecordListener() {

        public void onRecordStart() {
        }

        public void onRecordException(final int result, final String errMsg) {
            showToast("录音异常：code:" + result + "msg:" + errMsg);
        }

        // The MD5 of the file checks that audio was produced. A usable file goes to recognition
        // unless cancelled: queued when nowRecord is busy, recognized at once otherwise.
        // bcancelrecord is cleared on every path that reaches the end.
        public void onRecordFinish(String filePath, final long length, String url,String text) {
            
            Log.d(TAG,"onRecordFinish: filePath :" + filePath + " length:" + length + " url:" + url + " text:" + text);
            Log.e(TAG, "发送语音聊天 ：时间(毫秒)：" + length);
            Log.e(TAG, "发送语音聊天 ：filePath：" + filePath);

            // 语音文件md5
            String fileMd5 = null;
            try {
                fileMd5 = FileUtil.getMd5ByFile(new File(filePath));
                Log.d(TAG,fileMd5);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.d(TAG,"file not found");
            }

            if (fileMd5 != null && !fileMd5.isEmpty()) {

                if (filePath == null || filePath.length() == 0) {
                    Toast.makeText(instance.getActivity(), "语音获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Log.e(TAG, "语音聊天数据为空");
                // downTimes starts at 0, so the first failure always shows the warning; after that
                // it shows only if more than 1000 ms have passed since the last one.
                if (System.currentTimeMillis() - downTimes > 1000) {
                    Log.e(TAG, "录音时间太短，或录音设备不可用，请检查权限是否已开启.");
                    Toast.makeText(instance.getActivity(), "录音时间太短，或录音设备不可用，请检查权限是否已开启.",
                            300).show();
                    downTimes = System.currentTimeMillis();
                }
            }

        Log.e(TAG, "语音识别 ：voiceData size：" + length);
         
         if (!bcancelrecord && fileMd5 != null && !fileMd5.isEmpty()) {
             // 已有语音在识别时排队等待
             if (nowRecord != null && nowRecord.nativePath != null) {
                 Log.e(TAG, "有语音在识别 请排队" + filePath);
                 // Queued items wait in arrival order until discernNextRecord takes them.
                 recordList.add(new singleRecord(filePath, url, length));
             } else {
                 nowRecord = new singleRecord(filePath, url, length);
                 speechDiscern();
             }

         } 
         bcancelrecord = false;
        }
    };

    private long downTimes;
    /**
     * Holds one finished recording: local path, uploaded URL and length in milliseconds as
     * reported by the recorder.
     */
    class singleRecord {
        singleRecord(String nativePath, String url, long length) {
            this.nativePath = nativePath;
            this.url = url;
            this.length = length;
        }

        String nativePath;

        String url;

        long length;
    }	
	
    /**
     * The recording under recognition; null means idle, which lets onRecordFinish start
     * recognition at once instead of queuing.
     */
    private singleRecord nowRecord;

    /**
     * Same flow as speechDiscern but recognizes nowRecord.url; nowRecord must be non-null.
     */
    private void speechDiscernByURL() {
        Log.e(TAG, "识别 URL" + nowRecord.url);
        
            YayaLiteIM.getInstance().speechDiscernByUrl(LiteIm.LANGUAGE.Chinese,
                    LiteIm.TYPE.SimplifiedChinese, nowRecord.url, LiteIm.DURATION.OneWeek,
                    new LiteIm.SpeechDiscernCallback() {

                        // Combines the response text, URL and expand with the current identity and
                        // nowRecord's length and path into a VOICE_MESSAGE event, then advances
                        // the queue.
                        @Override
                        public void onSpeechDiscernSuccess(final SpeechDiscernResp speechDiscernResp) {
                            Log.e(TAG, "语音识别成功:" + speechDiscernResp.toString());
                			
            	                getExpend(speechDiscernResp.getExpand());

                                try {
                                    JSONObject json = new JSONObject();
                                    json.put("mask", speechDiscernResp.getExpand());
                                    json.put("uid", m_uid);
                                    json.put("nickName", m_nickName);
                                    json.put("text", speechDiscernResp.getContent());
                                    json.put("voicetime", nowRecord.length);
                                    json.put("url", speechDiscernResp.getUrl());
                                    json.put("nativeurl", nowRecord.nativePath);
                                    json.put("type", nowRecordtype);
                                    Log.e(TAG, "json:" + json.toString());
                                    sendMessageToSWF(YaYaEvent.VOICE_MESSAGE.getEvent(), "0", json.toString());
                                    discernNextRecord();
                                } catch (Exception e) {
                                }                            
                          
				}
                        @Override
                        public void onSpeechDiscernFail(final int code, String msg) {
                            Log.e(TAG, "语音识别失败:" + msg);
                            // A failure drops nowRecord and takes the next queued record.
                            nowRecord = null; 
                            showToast("语音识别失败:" + msg);
                            discernNextRecord();
                        }
        });
    }
    
    /**
     * Takes the oldest queued recording for recognition, or clears nowRecord when none waits.
     */
    private void discernNextRecord() {
        if(recordList.size() > 0){
            // remove(0) keeps recognition in the order recordings finished.
            nowRecord = recordList.remove(0);
            speechDiscern();
        }else{
            nowRecord = null;
        }
    }

    private boolean InitYunVa = false;
    private AndroidActivityWrapper aaw;
    /**
     * Recognizes nowRecord's local file as Simplified Chinese; nowRecord must be non-null when
     * called. Success and failure both end in discernNextRecord, which keeps the one-at-a-time
     * chain going.
     */
    private void speechDiscern() {
        Log.e(TAG, "识别 本地" + nowRecord.nativePath);
        YayaLiteIM.getInstance().speechDiscern(LiteIm.LANGUAGE.Chinese,
                    LiteIm.TYPE.SimplifiedChinese, nowRecord.nativePath, LiteIm.DURATION.OneWeek,
                    new LiteIm.SpeechDiscernCallback() {

                        @Override
                        public void onSpeechDiscernSuccess(final SpeechDiscernResp speechDiscernResp) {
                            Log.e(TAG, "语音识别成功:" + speechDiscernResp.toString());

                                getExpend(speechDiscernResp.getExpand());
                                try {
                                    JSONObject json = new JSONObject();
                                    json.put("mask", speechDiscernResp.getExpand());
                                    json.put("uid", m_uid);
                                    json.put("nickName", m_nickName);
                                    json.put("text", speechDiscernResp.getContent());
                                    json.put("voicetime", nowRecord.length);
                                    json.put("url", speechDiscernResp.getUrl());
                                    json.put("nativeurl", nowRecord.nativePath);
                                    json.put("type", nowRecordtype);
                                    Log.e(TAG, "json:" + json.toString());
                                    sendMessageToSWF(YaYaEvent.VOICE_MESSAGE.getEvent(), "0", json.toString());
                                    // The queue advances only after the event is sent, so
                                    // nowRecord still describes this recording while the JSON is
                                    // built.
                                    discernNextRecord();
                                } catch (Exception e) {
                                }                            
                          
                            
				}
                        @Override
                        public void onSpeechDiscernFail(final int code, String msg) {
                            Log.e(TAG, "语音识别失败:" + msg);
                            nowRecord = null; //不缓存错误的音频
                            showToast("语音识别失败:" + msg);
                            discernNextRecord();
                        }
        });
    }
    
    public void OnStart()
    {
    	
    }
	/**
	 * Nulling aaw after unregistering makes a repeated dispose do nothing.
	 */
	@Override
	public void dispose() {
		if (aaw != null) {
			aaw.removeActivityResultListener(this);
			aaw.removeActivityStateChangeListner(this);
			aaw = null;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e(TAG,"onActivityResult" + requestCode + " " + resultCode);
		
	}

	/**
	 * On DESTROYED the recognition state is dropped, the RTV session is logged out and destroyed,
	 * and then LiteIM is destroyed; other states only log.
	 */
	@Override
	public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state) {
		Log.e("yayaSDK","onActivityStateChanged:" + state);
		switch (state){
		case DESTROYED:
		    nowRecord = null;
		    recordList = null;
            YayaRTV.getInstance().logout();
            YayaRTV.getInstance().destroy();
            YayaLiteIM.getInstance().destroy();
		    break;
		default:
			break;
		}
	}

    /**
     * Builds a new map with new function objects on each call; the keys are the names ActionScript
     * uses to call this extension.
     */
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        
        functionMap.put("sevenyayanewIntent", new YaYaNewIntent());
        functionMap.put("sevenyayainit", new YaYaInitSDK());
        functionMap.put("sevenyayalogin", new YaYaLogin());
        functionMap.put("sevenyayaloginBinding", new YaYaloginBinding());
        functionMap.put("sevenyayalogout", new YaYaLogOut());
        functionMap.put("sevenyayasetMicMode", new YaYasetMicMode());
        functionMap.put("sevenyayaopenMic", new YaYaopenMic());
        functionMap.put("sevenyayacloseMic", new YaYacloseMic());
        functionMap.put("sevenyayacancelrecord", new YaYacancelrecord());
        functionMap.put("sevenyayarecord", new YaYarecord());
        functionMap.put("sevenyayastoprecord", new YaYastoprecord());
        functionMap.put("sevenyayastopAudio", new YaYastopAudio());
        functionMap.put("sevenyayaplayAudio", new YaYaplayAudio());
        
        return functionMap;
    }
	
	

}
