/*
 * Holds an action string and a payload string for a push notification and moves them across
 * processes as a Parcelable. writeToParcel, the Parcel constructor and readFromParcel all handle
 * the same two fields in the same order, action then payload, and two checks compare the action
 * with strings from StringDecoder.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable {

    String action;
    String payload;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor and readFromParcel; swapping it would put
        // the payload into action on read.
        dest.writeString(this.action);
        dest.writeString(this.payload);
    }

    public void readFromParcel(Parcel source) {
        this.action = source.readString();
        this.payload = source.readString();
    }

    public NotificationExtraBean() {
    }

    protected NotificationExtraBean(Parcel in) {
        this.action = in.readString();
        this.payload = in.readString();
    }

    public static final Creator<NotificationExtraBean> CREATOR = new Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel source) {
            return new NotificationExtraBean(source);
        }

        @Override
        public NotificationExtraBean[] newArray(int size) {
            return new NotificationExtraBean[size];
        }
    };

    public boolean isDefaultAction() {
        // True only when action equals the decoded string; a null action gives false because
        // equals is called on the decoded value.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action);
    }

    public boolean isAltAction() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action);
    }
}
