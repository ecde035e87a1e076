/*
 * Stand-in for the phone's SMS service (JSR-120 Wireless Messaging API): a text message.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {

    void setPayloadText(String data);
}
