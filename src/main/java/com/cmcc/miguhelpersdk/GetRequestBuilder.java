/*
 * Turns the builder's URL, tag, params, headers and type into a PlainGetRequest call.
 */
package com.cmcc.miguhelpersdk;

/**
 * Builds a plain GET.
 */
public class GetRequestBuilder extends RequestBuilder2<GetRequestBuilder> {

    public RequestCall build() {
        return new PlainGetRequest(url, tag, params, headers, requestType).newCall();
    }
}
