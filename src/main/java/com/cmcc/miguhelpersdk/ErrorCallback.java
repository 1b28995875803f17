package com.cmcc.miguhelpersdk;

/**
 * @ClassName: ErrorCallback
 * @description: 错误回调
 */
public interface ErrorCallback extends HandshakeData {
	/**
	 * Called when an error occurs.
	 *  @param errCode 错误码
	 * @param description 错误描述
	 */
	public void onFailure ( String errCode , String description );
}
