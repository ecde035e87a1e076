/*
 * Stand-in for the phone's SMS network behind the Wireless Messaging API: MicroEmulator's
 * Connector opens "sms://..." through this class. Each sent message is handed on as one line,
 * its address and text split by a tab, appended to the file that the system property sms.outbox
 * names (standard output where it is unset). An address that is no phone number (digits with an
 * optional leading +) is refused with an IOException, as the network would refuse it.
 */
package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

    public javax.microedition.io.Connection open(String name) {
        return new Connection();
    }

    public Message newMessage(String type) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("Unsupported message type " + type);
        }
        return new Text();
    }

    public void send(Message msg) throws IOException {
        Text text = (Text) msg;
        String number = text.address == null ? "" : text.address.substring(
                text.address.startsWith("sms://") ? "sms://".length() : 0);
        if (!number.matches("\\+?[0-9]+")) {
            throw new IOException("Not a phone number: " + text.address);
        }
        String path = System.getProperty("sms.outbox");
        synchronized (Connection.class) {
            OutputStream out = path == null ? System.out : new FileOutputStream(path, true);
            PrintStream lines = new PrintStream(out, true, "UTF-8");
            lines.println(number + "\t" + text.payload);
            if (path != null) {
                lines.close();
            }
        }
    }

    public void close() {
    }

    /** A text message as the application fills it. */
    private static class Text implements TextMessage {

        private String address;

        private String payload;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPayloadText(String data) {
            this.payload = data;
        }
    }
}
