/*
 * Bundles a push notification's title, content, timestamp, message and show type codes, jump URL
 * and a nested NotificationExtraBean into one Parcelable. The nested bean is written with
 * writeParcelable and read back with NotificationExtraBean's class loader, while the other fields
 * are flat strings and numbers. Writing and both reading paths must keep one field order, and
 * toString builds a readable dump of every field.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {

    private NotificationExtraBean extra;
    private String title;
    private String content;
    private long timestamp;
    private int messageType;
    private int showType;
    private String jumpUrl;

    public NotificationExtraBean getExtra() {
        return extra;
    }

    public void setExtra(NotificationExtraBean extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested bean's class name before its data, so a null extra is
        // also written and reads back as null.
        dest.writeParcelable(this.extra, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        // timestamp is a long and messageType and showType are ints; readers must use readLong and
        // readInt at the same positions or every later field shifts.
        dest.writeLong(this.timestamp);
        dest.writeInt(this.messageType);
        dest.writeInt(this.showType);
        dest.writeString(this.jumpUrl);
    }

    public void readFromParcel(Parcel source) {
        // NotificationExtraBean's class loader lets the Parcel resolve that class and find its
        // CREATOR when unmarshalling.
        this.extra = source.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = source.readString();
        this.content = source.readString();
        this.timestamp = source.readLong();
        this.messageType = source.readInt();
        this.showType = source.readInt();
        this.jumpUrl = source.readString();
    }

    public NotificationHmsExtraBean() {
    }

    /**
     * Used by CREATOR. It repeats readFromParcel's order, so a new field has to be added here,
     * there and in writeToParcel.
     */
    protected NotificationHmsExtraBean(Parcel in) {
        this.extra = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.timestamp = in.readLong();
        this.messageType = in.readInt();
        this.showType = in.readInt();
        this.jumpUrl = in.readString();
    }

    public static final Creator<NotificationHmsExtraBean> CREATOR = new Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel source) {
            return new NotificationHmsExtraBean(source);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int size) {
            return new NotificationHmsExtraBean[size];
        }
    };

    @Override
    public String toString() {
        // Labels come from StringDecoder. extra is appended through its own toString, which
        // NotificationExtraBean does not override, so it prints in Object's default form, and null
        // fields print as the text null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                extra +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + content + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + messageType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + showType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + jumpUrl + '\'' +
                '}';
    }
}
