/*
 * Stand-in for the 39 channel SDK (sign-in, billing and float window; no registry serves it).
 * Sign-in takes the account named by the system property littlesdk.account ("id:name", or "id"
 * for one without a name) and gets a code from RPC, the OAuth server in this process. Payment
 * answers unpaid unless a test's own call to payNext set the next payment to succeed. Role reports
 * are written to the log.
 */
package cn.gamegod.littlesdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cn.gamegod.littlesdk.web.RPC;

public class LittleSDK {
	public static final int ERROR_NO_ACCOUNT = 1001;
	public static final int ERROR_NOT_SIGNED_IN = 1002;
	public static final int ERROR_UNPAID = 1003;
	private static boolean payNext;
	private static int orders;

	public static void init(Activity activity, boolean landscape, IFlashCallback callback) {
		callback.onSuccess("init");
	}

	public static void checkUpdate(Activity activity, IFlashCallback callback) {
		callback.onSuccess("no update");
	}

	public static String getAppKey() {
		return "littlesdk-stand-in";
	}

	public static void login(Activity activity, boolean landscape, IFlashCallback callback) {
		String[] account = System.getProperty("littlesdk.account", "").split(":", 2);
		if (account[0].isEmpty()) {
			callback.onFailed(ERROR_NO_ACCOUNT);
		} else {
			callback.onSuccess(RPC.issueCode(account));
		}
	}

	public static void execute(Activity activity, Intent data, IFlashCallback callback) {
		if (RPC.accountOf(data.getStringExtra("ACCESS_TOKEN")) != null) {
			callback.onSuccess("float window " + data.getIntExtra("FUNCTION_CODE", 0));
		} else {
			callback.onFailed(ERROR_NOT_SIGNED_IN);
		}
	}

	/** A test's own call: the next payment succeeds. */
	public static synchronized void payNext() {
		payNext = true;
	}

	public static synchronized void pay(Activity activity, Intent data, IFlashCallback callback) {
		if (!payNext) {
			callback.onFailed(ERROR_UNPAID);
			return;
		}
		payNext = false;
		callback.onSuccess("39-" + (++orders) + "-" + data.getStringExtra("APP_ORDER_ID"));
	}

	public static void createRole(String userId, String roleId, String level, String serverId, IFlashCallback callback) {
		report("createRole", userId, roleId, level, serverId, callback);
	}

	public static void level(String userId, String roleId, String serverId, String level, IFlashCallback callback) {
		report("level", userId, roleId, level, serverId, callback);
	}

	public static void rolelogin(String userId, String roleId, String level, String serverId, IFlashCallback callback) {
		report("rolelogin", userId, roleId, level, serverId, callback);
	}

	private static void report(String kind, String userId, String roleId, String level, String serverId, IFlashCallback callback) {
		if (userId == null || !RPC.signedIn(userId)) {
			callback.onFailed(ERROR_NOT_SIGNED_IN);
			return;
		}
		Log.i("LittleSDK", kind + " user=" + userId + " role=" + roleId + " level=" + level + " server=" + serverId);
		callback.onSuccess(kind);
	}
}
