import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sms sender.
 */
public class SmsSender implements Refreshable {

    /**
     * Sms url.
     */
    private String url;

    /**
     * The recipient.
     */
    private String recipient;

    /**
     * The postal address.
     */
    private String address;

    /**
     * The message text.
     */
    private String messageText;

    /**
     * The load tracker store.
     */
    private LoadTracker store;

    /**
     * The request key.
     */
    private String requestKey;

    /**
     * The parent controller.
     */
    private MobileCardController controller;

    /**
     * Initializes a new sender.
     * @param number sms service number
     * @param store load tracker store
     * @param controller parent controller
     */
    public SmsSender(String number,
                     LoadTracker store,
                     MobileCardController controller) {
        this.url = "sms://" + number;
        this.store = store;
        this.controller = controller;
    }

    /**
     * Builds message string.
     * @param name subject or locator name
     * @return string buffer with message
     */
    private StringBuffer buildMessage(String name) {

        StringBuffer messageSb = new StringBuffer("MKORTTI ");
        messageSb.append(name);
        messageSb.append("#");
        messageSb.append(recipient);
        messageSb.append("#");
        messageSb.append(address);
        messageSb.append("#");
        messageSb.append(messageText);

        return messageSb;
    }

    /**
     * Sets the postal address.
     * @param address postal address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Sets the message text.
     * @param messageText message text
     */
    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    /**
     * Set request key.
     * @param requestKey request key
     */
    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    /**
     * Sets the recipient.
     * @param recipient recipient
     */
    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    /**
     * Refreshes the request status.
     */
    public void refresh() {

        try {
            // Wait until the current task leaves LOADING
            LoadTask task = store.waitForTask(requestKey);
            if (task.getState() == LoadTask.FINISHED) {
                // Send sms
                sendText(buildMessage(task.getName()).toString());
                controller.showStart();
            }
        } catch (Throwable t) {
            controller.showSmsError(t);
        }
    }

    /**
     * Sends text message.
     * @param message message
     * @throws IOException if sending fails
     * @throws SecurityException if sending is not permitted
     */
    public void sendText(String message)
            throws IOException, SecurityException {

        MessageConnection messageConnection = null;

        try {
            messageConnection = (MessageConnection)
                    Connector.open(url);

            TextMessage msg = (TextMessage)
                    messageConnection.newMessage(MessageConnection.TEXT_MESSAGE);

            msg.setAddress(url);

            msg.setPayloadText(message);
            messageConnection.send(msg);
        } finally {
            if (messageConnection != null)
                messageConnection.close();
        }
    }
}
