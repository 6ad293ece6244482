/* Stand-in for the Yunva voice SDK (no registry serves it): a received voice message. */
package com.yunva.extension.bean;

public class RichMessage {
	private final String text;
	private final String fileUrl;
	private final long time;
	private final String expand;

	public RichMessage(String text, String fileUrl, long time, String expand) {
		this.text = text;
		this.fileUrl = fileUrl;
		this.time = time;
		this.expand = expand;
	}

	public String getText() {
		return text;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public long getTime() {
		return time;
	}

	public String getExpand() {
		return expand;
	}
}
