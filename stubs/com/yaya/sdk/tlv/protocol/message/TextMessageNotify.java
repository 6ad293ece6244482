/* Stand-in for the Yunva voice SDK (no registry serves it): a text message pushed by the server; richText is
 * the url of the voice it carries.
 */
package com.yaya.sdk.tlv.protocol.message;

public class TextMessageNotify {
	private final long yunvaId;
	private final String text;
	private final String richText;
	private final long time;
	private final String expand;

	public TextMessageNotify(long yunvaId, String text, String richText, long time, String expand) {
		this.yunvaId = yunvaId;
		this.text = text;
		this.richText = richText;
		this.time = time;
		this.expand = expand;
	}

	public long getYunvaId() {
		return yunvaId;
	}

	public String getText() {
		return text;
	}

	public String getRichText() {
		return richText;
	}

	public long getTime() {
		return time;
	}

	public String getExpand() {
		return expand;
	}

	@Override
	public String toString() {
		return "TextMessageNotify{yunvaId=" + yunvaId + ", text=" + text + ", richText=" + richText + ", time=" + time + "}";
	}
}
