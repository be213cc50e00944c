/*
 * Sends one text message to the stored address when run. It then fires the command of the
 * onSuccess button, or of onFailure if any step throws. The recipient string only appears in the
 * console line.
 */
import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSender implements Runnable
{
    private final String address;
    private final String recipient;
    private final String payload;
    private final Button onSuccess;
    private final Button onFailure;
    
    SmsSender(final String address, final String payload, final String recipient, final Button onSuccess, final Button onFailure) {
        super();
        this.address = address;
        this.payload = payload;
        this.recipient = recipient;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
    
    public final void run() {
        MessageConnection messageConnection = null;
        try {
            Object o = null;
            // The same address string opens the connection and is set as the message's
            // destination.
            final TextMessage textMessage = (TextMessage)(messageConnection = (MessageConnection)Connector.open(this.address)).newMessage("text");
            textMessage.setAddress(this.address);
            textMessage.setPayloadText(this.payload);
            messageConnection.send(textMessage);
            System.out.println("SMS data: " + this.payload + ", to: " + this.recipient);
            // An exception thrown by the success command is caught below as well, so onFailure
            // then fires too.
            this.onSuccess.fireCommand();
        }
        catch (Exception ex) {
            this.onFailure.fireCommand();
        }
        finally {
            // The connection is closed whether sending worked or not, and errors from close are
            // ignored.
            try {
                if (messageConnection != null) {
                    messageConnection.close();
                }
            }
            catch (Exception ex) {}
        }
    }
}
