/*
 * Receives speech recognition outcomes, as a result or as an error code with its content and a
 * URL.
 */
package com.cmcc.miguhelpersdk;

import com.cmcc.miguhelpersdk.cloud.iat.IatResult;

public interface IatListener {
    void onResult(IatResult iatResult);

    void onError(String code, String content, String url);
}
