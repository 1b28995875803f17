/*
 * Receives a chat-history transfer on a worker thread. connect replaces any earlier socket, sends
 * the encrypted account, then reads a file count and that many files. Each file is answered with
 * 1, or with 0 to ask for a resend after a failed MD5 check. The volatile socket field marks the
 * live connection, so a thread whose socket was replaced reports nothing on failure, and closed
 * suppresses every callback. setup must run before connect, because the worker reads callback and
 * currentUser.
 */
package com.zj.mobile.message.activity.msgpourin.socket;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.privatia.imsdk.utils.FileUtils;
import com.zj.mobile.message.activity.msgpourin.socket.callback.SocketCallback;
import com.zj.mobile.message.activity.msgpourin.socket.exception.ReadRecoverableException;
import com.zj.mobile.message.activity.msgpourin.socket.exception.ReadUnrecoverableException;
import com.zj.mobile.message.activity.msgpourin.socket.util.AesCipher;
import com.zj.mobile.message.activity.msgpourin.socket.util.Md5Util;
import com.zj.mobile.message.utils.MainHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录迁移-接收方的 socket 客户端，与 {@link SocketTransferServer} 对接。
 * 连上后发送加密的本机账号，再依次接收压缩包存入 server_pourin 目录，每个包校验 MD5，
 * 不一致时请发送方重发。全部收到后把各压缩包路径（按序号）交给 onMessages。
 * onError 报告正在接收的包序号，onProgress 报告收到的字节数，二者在接收线程上回调；其余回调在主线程。
 */
public class SocketClient {

    /**
     * Chunk size for reads. Progress is reported per chunk, so one onProgress call covers at most
     * 64 KB.
     */
    private static final int BUFFER_SIZE = 64 * 1024;
    /**
     * Applies only to the TCP connect. Reads have no timeout and block until data arrives or
     * close() shuts the socket.
     */
    private static final int CONNECT_TIMEOUT = 10 * 1000;

    private final Context context;
    private final AesCipher cipher = new AesCipher();
    private SocketCallback callback;
    private String currentUser;
    /**
     * Volatile so close() on another thread sees the socket the worker set, and the worker can
     * check whether it has been replaced.
     */
    private volatile Socket socket;
    /**
     * Once true it stays true. Both the posted callbacks and the direct progress calls are skipped
     * from then on.
     */
    private volatile boolean closed = false;
    /**
     * Written on the receiving thread and read through fileCount() from other threads.
     */
    private volatile int fileCount = 0;

    public SocketClient(Context context) {
        // Only the application context is kept, so the client holds no reference to an activity.
        this.context = context.getApplicationContext();
    }

    public void setup(SocketCallback callback, String currentUser) {
        this.callback = callback;
        this.currentUser = currentUser;
    }

    /**
     * 要迁移的聊天个数（不含消息记录包 0.zip）
     */
    public int fileCount() {
        return fileCount;
    }

    public void connect(String host, int port) {
        // Closing the previous socket makes its thread fail with an IOException. Because socket no
        // longer points to that connection, the thread posts nothing.
        closeSocket();
        new Thread(() -> {
            Socket current = new Socket();
            // Published before connecting so close() can abort a connect that is still pending.
            socket = current;
            try {
                current.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
                post(callback::onConnect);
                List<String> files = receive(current);
                // null means the sender refused the account. The status text was already posted,
                // so no file list follows.
                if (files != null) {
                    post(() -> callback.onMessages(files));
                }
            } catch (EOFException e) {
                //发送方关闭了连接
                if (socket == current) {
                    // Like onClose below, onRetry fires only for the connection that is still
                    // current.
                    post(callback::onRetry);
                }
            } catch (IOException | ReadUnrecoverableException e) {
                e.printStackTrace();
                //被新的连接替换时不再回调
                if (socket == current) {
                    post(callback::onClose);
                }
            } finally {
                // Runs on every path, including success after the final acknowledgment.
                try {
                    current.close();
                } catch (IOException ignored) {
                }
            }
        }, "pourin-client").start();
    }

    public void close() {
        // Set before the socket is closed, so callbacks from the failing thread are already
        // suppressed when they run.
        closed = true;
        closeSocket();
    }

