/*
 * Stand-in for the phone's SMS service (JSR-120 Wireless Messaging API), which no registry serves
 * and MicroEmulator does not implement: a message to be sent.
 */
package javax.wireless.messaging;

public interface Message {

    void setAddress(String address);
}
