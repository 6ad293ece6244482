/*
 * Stand-in for the 39 channel SDK's RPC client and, in this process, the 39 OAuth server it calls
 * (no registry serves either): oauth2/token exchanges a code that login issued for an access token,
 * when client_id:client_secret match the system property littlesdk.client (by default the
 * container's YOUR_CLIENT_ID:YOUR_CLIENT_SECRET); user/me returns the requested fields (id, name)
 * that the account has, for a token it issued; anything else answers {"error": ...}.
 */
package cn.gamegod.littlesdk.web;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RPC {
	public interface Callback {
		void onSuccess(JSONObject res, Header[] headers);
	}

	private static final Map<String, String[]> codes = new HashMap<String, String[]>();
	private static final Map<String, String[]> tokens = new HashMap<String, String[]>();

	/** The server's side of a sign-in: a one-time code for the account {id} or {id, name}. */
	public static synchronized String issueCode(String[] account) {
		String code = UUID.randomUUID().toString();
		codes.put(code, account);
		return code;
	}

	/** The account {id, name} that a token was issued to, or null. */
	public static synchronized String[] accountOf(String token) {
		return tokens.get(token);
	}

	/** Whether some issued token belongs to this user id. */
	public static synchronized boolean signedIn(String userId) {
		for (String[] account : tokens.values()) {
			if (account[0].equals(userId)) {
				return true;
			}
		}
		return false;
	}

	public static void post(String url, JSONObject params, boolean sign, Callback callback) {
		JSONObject res = new JSONObject();
		try {
			synchronized (RPC.class) {
				if (url.endsWith("/oauth2/token")) {
					String[] account = codes.remove(params.optString("code"));
					String client = params.optString("client_id") + ":" + params.optString("client_secret");
					if (!client.equals(System.getProperty("littlesdk.client", "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET"))) {
						res.put("error", "invalid_client");
					} else if (account == null) {
						res.put("error", "invalid_grant");
					} else {
						String token = UUID.randomUUID().toString();
						tokens.put(token, account);
						res.put("access_token", token);
						res.put("token_type", "bearer");
					}
				} else if (url.endsWith("/user/me")) {
					String[] account = tokens.get(params.optString("access_token"));
					if (account == null) {
						res.put("error", "invalid_token");
					} else {
						List<String> fields = Arrays.asList(params.optString("fields").split(","));
						if (fields.contains("id")) {
							res.put("id", account[0]);
						}
						if (fields.contains("name") && account.length > 1) {
							res.put("name", account[1]);
						}
					}
				} else {
					res.put("error", "not_found");
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		callback.onSuccess(res, new Header[0]);
	}
}
