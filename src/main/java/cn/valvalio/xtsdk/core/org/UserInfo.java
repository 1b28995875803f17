package cn.valvalio.xtsdk.core.org;

/**
 * A person of the organisation tree as listed on the profile screen.
 */
public class UserInfo {
}
