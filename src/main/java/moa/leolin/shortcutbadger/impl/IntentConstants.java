/*
 * Declares no members, so implementing it adds no constants or methods.
 */
package moa.leolin.shortcutbadger.impl;

public interface IntentConstants {
}
