/*
 * Holds a push message as a body with a title and text, plus extra routing data made of an integer
 * data id, an integer jump type and a jump URL. Both parts are inner, non-static classes, so
 * creating one directly needs an enclosing PushEntry instance. Each level's toString joins decoded
 * labels with field values, and the outer one embeds the strings of both parts.
 */
package com.calnonex.mcxqqr;

import text.codec.StringDecoder;

/**
 * description:消息推送的数据封装
 */
public class PushEntry {

    private BodyEntrys body;
    private ExtraEntry extra;

    public class ExtraEntry {

        /**
         * Primitive fields read 0 until set, so an absent id or type is indistinguishable from 0.
         */
        private int data_id;
        private int jump_type;
        private String jump_url;

        public int getData_id() {
            return data_id;
        }

        public void setData_id(int data_id) {
            this.data_id = data_id;
        }

        public int getJump_type() {
            return jump_type;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        @Override
        public String toString() {
            // A null jump_url is printed as null inside the quotes.
            return StringDecoder.decode("JBkVEwAkDxUTGBoFABUAPggFXA") + data_id +
                    StringDecoder.decode("TUELFAwRPhUYEQRc") + jump_type +
                    StringDecoder.decode("TUELFAwRPhQTDVxG") + jump_url + '\'' +
                    '}';
        }
    }

    public class BodyEntrys {

        private String title;
        private String text;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return StringDecoder.decode("Iw4FGCQPFRMYEhoVCBUNBFxG") + title + '\'' +
                    StringDecoder.decode("TUEVBBkVXEY") + text + '\'' +
                    '}';
        }
    }

    public BodyEntrys getBody() {
        return body;
    }

    public void setBody(BodyEntrys body) {
        this.body = body;
    }

    public ExtraEntry getExtra() {
        return extra;
    }

    public void setExtra(ExtraEntry extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        // If extra or body is unset, the word null appears in its place.
        return StringDecoder.decode("MRQSCSQPFRMYGgQZFRMAXA") + extra +
                StringDecoder.decode("TUEDDgUYXA") + body +
                '}';
    }
}
