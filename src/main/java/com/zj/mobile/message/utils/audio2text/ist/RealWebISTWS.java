/*
 * Streams audio to a speech recognition websocket while its file may still be growing. When the
 * socket opens, a background thread re-reads the whole file every 40 ms and sends each newly
 * completed 20480-byte chunk. Once the static recording flag is false, it sends the remaining tail
 * and then an empty end frame. The status variable alone picks the frame type, and the first frame
 * sent carries the session parameters. Text replies go to the listener's getResult, closing and
 * failure report filePath, and audio2Text starts everything by asking WsGatewayService to connect
 * on /api/v1/gdist.
 */
package com.zj.mobile.message.utils.audio2text.ist;

import com.alibaba.fastjson.JSON;
import com.zj.mobile.ResultListener;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.message.utils.audio2text.service.WsGatewayService;
import com.zj.mobile.message.utils.audio2text.utils.GatewayUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 用于录制过程中的语音识别
 */

public class RealWebISTWS extends WebSocketListener {


    /**
     * Frame states of the send loop: first carries session parameters, continue carries audio
     * only, and last is the empty end marker that stops the loop.
     */
    public static final int StatusFirstFrame = 0;
    public static final int StatusContinueFrame = 1;
    public static final int StatusLastFrame = 2;

    /**
     * Shared by all instances. While true, the sender only sends whole chunks and keeps polling;
     * once false, it flushes the tail and finishes.
     */
    public static boolean recording;
    private final String filePath;
    private final ResultListener audio2TextCallback;
    /**
     * Chunk counter. Chunk n covers bytes n*20480 up to (n+1)*20480. It starts at 0, so the first
     * chunk covers bytes 0..20479.
     */
    private int index = 0;

    public RealWebISTWS(String filePath, ResultListener audio2TextCallback) {
        this.filePath = filePath;
        this.audio2TextCallback = audio2TextCallback;
    }


