/* Stand-in for the Yunva voice SDK (no registry serves it): a received voice message. */
package com.yunva.extension.bean;

public class RichMessage {
	private final long yunvaId;
	private final String text;
	private final String fileUrl;
	private final long time;
	private final String expand;

	public RichMessage(long yunvaId, String text, String fileUrl, long time, String expand) {
		this.yunvaId = yunvaId;
		this.text = text;
		this.fileUrl = fileUrl;
		this.time = time;
		this.expand = expand;
	}

	public long getYunvaId() {
		return yunvaId;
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