    private List<String> receive(Socket current) throws IOException, ReadUnrecoverableException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(current.getInputStream()));
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(current.getOutputStream()));
        try {
            // A null user is sent as an empty string. The server compares the decrypted text with
            // its own account.
            byte[] account = cipher.encrypt((currentUser == null ? "" : currentUser).getBytes("UTF-8"));
            // Framing is a 4-byte length followed by the cipher text; the server accepts lengths
            // from 1 to 4096.
            out.writeInt(account.length);
            out.write(account);
            out.flush();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            // An encryption failure ends the session as unrecoverable. A real IOException is
            // rethrown unchanged above, so connect treats it like any other I/O failure.
            throw new ReadUnrecoverableException("encrypt account failed");
        }

        // A negative count is the sender's answer to a different account.
        int count = in.readInt();
        if (count < 0) {
            post(() -> callback.onStatusText("账号不一致，请在另一台设备登录此账号后重新扫码"));
            return null;
        }
        // Example: a count of 5 means 0.zip plus four chats, so fileCount is 4. A count of 0 gives
        // 0, and no files are received.
        fileCount = Math.max(count - 1, 0);
        File dir = new File(FileUtils.getFilesPath(context) + "/" + AppUtils.getAppPackageName() + "/server_pourin");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        List<String> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Retries the same file until its MD5 matches. A bad header or an I/O error leaves the
            // loop through its exception instead.
            while (true) {
                try {
                    files.add(receiveFile(in, dir));
                    // The sender waits for this 1 before sending the next file.
                    out.writeInt(1);
                    out.flush();
                    break;
                } catch (ReadRecoverableException e) {
                    //校验失败，请发送方重发
                    out.writeInt(0);
                    out.flush();
                }
            }
        }
        // This final 1 tells the sender everything arrived; it reads it before reporting
        // completion.
        out.writeInt(1);
        out.flush();
        return files;
    }

    private String receiveFile(DataInputStream in, File dir) throws IOException, ReadRecoverableException, ReadUnrecoverableException {
        int index = in.readInt();
        String name = in.readUTF();
        long size = in.readLong();
        String md5 = in.readUTF();
        // A negative size or a name containing a slash ends the transfer, which keeps every file
        // inside dir.
        if (size < 0 || name.contains("/")) {
            throw new ReadUnrecoverableException("bad file header " + name);
        }
        File file = new File(dir, name);
        byte[] buffer = new byte[BUFFER_SIZE];
        long remaining = size;
        // An existing file with the same name is overwritten, so a resend replaces the bad copy.
        try (OutputStream output = new FileOutputStream(file)) {
            while (remaining > 0) {
                // Never asks for more than the bytes remaining, so the next file's header is not
                // consumed. Example: for size 100000 the first read asks for up to 65536 bytes,
                // and later reads ask for what is left.
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                if (read == -1) {
                    throw new EOFException();
                }
                output.write(buffer, 0, read);
                remaining -= read;
                // Unlike other callbacks, these two are called directly on the receiving thread,
                // not through post.
                if (!closed) {
                    callback.onError(index);
                    callback.onProgress(read);
                }
            }
        }
        String received;
        try {
            received = Md5Util.getFileMd5(file.getAbsolutePath());
        } catch (Exception e) {
            throw new ReadUnrecoverableException("md5 failed " + name);
        }
        // Compared ignoring case, so upper- and lower-case hex digests match.
        if (!received.equalsIgnoreCase(md5)) {
            throw new ReadRecoverableException("md5 mismatch " + name);
        }
        return file.getAbsolutePath();
    }

    private void post(Runnable runnable) {
        // closed is checked when the task runs on the main thread, so tasks queued before close()
        // are dropped too.
        MainHandler.getInstance().post(() -> {
            if (!closed) {
                runnable.run();
            }
        });
    }

    private void closeSocket() {
        // The field is cleared before closing so the worker thread sees that its socket was
        // replaced.
        Socket current = socket;
        socket = null;
        try {
            if (current != null) {
                current.close();
            }
        } catch (IOException ignored) {
        }
    }
}
