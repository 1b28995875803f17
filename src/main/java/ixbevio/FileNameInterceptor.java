/*
 * Records the download file name a server announces in Content-Disposition, keyed by request URL
 * in a shared static map. The response itself is passed through unchanged.
 */
package ixbevio;

import android.text.TextUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class FileNameInterceptor implements Interceptor {
    // 以请求地址为键，记录响应头中的下载文件名
    public static Map<String, String> fileNames = new ConcurrentHashMap<>();

    public FileNameInterceptor() {

    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        String fileName = "";
        String disposition = originalResponse.header("Content-Disposition");
        if (!TextUtils.isEmpty(disposition)) {
            disposition.replace("attachment;filename=", "");
            disposition.replace("filename*=utf-8", "");
            // For the header attachment; filename="a b.pdf", the second segment becomes a b.pdf
            // once the prefix and quotes are stripped, then ab.pdf once spaces are removed. A
            // header without ';' leaves the name empty.
            String[] split = disposition.split(";");
            if (split.length > 1) {
                fileName = split[1].replace("filename=", "");
                fileName = fileName.replace("\"", "");
                fileName = fileName.replaceAll(" ", "");
            }
        }
        // Percent-escapes are decoded as UTF-8, so a%20b.pdf becomes "a b.pdf". An empty name
        // stays empty and is not stored.
        fileName = URLDecoder.decode(fileName, "utf-8");
        if (!TextUtils.isEmpty(fileName)) {
            fileNames.put(chain.request().url().toString(), fileName);
        }

        return originalResponse;
    }
}
