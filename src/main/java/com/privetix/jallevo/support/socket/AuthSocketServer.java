package com.privetix.jallevo.support.socket;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The local socket the root/ADB authorisation tool talks to, on the loopback address: every byte
 * a client sends is handed to the callback (1 started, 0 done, -1 failed, 2 heartbeat).
 */
public class AuthSocketServer {
    private static final String TAG = "AuthSocketServer";

    public volatile boolean isRuning;

    private final int port;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private AuthCallback callBack;

    public AuthSocketServer(int port) {
        this.port = port;
    }

    public void setCallBack(AuthCallback callBack) {
        this.callBack = callBack;
    }

    /** Starts listening; clients are served on threads of their own. */
    public void beginListen() {
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        } catch (IOException e) {
            Log.e(TAG, "cannot listen on " + port, e);
            return;
        }
        isRuning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRuning) {
                    try {
                        serve(server.accept());
                    } catch (IOException e) {
                        break;
                    }
                }
            }
        }, "AuthSocketServer").start();
    }

    private void serve(final Socket socket) {
        clients.add(socket);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = socket.getInputStream();
                    int b;
                    while (isRuning && (b = in.read()) != -1) {
                        if (callBack != null) {
                            callBack.onSocketGetByte(socket, (byte) b);
                        }
                    }
                } catch (IOException e) {
                    Log.d(TAG, "client gone", e);
                } finally {
                    clients.remove(socket);
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }, "AuthSocketClient").start();
    }

    public void close() {
        isRuning = false;
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        for (Socket socket : clients) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface AuthCallback {
        void onSocketGetByte(Socket socket, byte data);
    }
}
