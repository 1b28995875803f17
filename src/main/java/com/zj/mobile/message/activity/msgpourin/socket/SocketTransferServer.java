/*
 * Sends the chat-history zips over a listening socket. start binds on a background thread, then
 * serves one connection at a time in a loop until release. For each connection, serve checks the
 * decrypted account, sends the file count and then every zip in index order, resending a file
 * while the receiver answers 0. currentIndex and totalCount are written by that thread and read
 * from others. release sets released, which ends the loop and silences every posted callback.
 */
package com.zj.mobile.message.activity.msgpourin.socket;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.privatia.imsdk.utils.FileUtils;
import com.zj.mobile.message.activity.msgpourin.socket.callback.SocketStateCallback;
import com.zj.mobile.message.activity.msgpourin.socket.exception.ReadUnrecoverableException;
import com.zj.mobile.message.activity.msgpourin.socket.util.AesCipher;
import com.zj.mobile.message.activity.msgpourin.socket.util.Md5Util;
import com.zj.mobile.message.utils.MainHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 聊天记录迁移-发送方的 socket 服务。
 * 在给定端口监听；接收方连上后先发来加密的账号，与本机账号一致才开始传输 server_pourin 下的压缩包
 * （0.zip 为消息记录，1..n.zip 为各会话附件），逐个发送文件头（序号、文件名、长度、MD5）和内容，
 * 接收方校验 MD5 后回 1，不一致回 0 时重发该文件。
 * 回调都在主线程。
 */
public class SocketTransferServer {

    /**
     * Chunk size for sending; one onStep callback is posted per chunk.
     */
    private static final int BUFFER_SIZE = 64 * 1024;

    private final Context context;
    private final String currentUser;
    private final SocketStateCallback callback;
    private final AesCipher cipher = new AesCipher();

    private volatile boolean released = false;
    private volatile ServerSocket serverSocket;
    /**
     * The connection being served. release closes it so that a transfer in progress is
     * interrupted.
     */
    private Socket client;
    /**
     * Index of the zip being sent, taken from its file name rather than its position in the list.
     */
    private volatile int currentIndex = 0;
    private volatile int totalCount = 0;

    public SocketTransferServer(Context context, String currentUser, SocketStateCallback callback) {
        this.context = context.getApplicationContext();
        this.currentUser = currentUser;
        this.callback = callback;
    }

    public int currentIndex() {
        return currentIndex;
    }

    /**
     * 要迁移的聊天个数（不含消息记录包 0.zip）
     */
    public int totalCount() {
        return totalCount;
    }

    public void start(int port) {
        new Thread(() -> {
            try {
                ServerSocket socket = new ServerSocket();
                // Address reuse lets the server bind the same port again while an earlier
                // connection on it is still closing.
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(port));
                // Published before the released check. A release() that runs after this line
                // closes the socket itself, and one that ran earlier is handled just below.
                serverSocket = socket;
                // Handles a release that happened while binding: the socket is closed and the
                // accept loop never starts.
                if (released) {
                    socket.close();
                    return;
                }
            } catch (IOException e) {
                // A bind failure ends the thread, and start has to be called again.
                post(callback::onBindFailed);
                return;
            }
            post(callback::onServerStarted);
            while (!released) {
                try {
                    // accept blocks until a receiver connects or release() closes the server
                    // socket. In the second case the exception is caught below, and the loop ends
                    // because released is true.
                    Socket socket = serverSocket.accept();
                    client = socket;
                    serve(socket);
                } catch (IOException | ReadUnrecoverableException e) {
                    e.printStackTrace();
                } finally {
                    // Each connection is closed after serve returns or throws, and then the loop
                    // accepts the next one.
                    closeQuietly(client);
                    client = null;
                }
            }
        }, "pourin-server").start();
    }

    public void release() {
        released = true;
        closeQuietly(client);
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket socket) throws IOException, ReadUnrecoverableException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));

        //1、校验账号：接收方需登录同一账号
        int length = in.readInt();
        // A length outside 1 to 4096 ends the connection before any buffer is allocated.
        if (length <= 0 || length > 4096) {
            throw new ReadUnrecoverableException("bad handshake length " + length);
        }
        byte[] account = new byte[length];
        in.readFully(account);
        String user;
        try {
            user = new String(cipher.decrypt(account), "UTF-8");
        } catch (Exception e) {
            throw new ReadUnrecoverableException("bad handshake");
        }
        // On an account mismatch -1 is sent and the connection ends without files; the receiver
        // then shows its account message.
        if (currentUser == null || !currentUser.equals(user)) {
            out.writeInt(-1);
            out.flush();
            return;
        }

        //2、发送压缩包
        List<File> zips = listZips();
        // Example: 0.zip to 3.zip are four zips, giving totalCount 3. With no zips totalCount is
        // 0, and only the count 0 is sent.
        totalCount = Math.max(zips.size() - 1, 0);
        currentIndex = 0;
        // Posted only after the account matched, before any file data is written.
        post(callback::onCancel);
        out.writeInt(zips.size());
        out.flush();
        for (File zip : zips) {
            // Read from the name, so gaps in the numbering are sent as they are, e.g. 0, 2, 5.
            currentIndex = indexOf(zip);
            String md5;
            try {
                // The digest is computed once per file and reused for every resend.
                md5 = Md5Util.getFileMd5(zip.getAbsolutePath());
            } catch (Exception e) {
                throw new IOException(e);
            }
            // The full header is written again on each resend, matching the receiver, which reads
            // a header for every attempt. Any answer other than 0 moves on to the next file.
            do {
                out.writeInt(currentIndex);
                out.writeUTF(zip.getName());
                out.writeLong(zip.length());
                out.writeUTF(md5);
                sendFile(zip, out);
                out.flush();
            } while (in.readInt() == 0);
        }

        //3、接收方全部收到后结束
        in.readInt();
        // The read just above waits for the receiver's final 1, without checking its value, before
        // completion is reported. The local copy fixes the value the posted callback will see.
        int count = totalCount;
        post(() -> callback.onRangeProgress(count, count));
    }

    private void sendFile(File file, DataOutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        try (InputStream input = new FileInputStream(file)) {
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                // Copied into a local because the lambda cannot capture read, which the loop
                // reassigns.
                int step = read;
                post(() -> callback.onStep(step));
            }
        }
    }

    private List<File> listZips() {
        File dir = new File(FileUtils.getFilesPath(context) + "/" + AppUtils.getAppPackageName() + "/server_pourin/");
        // Only names made of digits followed by ".zip" are sent, which gives indexOf a numeric
        // part to parse.
        File[] files = dir.listFiles((d, name) -> name.matches("\\d+\\.zip"));
        // listFiles returns null when the directory is missing or cannot be read, and that case
        // becomes an empty list.
        List<File> zips = new ArrayList<>(files == null ? new ArrayList<>() : Arrays.asList(files));
        // Sorted by number, so 10.zip comes after 9.zip rather than after 1.zip.
        zips.sort((a, b) -> Integer.compare(indexOf(a), indexOf(b)));
        return zips;
    }

    private static int indexOf(File zip) {
        // Strips the ".zip" suffix and parses the rest, so "12.zip" gives 12.
        return Integer.parseInt(zip.getName().substring(0, zip.getName().length() - ".zip".length()));
    }

    private void post(Runnable runnable) {
        MainHandler.getInstance().post(() -> {
            // released is checked when the task runs on the main thread, so callbacks queued
            // before release() are dropped.
            if (!released) {
                runnable.run();
            }
        });
    }

    private static void closeQuietly(Socket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }
}
