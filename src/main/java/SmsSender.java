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
     * The card id.
     */
    private String cardId;

    /**
     * The pin code.
     */
    private String pinCode;

    /**
     * The target account.
     */
    private String targetAccount;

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
        messageSb.append(cardId);
        messageSb.append("#");
        messageSb.append(pinCode);
        messageSb.append("#");
        messageSb.append(targetAccount);

        return messageSb;
    }

    /**
     * Sets pin code.
     * @param pinCode pin code
     */
    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    /**
     * Sets target account.
     * @param targetAccount target account
     */
    public void setTargetAccount(String targetAccount) {
        this.targetAccount = targetAccount;
    }

    /**
     * Set request key.
     * @param requestKey request key
     */
    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    /**
     * Sets the card id.
     * @param cardId card id
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Refreshes the request status.
     */
    public void refresh() {

        try {
            // Wait until the current task leaves LOADING
            LoadTask task = store.waitForTask(requestKey);
            if (task.getState() == 2) {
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