    @Override
    public void onOpen(final WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        System.out.println(RealWebISTWS.class.getSimpleName() + ": open ");
        // Sending runs on its own thread so this callback returns at once, and the thread owns
        // status and index.
        new Thread(()->{
            try{
                int status = 0;
                do {
                    int sendLen = 20*1024;
                    // Reading the file afresh on each pass makes bytes appended since the last
                    // pass visible. A null return makes buffer.length throw, which the catch turns
                    // into fail.
                    byte[] buffer = getContent(filePath);
                    // Reused only within one pass. size says how much of it is valid, so stale
                    // bytes past size are never sent.
                    byte[]  buf=new byte[20*1024];
                    // Bytes of buf to send: a whole chunk, or the trailing partial one.
                    int size=sendLen;
                    boolean isSend=false;
                    // Sends only whole chunks. For example, a 50000-byte file holds 50000 / 20480
                    // = 2 of them, so indices 0 and 1 qualify.
                    if (index<buffer.length/sendLen){
                        int index_last=(index+1)*sendLen;
                        int inner_index=0;
                        for (int i=index*sendLen;i<index_last;i++){
                            buf[inner_index]=buffer[i];
                            inner_index++;
                        }
                        index++;
                        isSend=true;
                    }
                    else if (!recording){
                        // The whole-chunk branch failed, so the bytes from index*sendLen to the
                        // end are fewer than sendLen. For a 50000-byte file, index 3 starts at
                        // 61440, the copy loop never runs, inner_index stays 0 and the end frame
                        // is chosen.
                        int index_last=buffer.length;
                        int inner_index=0;
                        for (int i=index*sendLen;i<index_last;i++){
                            buf[inner_index]=buffer[i];
                            inner_index++;
                        }
                        // A trailing partial chunk (e.g. 50000 % 20480 = 9040 bytes) goes out as an
                        // ordinary frame first; the end frame follows on the next pass.
                        if (inner_index>0){
                            size=inner_index;
                            index++;
                        } else {
                            // Nothing is left to send, so the switch below emits the end frame and
                            // the loop condition then stops.
                            status = StatusLastFrame;
                        }
                        isSend=true;
                    }
                    // With recording still on and no new whole chunk, neither branch sets isSend,
                    // and this pass only sleeps.
                    if(isSend){
                        IstReq req = new IstReq();
                        // If the file is still empty when recording stops, the very first pass
                        // chooses the end frame, so no first frame or session parameters are ever
                        // sent.
                        switch (status){
                            case StatusFirstFrame:
                                req.setEndFlag(false);
                                // Only the first size bytes are encoded, which trims a short tail
                                // to its real length.
                                req.setSamples(GatewayUtils.getBase64(Arrays.copyOf(buf, size)));
                                Map<String, String> param = new HashMap<>();
                                param.put("aue", "raw");
                                param.put("rst", "plain");
                                param.put("rate", "16k");
                                req.setSessionParam(param);
                                webSocket.send(JSON.toJSONString(req));
                                System.out.println(RealWebISTWS.class.getSimpleName() + "----:" + System.currentTimeMillis() + ":send first");
                                // Every later audio frame goes through the continue case.
                                status = StatusContinueFrame;
                                break;
                            case StatusContinueFrame:
                                req.setEndFlag(false);
                                req.setSamples(GatewayUtils.getBase64(Arrays.copyOf(buf, size)));
                                webSocket.send(JSON.toJSONString(req));
                                System.out.println(RealWebISTWS.class.getSimpleName() + "----:" + System.currentTimeMillis() + ":StatusContinueFrame");
                                break;
                            case StatusLastFrame:
                                req.setEndFlag(true);
                                req.setSamples("");
                                webSocket.send(JSON.toJSONString(req));
                                System.out.println(RealWebISTWS.class.getSimpleName() + "----:" + System.currentTimeMillis() + ":sendlast");
                                break;
                        }
                    }
                    // Sets the polling interval. A 50000-byte file with recording already off
                    // needs four passes: two whole chunks, the tail and the end frame.
                    Thread.sleep(40);
                } while (status!=StatusLastFrame);//发送数据结束的标志
                System.out.println(RealWebISTWS.class.getSimpleName()+":all data is send");
            }
            catch (Exception e){
                // Any exception in the loop ends sending, including an IOException from
                // getContent, an interrupt of the sleep or a runtime error. The listener learns of
                // it through fail.
                e.printStackTrace();
                audio2TextCallback.fail(filePath);
            }
        }).start();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        System.out.println(RealWebISTWS.class.getSimpleName() + ":" + System.currentTimeMillis() + ":" + text);
        // Each text frame is handed to the listener as received, with no parsing here.
        audio2TextCallback.getResult(text);
        super.onMessage(webSocket, text);
    }


    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        System.out.println(RealWebISTWS.class.getSimpleName()+":closing code:"+code+","+ reason);
        // Only this class reports closing to the listener; onClosed just logs.
        audio2TextCallback.closing(filePath);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        System.out.println(RealWebISTWS.class.getSimpleName()+":closed code:"+code+","+ reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        // The listener hears of every failure, with or without an HTTP response.
        if(response!=null){
            try {
                int code = response.code();
                System.out.println(RealWebISTWS.class.getSimpleName()+":onFailure code:"+code);
                // Reading the body with string() consumes it, and an IOException from that read is
                // only printed before fail runs.
                System.out.println(RealWebISTWS.class.getSimpleName()+":onFailure body:"+response.body().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        audio2TextCallback.fail(filePath);
    }

    public static void audio2Text(String filePath, ResultListener audio2TextCallback) {
        System.out.println(RealWebISTWS.class.getSimpleName() +" 开始识别 :" + System.currentTimeMillis());
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        String wsIp = IMApi.AudioToText;
        WsGatewayService wss=new WsGatewayService();
        // The endpoint comes from IMApi.AudioToText. realWsconnect receives the same filePath and
        // callback that the listener methods later report through.
        wss.realWsconnect(client , wsIp,"/api/v1/gdist",filePath, audio2TextCallback);
    }
    /**
     * Loads the whole file into memory. It returns null when the length exceeds Integer.MAX_VALUE
     * and throws when the file cannot be opened or yields fewer bytes than its length at the
     * start.
     */
    public byte[] getContent(String filePath) throws IOException {
        File file = new File(filePath);
        long fileSize = file.length();
        if (fileSize > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return null;
        }
        FileInputStream fi = new FileInputStream(file);
        byte[] buffer = new byte[(int) fileSize];
        int offset = 0;
        int numRead = 0;
        // read can return fewer bytes than asked, so this loops until the buffer is full or read
        // signals end of stream with -1.
        while (offset < buffer.length
                && (numRead=fi.read(buffer, offset, buffer.length-offset)) >= 0) {
            offset += numRead;
        }
        // 确保所有数据均被读取
        if (offset != buffer.length) {
            throw new IOException("Could not completely read file "+file.getName());
        }
        fi.close();
        return buffer;
    }

}
