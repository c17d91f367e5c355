/*
 * Receives either an operation's typed result, or an error code with a message.
 */
package com.galrilix.core;

public interface ActionCallbackListener<T> {
	public void onSuccess(T data);

	public void onFailure(String errorEvent, String msg);
}
