/*
 * Streams a finished audio file to a speech recognition websocket. When the socket opens, a
 * background thread reads the file in sequential 20480-byte chunks and sends each one as a JSON
 * frame every 40 ms. The first frame carries the session parameters, and end of file switches to
 * an empty end frame that stops the loop. Text replies go to the listener's getResult and failures
 * to fail. audio2Text starts the flow by asking WsGatewayService to connect on /api/v1/gdist.
 */
package com.zj.mobile.message.utils.audio2text.ist;

import com.alibaba.fastjson.JSON;
import com.zj.mobile.ResultListener;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.message.utils.audio2text.service.WsGatewayService;
import com.zj.mobile.message.utils.audio2text.utils.GatewayUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebISTWS extends WebSocketListener {

    public static final int StatusFirstFrame = 0;
    public static final int StatusContinueFrame = 1;
    public static final int StatusLastFrame = 2;

    public static String APPID="YOUR_APP_ID";//语音听写功能的APPID
    public static String APPKEY="YOUR_APP_KEY";//语音听写功能的APPKEY

    private final String filePath;
    private final ResultListener audio2TextCallback;

    public WebISTWS(String filePath, ResultListener audio2TextCallback) {
        this.filePath = filePath;
        this.audio2TextCallback = audio2TextCallback;
    }

    @Override
    public void onOpen(final WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        System.out.println(WebISTWS.class.getSimpleName()+": open ");
        new Thread(()->{
            // The try-with-resources closes the stream on both normal exit and exception.
            try(FileInputStream in = new FileInputStream(filePath)){
                int len ;
                byte[] buffer = new byte[20*1024];
                int status = 0;
                do {
                    // len is the number of bytes this read filled, which can be below 20480 for
                    // the last chunk.
                    len = in.read(buffer);
                    // An empty file reaches this on the first read, so only the end frame is sent,
                    // without session parameters.
                    if (len == -1) {
                        status = StatusLastFrame;//数据发送完毕，修改标志
                    }
                    switch (status){
                        case StatusFirstFrame:   // 第一帧音频status = 0
                            IstReq req = new IstReq();
                            req.setEndFlag(false);
                            // Copying just len bytes keeps a short chunk from carrying stale bytes
                            // of the previous read. For a 50000-byte file, the third read fills
                            // 9040 bytes and sends exactly those.
                            req.setSamples(GatewayUtils.getBase64(Arrays.copyOf(buffer, len)));
                            Map<String, String> param = new HashMap<>();
                            param.put("aue", "raw");
                            param.put("rst", "plain");
                            param.put("rate", "16k");
                            req.setSessionParam(param);
                            webSocket.send(JSON.toJSONString(req));
                            System.out.println(WebISTWS.class.getSimpleName()+":"+JSON.toJSONString(req));
                            System.out.println(WebISTWS.class.getSimpleName()+":"+System.currentTimeMillis()+":send first");
                            status = StatusContinueFrame;  // 发送完第一帧改变status 为 1
                            break;
                        case StatusContinueFrame:  //中间帧status = 1
                            IstReq req1 = new IstReq();
                            req1.setEndFlag(false);
                            req1.setSamples(GatewayUtils.getBase64(Arrays.copyOf(buffer, len)));
                            webSocket.send(JSON.toJSONString(req1));
                            break;
                        case StatusLastFrame:    // 最后一帧音频status = 2 ，标志音频发送结束
                            IstReq req2 = new IstReq();
                            req2.setEndFlag(true);
                            req2.setSamples("");
                            webSocket.send(JSON.toJSONString(req2));
                            System.out.println(WebISTWS.class.getSimpleName()+":"+System.currentTimeMillis()+":sendlast");
                            break;
                    }
                    // A 50000-byte file takes three audio frames plus the end frame, so four 40 ms
                    // pauses.
                    Thread.sleep(40);
                } while (status!=StatusLastFrame);//发送数据结束的标志
                System.out.println(WebISTWS.class.getSimpleName()+":all data is send");
            }
            catch (IOException | InterruptedException e){
                // Read errors and interrupts end sending and are reported through fail with
                // filePath.
                e.printStackTrace();
                audio2TextCallback.fail(filePath);
            }
        }).start();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        System.out.println(WebISTWS.class.getSimpleName() + ":" + System.currentTimeMillis() + ":" + text);
        // Each text frame is passed on unparsed.
        audio2TextCallback.getResult(text);
        super.onMessage(webSocket, text);
    }


    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Unlike the recording variant, closing only logs and does not notify the listener.
        System.out.println(WebISTWS.class.getSimpleName()+":closing code:"+code+","+ reason);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        System.out.println(WebISTWS.class.getSimpleName()+":closed code:"+code+","+ reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        // The listener hears of every failure, with or without an HTTP response.
        if(response!=null){
            try {
                int code = response.code();
                System.out.println(WebISTWS.class.getSimpleName()+":onFailure code:"+code);
                System.out.println(WebISTWS.class.getSimpleName()+":onFailure body:"+response.body().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // fail runs whether or not the handshake produced an HTTP response.
        audio2TextCallback.fail(filePath);
    }

    public static void audio2Text(String filePath, ResultListener audio2TextCallback) {
        System.out.println(WebISTWS.class.getSimpleName() +" 开始识别 :" + System.currentTimeMillis());
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        String wsIp = IMApi.AudioToText;
        WsGatewayService wss=new WsGatewayService();
        // This uses wsconnect, unlike the realWsconnect call in the recording variant.
        wss.wsconnect(client , wsIp,"/api/v1/gdist",filePath, audio2TextCallback);
    }

}
