/* Stand-in for the Yunva voice SDK (no registry serves it): the speech service's answer. */
package com.yunva.extension.model;

public class SpeechDiscernResp {
	private final String content;
	private final String url;
	private final String expand;

	public SpeechDiscernResp(String content, String url, String expand) {
		this.content = content;
		this.url = url;
		this.expand = expand;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public String getExpand() {
		return expand;
	}

	@Override
	public String toString() {
		return "SpeechDiscernResp{content=" + content + ", url=" + url + "}";
	}
}
