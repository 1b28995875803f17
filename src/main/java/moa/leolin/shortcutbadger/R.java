package moa.leolin.shortcutbadger;

public final class R {
    private R(){
    }
}
