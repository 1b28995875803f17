package moa.simbest.ha.chinamobile.com.maip.token;

/**
 * token丢失异常
 */
public class TokenNotExistException extends RuntimeException {
}
