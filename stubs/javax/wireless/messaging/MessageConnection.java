/*
 * Stand-in for the phone's SMS service (JSR-120 Wireless Messaging API): the connection that
 * Connector.open("sms://number") gives; org.microemu.cldc.sms.Connection implements it.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {

    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message msg) throws IOException;
}
