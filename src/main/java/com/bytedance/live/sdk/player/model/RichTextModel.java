/*
 * Bindable rich text content with an optional name and index, which can be passed through a
 * Parcel. Only the text change notifies data binding. The Parcel format is three strings in a
 * fixed order.
 */
package com.bytedance.live.sdk.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.sdk.BR;

public class RichTextModel extends BaseObservable implements Parcelable {

    /**
     * Rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Creator<RichTextModel> CREATOR = new Creator<RichTextModel>() {
        @Override
        public RichTextModel createFromParcel(Parcel in) {
            return new RichTextModel(in);
        }

        @Override
        public RichTextModel[] newArray(int size) {
            return new RichTextModel[size];
        }
    };

    public RichTextModel(String content) {
        this.mRichText = content;
    }

    public RichTextModel(String content, String name, String index) {
        this.mRichText = content;
        this.mName = name;
        this.mIndex = index;
    }

    /**
     * The fields are read in the same order writeToParcel writes them, so changing one order
     * without the other would shift the fields.
     */
    protected RichTextModel(Parcel in) {
        mRichText = in.readString();
        mName = in.readString();
        mIndex = in.readString();
    }

    @Bindable
    private String mRichText;

    private String mName;
    private String mIndex;

    public String getRichText() {
        return mRichText;
    }

    public void setRichText(String content) {
        // content must be non-null, because equals is called on it. The binding is notified only
        // when the text actually changes.
        if (!content.equals(mRichText)) {
            mRichText = content;
            notifyPropertyChanged(BR.richText);
        }
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns whether the name changed and sends no binding notification; name must be non-null.
     */
    public boolean setName(String name) {
        if( !name.equals(mName )){
            mName = name;
            return true;
        }
        return false;
    }

    public String getIndex() {
        return mIndex;
    }

    public void setIndex(String index) {
        mIndex = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mRichText);
        out.writeString(mName);
        out.writeString(mIndex);
    }
}
