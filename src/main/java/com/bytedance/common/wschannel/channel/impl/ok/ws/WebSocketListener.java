/*
 * Defines empty callbacks for the open, text and binary message, pong, closing, closed and failure
 * events of a CustomHeartBeatWebSocket, so a subclass overrides only the events it needs.
 */
package com.bytedance.common.wschannel.channel.impl.ok.ws;

import okhttp3.Response;

import okio.ByteString;

/**
 * Every method body is empty, so an event that is not overridden is simply ignored.
 */
public abstract class WebSocketListener {
  public void onOpen(CustomHeartBeatWebSocket webSocket, Response response) {
  }

  public void onMessage(CustomHeartBeatWebSocket webSocket, String text) {
  }

  public void onMessage(CustomHeartBeatWebSocket webSocket, ByteString bytes) {
  }

  public void onPong(CustomHeartBeatWebSocket webSocket, ByteString buffer) {
  }

  public void onClosing(CustomHeartBeatWebSocket webSocket, int code, String reason) {
  }

  public void onClosed(CustomHeartBeatWebSocket webSocket, int code, String reason) {
  }

  public void onFailure(CustomHeartBeatWebSocket webSocket, Throwable t, Response response) {
  }
}
