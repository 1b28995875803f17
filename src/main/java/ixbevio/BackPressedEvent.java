package ixbevio;

/**
 * Back pressed in a list page; type tells which button sent it (1 is the title-bar back).
 */
public class BackPressedEvent {
    public int type;
}
