// Stand-in for the platform's pay SDK, which no registry serves: the listener it hands pay results to.
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
	void onSuccessful(int flag, Response response);

	void onErrorResponse(SDKError sdkError);
}
