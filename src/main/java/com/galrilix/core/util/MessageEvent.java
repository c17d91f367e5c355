/*
 * An immutable event-bus message in which only one of msg and msgs is set. Java picks the
 * constructor by the static type of the second argument, so a String declared as Object ends up in
 * msgs.
 */
package com.galrilix.core.util;

/**
 * EventBus 消息：event 为消息名；附带文字时放在 msg，附带其他数据时放在 msgs
 */
public class MessageEvent {

	public final String event;

	public final String msg;

	public final Object msgs;

	public MessageEvent(String event, String msg) {
		this.event = event;
		this.msg = msg;
		this.msgs = null;
	}

	public MessageEvent(String event, Object msgs) {
		this.event = event;
		this.msg = null;
		this.msgs = msgs;
	}
}
