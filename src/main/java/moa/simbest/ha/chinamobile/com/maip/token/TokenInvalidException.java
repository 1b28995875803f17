package moa.simbest.ha.chinamobile.com.maip.token;

/**
 * token过期异常
 */
public class TokenInvalidException extends RuntimeException {
}
