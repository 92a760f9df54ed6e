/*
 * Callback contract for a connection's lifecycle: streams opening, updating, resetting and
 * closing, frames sent and received, routes and requests starting and finishing, settings, errors,
 * and responses. It also exposes isOpen and isReady checks and the underlying socket and stream. A
 * failed response reports the stream it came from together with the IOException.
 */
package app.core;

import java.io.IOException;
import java.net.Socket;
import java.util.List;

public interface ConnectionListener {
    boolean isOpen();
    void onStreamOpened(ConnStream stream);
    void onStreamClosed(ConnStream stream);
    void onFrameSent(Frame frame);
    void onStreamReset(ConnStream stream);
    void onFrameReceived(Frame frame);
    boolean isReady();
    void onRouteStarted(Route route);
    void onRouteFinished(Route route);
    void onSettings(Settings settings);
    void onStreamData(ConnStream stream);
    void onRouteRequest(Route route, Request request);
    void onName(String name);
    void onNameList(String name, List contextConfig);
    void onErrorWithDetails(ErrorCode errorCode, List errorDetail);
    void onIdle();
    void onResponse(Request request, BodySource inputStream);
    Socket getSocket();
    ConnStream getStream();
    void onError(ErrorCode errorCode);
    void onStreamUpdated(ConnStream stream);
    void onRequestStarted(Request request);
    void onResponseFailed(Request request, BodySource inputStream, IOException e);
    void onRequestFinished(Request request);
}
