// Stand-in for the game platform's SDK, which no registry serves: the callback it hands results to.
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
