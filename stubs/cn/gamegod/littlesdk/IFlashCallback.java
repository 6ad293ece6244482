/* Stand-in for the 39 channel SDK (no registry serves it): its callback. */
package cn.gamegod.littlesdk;

public interface IFlashCallback {
	void onSuccess(String info);

	void onFailed(int errorCode);
}
