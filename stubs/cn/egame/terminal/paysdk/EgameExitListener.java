// Stand-in for China Telecom's billing SDK, which no registry serves: the player's answer to its exit dialog.
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
