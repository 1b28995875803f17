package cn.valvalio.xtsdk.core.callback;

// 仅仅用作占位
public interface PlaceholderCallback {
}
