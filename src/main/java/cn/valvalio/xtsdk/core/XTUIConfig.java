/*
 * Holds the colour resource ids and alpha of the SDK screens as a chainable builder that can
 * travel in a Parcel. Both colours stay 0 until set, and alpha starts at 1.
 */
package cn.valvalio.xtsdk.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * UI colours of the SDK screens (colour resource ids) and the alpha used for dimmed states.
 */
public class XTUIConfig implements Parcelable {

    private int primaryColor;
    private int secondaryColor;
    /**
     * Defaults to 1f; the setter stores any float without checking its range.
     */
    private float alpha = 1f;

    public XTUIConfig() {
    }

    /**
     * Reads the two ints and then the float in the same order writeToParcel writes them.
     */
    protected XTUIConfig(Parcel in) {
        primaryColor = in.readInt();
        secondaryColor = in.readInt();
        alpha = in.readFloat();
    }

    public static XTUIConfig create() {
        return new XTUIConfig();
    }

    public static XTUIConfig getDefault() {
        return create();
    }

    /**
     * Each setter returns this so calls can be chained, for example
     * create().setPrimaryColor(id).setAlpha(0.5f).
     */
    public XTUIConfig setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        return this;
    }

    public XTUIConfig setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
        return this;
    }

    public XTUIConfig setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(primaryColor);
        dest.writeInt(secondaryColor);
        dest.writeFloat(alpha);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<XTUIConfig> CREATOR = new Creator<XTUIConfig>() {
        @Override
        public XTUIConfig createFromParcel(Parcel in) {
            return new XTUIConfig(in);
        }

        @Override
        public XTUIConfig[] newArray(int size) {
            return new XTUIConfig[size];
        }
    };
}
