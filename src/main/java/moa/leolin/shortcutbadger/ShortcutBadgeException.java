/*
 * Checked exception that badge code throws when a badge cannot be set, optionally wrapping the
 * cause.
 */
package moa.leolin.shortcutbadger;

/**
 * ShortcutBadger Exception
 */
public class ShortcutBadgeException extends Exception {

    public ShortcutBadgeException(String message) {
        super(message);
    }

    public ShortcutBadgeException(String message, Exception e) {
        super(message, e);
    }

}
