/*
 * Holds a contact's name and phone number as a mutable bean. toString joins both fields between
 * decoded text pieces, puts a quote after each value and ends with a closing brace.
 */
package com.syvetor.business.bean;

import com.syvetor.vipgift.StringDecoder;

public class PhoneDto {

    private String name;
    private String telPhone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + name + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + telPhone + '\'' +
                '}';
    }
}
