package ixbevio;

/**
 * Address of the speech server. Every request of the module is built on baseUrl, so the host
 * application sets it before the first request (it must end with "/").
 */
public final class ApiConfig {
    public static String baseUrl = "https://speech.example/";
}
